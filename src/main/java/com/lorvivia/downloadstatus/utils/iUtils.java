package com.lorvivia.downloadstatus.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

public class iUtils {

    /** The folder every save goes to: Download/Status Download. */
    public static File saveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Download");
    }

    public static void checkFolder() {
        File folder = saveFolder();
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** Tells the media store about a saved file so that galleries show it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
