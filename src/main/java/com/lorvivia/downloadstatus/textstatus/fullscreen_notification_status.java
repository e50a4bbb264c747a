/*
 * Shows the status text passed in the "status" extra full screen and acts on it from the options
 * menu. The save and share actions follow the same steps: a short vibration, a snapshot of the
 * layout, an unused random name under the external Download folder, JPEG compression and closing
 * the stream, and a MediaStore row only when the write succeeded. Share then opens a chooser with
 * a FileProvider URI for that file. The colour action steps the text background through a fixed
 * list tracked by color_index, and copy puts the text on the clipboard. Back and the toolbar home
 * button both start Home and finish this activity.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class fullscreen_notification_status extends AppCompatActivity {
    /**
     * Set in onCreate and read by the menu actions: the text view for copy and colour, the layout
     * for the snapshot.
     */
    public TextView textstatus_view;
    public RelativeLayout layout;
    public Bundle bundle;
    /**
     * Next step of the colour cycle: 1 gives the first colour, 0 gives white with black text, and
     * any other value resets the cycle.
     */
    public int color_index = 1;

    /**
     * The length is 1 to 10 lowercase letters, so that every result is a valid file name.
     */
    public static String random() {
        int i;
        Random rnd = new Random();

        StringBuilder sb = new StringBuilder();
        // nextInt(10) gives 0 to 9, so a draw of 0 yields a one-letter name and 9 a ten-letter
        // name.
        int length = rnd.nextInt(10) + 1;
        for (i = 0; i < length; i++) {
            // 'a' plus 0 to 25 covers 'a' to 'z'; a draw of 2 appends 'c'.
            sb.append((char) ('a' + rnd.nextInt(26)));

        }
        return sb.toString();
    }

    /**
     * Points a new MediaStore image row at a file that already exists through the DATA column; no
     * bytes are copied, and DATE_TAKEN is the current time in milliseconds.
     */
    public void addImageToGallery(String path) {
        ContentValues content_values = new ContentValues();
        content_values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        content_values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        content_values.put(MediaStore.MediaColumns.DATA, path);
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content_values);
    }

    @Override
    public void onBackPressed() {
        // Starts Home, finishes this screen, then runs the default back handling.
        Intent i = new Intent(fullscreen_notification_status.this , Home.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_notification_textstatus);
        layout = findViewById(R.id.layout);
        textstatus_view = findViewById(R.id.textstatus);
        // Without extras the text view keeps the text from the layout.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String status = bundle.getString("status");
            textstatus_view.setText(status);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.textstatus_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save: writes a JPEG snapshot of the layout and registers it in the gallery, with no
        // share.
        if (item.getItemId() == R.id.text_download) {

            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later takes a VibrationEffect; older versions use the plain duration
            // overload, 20 ms in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }

            // The drawing cache must be on for getDrawingCache to return a bitmap of the layout,
            // with its current colours and text.
            layout.setDrawingCacheEnabled(true);
            Bitmap b = layout.getDrawingCache();
            File mFile = null;
            // When external storage is not mounted, mFile stays null, no stream opens, and the
            // action ends with "Status Not Saved".
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator +  "Download");
                if (!file.exists())
                    file.mkdirs();
                String random_file_name = random();
                mFile = new File(file.getAbsolutePath() + "/" + random_file_name + ".jpg");
                // A name already taken is drawn again, so no earlier save is overwritten.
                while (mFile.exists())
                    mFile = new File(file.getAbsolutePath() + "/" + random() + ".jpg");
            }
            // Stays null if mFile is null or the file could not be opened.
            FileOutputStream fos = null;
            try {
                if (mFile != null)
                    fos = new FileOutputStream(mFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            boolean saved = false;
            try {
                // JPEG, as the file name, the MIME type and the toast say. A stream that did not
                // open throws here, and saved stays false.
                saved = b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
            }
            // The stream is closed whether or not compression succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Nothing saved: no gallery row, no share and no success toast.
            if (!saved) {
                Toast.makeText(fullscreen_notification_status.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }
            // mFile is non-null here, because saved can only be true when a stream was opened on
            // it.
            addImageToGallery(mFile.getAbsolutePath());

            Toast.makeText(fullscreen_notification_status.this, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();
            return true;

        } else if (item.getItemId() == R.id.text_share) {

            // Share: the same capture and save steps as the save action, then a send chooser.
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }



            layout.setDrawingCacheEnabled(true);
            Bitmap b = layout.getDrawingCache();
            File mFile = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator  + "Download");
                if (!file.exists())
                    file.mkdirs();

                String random_file_name = random();
                mFile = new File(file.getAbsolutePath() + "/" + random_file_name + ".jpg");
                // A name already taken is drawn again, so no earlier save is overwritten.
                while (mFile.exists())
                    mFile = new File(file.getAbsolutePath() + "/" + random() + ".jpg");
            }
            FileOutputStream fos = null;
            try {
                if (mFile != null)
                    fos = new FileOutputStream(mFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            boolean saved = false;
            try {
                saved = b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Nothing saved: no gallery row, no share and no success toast.
            if (!saved) {
                Toast.makeText(fullscreen_notification_status.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Registered before sharing, so the file is in the gallery even if the chooser fails.
            addImageToGallery(mFile.getAbsolutePath());

            try {
                // A content URI from the FileProvider authority lets the receiving app read the
                // file through the read grant below instead of a raw path.
                Uri imageUri = FileProvider.getUriForFile(fullscreen_notification_status.this, "com.lorvivia.downloadstatus.provider", new File(mFile.getAbsolutePath()));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The wildcard type lets the chooser offer any app that accepts a send intent.
                intent.setType("*/*");

                startActivity(Intent.createChooser(intent, "Share..."));

            } catch (Exception e) {
            }

            // Shown once saving succeeded, even if building the share intent threw and was
            // swallowed above.
            Toast.makeText(fullscreen_notification_status.this, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();

            return true;

        }


        else if (item.getItemId() == R.id.color_change) {

            // Each branch sets a colour and the next index: 1 gives the first colour and sets 2,
            // up to 10, which sets 0; 0 then gives white with black text and sets 1. Text colour
            // changes only in that branch and the fallback, so after one full cycle the coloured
            // backgrounds keep black text.
            if (color_index == 1) {
                textstatus_view.setBackgroundColor(Color.parseColor("#F05DF7"));
                color_index = 2;
            } else if (color_index == 2) {
                textstatus_view.setBackgroundColor(Color.parseColor("#5DBAF7"));
                color_index = 3;
            } else if (color_index == 3) {
                textstatus_view.setBackgroundColor(Color.parseColor("#5DF79A"));
                color_index = 4;
            } else if (color_index == 4) {
                textstatus_view.setBackgroundColor(Color.parseColor("#E86A68"));
                color_index = 5;
            } else if (color_index == 5) {
                textstatus_view.setBackgroundColor(Color.parseColor("#A268E8"));
                color_index = 6;
            } else if (color_index == 6) {
                textstatus_view.setBackgroundColor(Color.parseColor("#F75DBD"));
                color_index = 7;
            } else if (color_index == 7) {
                textstatus_view.setBackgroundColor(Color.parseColor("#F75DBD"));
                color_index = 8;
            } else if (color_index == 8) {
                textstatus_view.setBackgroundColor(Color.parseColor("#DAF7A6"));
                color_index = 9;
            } else if (color_index == 9) {
                textstatus_view.setBackgroundColor(Color.parseColor("#FF5733"));
                color_index = 10;
            } else if (color_index == 10) {
                textstatus_view.setBackgroundColor(Color.parseColor("#F1C40F"));
                color_index = 0;
            } else if (color_index == 0) {
                textstatus_view.setBackgroundColor(Color.parseColor("#ffffff"));
                textstatus_view.setTextColor(Color.parseColor("#000000"));
                color_index = 1;
            } else {
                textstatus_view.setBackgroundColor(Color.parseColor("#ffffff"));
                textstatus_view.setTextColor(Color.parseColor("#000000"));
                color_index = 0;
            }


        } else if (item.getItemId() == R.id.text_copy) {

            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }


            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The copied text is wrapped in blank lines and followed by a download line for the
            // app.
            ClipData clip = ClipData.newPlainText("copy text", "\n\n" + textstatus_view.getText().toString() + "\n\n Status Download App : \n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fullscreen_notification_status.this, "Text Copy", Toast.LENGTH_SHORT).show();
        }
        else if(item.getItemId()== android.R.id.home) {
            // The toolbar home button does what back does, without calling the default back
            // handling.
            Intent i = new Intent(fullscreen_notification_status.this , Home.class);
            startActivity(i);
            finish();
            return true;
        }

        // The colour and copy actions do not return true, so their result comes from the default
        // handler.
        return super.onOptionsItemSelected(item);
    }


}
