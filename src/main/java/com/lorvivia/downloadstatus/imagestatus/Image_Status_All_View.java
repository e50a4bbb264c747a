/*
 * Full-screen view of one image status, with menu items to save or share it. onCreate loads the
 * URL passed in the "imagestatus" extra into an ImageView with Glide. onOptionsItemSelected
 * snapshots the surrounding layout from its drawing cache, writes it as a JPEG under a random free
 * name in Downloads/Status Download, and records the file with MediaStore through
 * addImageToGallery. Share runs the same save and then offers the saved file to other apps through
 * a FileProvider URI in a chooser.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class Image_Status_All_View extends AppCompatActivity {

    public String p[];
    public Bundle bundle;
    public ViewPager viewPager;
    public int ps;
    public ImageView imagestatus_download_view;
    public RelativeLayout imagestatus_download_view_layout;
    /**
     * Builds a name of 1 to 10 lowercase letters, so that every result is a valid file name.
     */
    public static String random() {
        // A new Random on each call; nextInt(26) is the offset from 'a', so 0 gives 'a' and 25
        // gives 'z'.
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        final int maxAge = 10;
        final int size = r.nextInt(maxAge) + 1;
        for (int i = 0; i < size; i++) {
            sb.append((char) ('a' + r.nextInt(26)));
        }
        return sb.toString();
    }
    /**
     * Adds a MediaStore row that points at a file already written, through the DATA column, so
     * gallery apps can list it; the file is not read or copied here, and the date taken is the
     * time of this call.
     */
    public void addImageToGallery(final String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status_all_view);

        bundle = getIntent().getExtras();
        imagestatus_download_view = findViewById(R.id.imagestatus_download_view);
        imagestatus_download_view_layout = findViewById(R.id.imagestatus_download_view_layout);

        bundle = getIntent().getExtras();
        // StatusViewpagerAdapter2 sends the image URL under this key when a page is tapped; Glide
        // fetches and shows it asynchronously.
        String imagestatus = bundle.getString("imagestatus");
        Glide.with(imagestatus_download_view.getContext()).load(imagestatus).into(imagestatus_download_view);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the download and share items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.image_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String fileName;
        if (id == R.id.download || id == R.id.share) {
            // A 20 ms buzz confirms either action; API 26 and up take a VibrationEffect, older
            // releases the plain millisecond overload.
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }
        }
        if (id == R.id.download) {
            // The snapshot is the layout as it is drawn on screen, not the bytes Glide fetched, so
            // it holds only as much of the image as is showing at that moment.
            imagestatus_download_view_layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = imagestatus_download_view_layout.getDrawingCache();
            File file = null;
            // The target file is built only when the storage state is MEDIA_MOUNTED; otherwise
            // file stays null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File root = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "Status Download");
                // If the folder cannot be created, opening the stream below fails, and the save is
                // reported as not saved.
                if (!root.exists()) {
                    root.mkdirs();
                }
                // A fresh name is taken while one is in use, so no earlier save is overwritten.
                do {
                    fileName = random(); // it will be executed random code method
                    file = new File(root.getAbsolutePath() + "/" + fileName + ".jpg");
                } while (file.exists());
            }

            FileOutputStream fOutputStream = null;
            try {
                // A null file (storage not mounted) or a failed open both leave the stream null,
                // which the next step counts as a failed save.
                fOutputStream = file == null ? null : new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            boolean saved = false;
            try {
                // JPEG at quality 80, as the .jpg name, the gallery entry and the toast say.
                saved = fOutputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOutputStream);
            } catch (Exception e) {
            }
            // Closing is part of success: an IOException here clears saved, because the write
            // cannot be counted as finished.
            try {
                if (fOutputStream != null) {
                    fOutputStream.close();

                }
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();
            }
            // A snapshot that was not written whole is neither listed nor reported as saved.
            if (!saved) {
                Toast.makeText(Image_Status_All_View.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Reached only with saved true, which requires a non-null stream and so a non-null
            // file.
            addImageToGallery(file.getAbsolutePath());
        } else if (id == R.id.share) {
            // Share goes through the same save first, so every shared image is also kept in Status
            // Download and listed in the gallery.
            imagestatus_download_view_layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = imagestatus_download_view_layout.getDrawingCache();
            File file = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File root = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "Status Download");
                if (!root.exists()) {
                    root.mkdirs();
                }
                // A fresh name is taken while one is in use, so no earlier save is overwritten.
                do {
                    fileName = random(); // it will be executed random code method
                    file = new File(root.getAbsolutePath() + "/" + fileName + ".jpg");
                } while (file.exists());
            }

            FileOutputStream fOutputStream = null;
            try {
                fOutputStream = file == null ? null : new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            boolean saved = false;
            try {
                saved = fOutputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOutputStream);
            } catch (Exception e) {
            }
            try {
                if (fOutputStream != null) {
                    fOutputStream.close();

                }
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();
            }
            if (!saved) {
                Toast.makeText(Image_Status_All_View.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }

            addImageToGallery(file.getAbsolutePath());
            Uri uri = null;
            try {
                String authority = "com.lorvivia.downloadstatus.provider";
                // getUriForFile throws unless the authority matches a FileProvider declared for
                // the app and that provider covers this path; the catch then reports a failed
                // share, although the file stays saved.
                uri = FileProvider.getUriForFile(this, authority, new File(file.getAbsolutePath()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The grant lets the receiving app read the content URI without storage access of
                // its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A wildcard type lets every ACTION_SEND target appear in the chooser.
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "Share..."));
            } catch (Exception exception) {
                Toast.makeText(Image_Status_All_View.this, "Status Not Shared", Toast.LENGTH_SHORT).show();
                return true;
            }

        } else if (item.getItemId() == android.R.id.home) {
            // Up/home closes this screen and returns to whatever started it.
            finish();
            return true;
        } else {
            // Items this screen does not handle get the default handling.
            return super.onOptionsItemSelected(item);
        }
        // Reached only after a download or share that succeeded; the home and other items, and
        // failures, return earlier.
        Toast.makeText(Image_Status_All_View.this, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();
        return true;
    }
}
