/*
 * Base for font-load listeners: subclasses implement the callbacks, while notifyFailure and
 * notifySuccess post results onto the given Handler, or onto a new main-looper Handler when it is
 * null, so callbacks run on that handler's thread.
 */
package app.compat;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import p4.t_2;

public abstract class FontResultCallback {
    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFontFailed(int reason);

    public abstract void onTextRender(t_2 markup, float width, float height, float pixelDensity);

    public FontResultCallback(int ignored) {
    }

    public static Handler resolveHandler(Handler handler) {
        return handler == null ? new Handler(Looper.getMainLooper()) : handler;
    }

    public void notifyFailure(int reason, Handler handler) {
        resolveHandler(handler).post(new DeliverTask(this, reason));
    }

    public void notifySuccess(Typeface typeface, Handler handler) {
        resolveHandler(handler).post(new androidx.appcompat.widget.f_2(this, typeface));
    }
}
