// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here): carries nothing.
package com.google.android.gms.ads;

public final class LoadAdError {
}
