// Host set-up, not a stand-in: makes Robolectric's shared storage look like a device's for the tests that save and share files.
package com.lorvivia.downloadstatus.host;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public final class DeviceStorage {
    private DeviceStorage() {
    }

    /** Call at the start of each test. */
    public static void setUp() {
        // A device's shared storage is mounted; Robolectric's starts out removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // On a device the public folders (Download, …) lie in the shared storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots across tests, while each test has its own storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Robolectric's fake media provider refuses a file path (_data) as Android 10 did; later
        // releases take a path the app may write, so here the media-store rows are only recorded.
        ShadowContentResolver.registerProviderInternal("media", null);
    }
}
