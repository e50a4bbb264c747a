/*
 * Copies the content behind a URI string into iUtils.saveFolder(), keeping the file name from the
 * URI's last path segment. It first checks that the resolved destination stays inside that folder,
 * then copies the bytes through the ContentResolver and broadcasts a media scan for the new file.
 * It returns true after a completed copy and false when the path check or any I/O step fails.
 */
package com.lorvivia.downloadstatus.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePathUtility {

    public static  boolean moveFile(Context c, String uri_file) {
        // the file name is the last part of the source uri's last path segment (a document id such as primary:.../abc.jpg)
        int length = uri_file.split("%").length;
        String file_name = new File(Uri.parse(uri_file).getLastPathSegment()).getName();

        String Dest_directory = iUtils.saveFolder().getAbsolutePath() + "/";
        String Destination = Dest_directory + file_name;

        // A name whose canonical path resolves outside the save folder stops the copy before any
        // stream opens.
        if (!isInsideDirectory(new File(Dest_directory), new File(Destination))) {
            return false;
        }

        // A file URI lets the ContentResolver open the destination with the same call it uses for
        // the source; the "w" mode below writes the file.
        Uri destinationUri = Uri.fromFile(new File(Destination));

        InputStream in = null;
        OutputStream out = null;
        try {
            in = c.getContentResolver().openInputStream(Uri.parse(uri_file));
            out = c.getContentResolver().openOutputStream(destinationUri,"w");


            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream, which ends the 1024-byte chunk loop.
            while ((bytesRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            //Close the streams
            in.close();
            out.flush();
            out.close();


            // Asks the media scanner to index the new file so gallery apps see it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            mediaScanIntent.setData(destinationUri);
            c.sendBroadcast(mediaScanIntent);


        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy closes the streams it opened too.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }

            return false;
        }

        return true;
    }

    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The appended separator makes the check a true child test: with base /s/Status,
            // /s/Status/a.jpg passes, while /s/StatusX/a.jpg and /s/Status itself fail.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
