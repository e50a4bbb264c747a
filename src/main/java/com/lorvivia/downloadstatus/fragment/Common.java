/*
 * Holds the messaging app's two status folder locations. It also copies one status file into
 * iUtils' save folder and then asks iUtils to scan the copy.
 */
package com.lorvivia.downloadstatus.fragment;

import android.content.Context;
import android.os.Environment;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messaging app's status folders, read directly up to API 29, and the copy of a status into
 * Download/Status Download.
 */
public class Common {
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    public static final File STATUS_DIRECTORY_NEW = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

    /**
     * The copy keeps the source's file name, so saving the same status twice replaces the earlier
     * copy.
     */
    public static void copyFile(Status status, Context context, RelativeLayout container) throws IOException {
        iUtils.checkFolder();
        File destination = new File(iUtils.saveFolder(), status.getFile().getName());
        // Both streams close even when a read or write throws. The IOException then reaches the
        // caller, and no snackbar is shown.
        try (InputStream in = new FileInputStream(status.getFile()); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        iUtils.scanFile(context, destination.getAbsolutePath());
        Snackbar.make(container, "Saved to Download/Status Download", Snackbar.LENGTH_SHORT).show();
    }
}
