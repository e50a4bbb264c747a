/*
 * Full-screen image status view opened with an image URL in the "imagestatus" extra, offering save
 * and share menu items. onCreate shows the URL in a PhotoView through Glide. onOptionsItemSelected
 * saves a JPEG snapshot of the layout into Downloads/Status Download under a free random name and
 * lists it with MediaStore; share then also sends the file through a FileProvider URI. Both back
 * and the toolbar home item start Home and finish this activity. getCurrentView finds the page a
 * ViewPager is showing by reading a non-public field through reflection.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;

public class Imagestatus_notification_view extends AppCompatActivity {
    public PhotoView imageView;
    public RelativeLayout layout;
    public Bundle bundle;

    /**
     * Builds a name of 1 to 10 lowercase letters, so that every result is a valid file name.
     */
    public static String random() {
        // Length comes from nextInt(10) + 1, so 0 gives one letter and 9 gives ten; each letter is
        // 'a' plus a draw from 0 to 25.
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
     * Records an already written JPEG in MediaStore by its path so gallery apps list it, stamped
     * with the current time as the date taken.
     */
    public void addImageToGallery(final String filePath) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns the non-decor child whose ViewPager.LayoutParams position equals the pager's current
     * item, or null if no child matches or the reflective read fails; with current item 2 and
     * children holding positions 1, 2 and 3, the child holding 2 is returned.
     */
    public View getCurrentView(ViewPager pager) {
        try {
            final int currentItem = pager.getCurrentItem();
            for (int i = 0; i < pager.getChildCount(); i++) {
                final View child = pager.getChildAt(i);
                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();

                // The position field is not public, hence getDeclaredField with setAccessible; any
                // of the three caught exceptions is logged and ends the whole search with null,
                // since the catch sits outside the loop.
                Field f = layoutParams.getClass().getDeclaredField("position"); //NoSuchFieldException
                f.setAccessible(true);
                int position = (Integer) f.get(layoutParams); //IllegalAccessException

                if (!layoutParams.isDecor && currentItem == position) {
                    return child;
                }
            }
        } catch (NoSuchFieldException e) {
            Log.e("TAG", e.toString());
        } catch (IllegalArgumentException e) {
            Log.e("TAG", e.toString());
        } catch (IllegalAccessException e) {
            Log.e("TAG", e.toString());
        }

        return null;
    }
    @Override
    public void onBackPressed() {
        // Back starts Home before finishing, so leaving this screen lands on Home whatever opened
        // it.
        Intent intent = new Intent(Imagestatus_notification_view.this, Home.class);
        startActivity(intent);
        finish();
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagestatus_notification_view);

        layout = findViewById(R.id.layout);
        imageView = findViewById(R.id.imageView);
        bundle = getIntent().getExtras();
        // Same extra key that Image_Status_All_View reads; Glide loads the URL into the zoomable
        // PhotoView.
        String imagestatus = bundle.getString("imagestatus");
        Glide.with(imageView.getContext()).load(imagestatus).into(imageView);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_view_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String fileName;
        if (id == R.id.download || id == R.id.share) {
            // A 20 ms vibration for download or share, using VibrationEffect from API 26 on and
            // the millisecond overload before that.
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(20,VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibe.vibrate(20);
            }
        }
        //noinspection SimplifiableIfStatement
        if (id == R.id.download) {
            // The drawing cache renders the layout as it is currently displayed, so a zoomed or
            // panned PhotoView is saved the way it looks on screen.
            layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = layout.getDrawingCache();
            File file = null;
            // The file is built only when the storage state is MEDIA_MOUNTED; otherwise file stays
            // null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Saves under Downloads/Status Download, as Image_Status_All_View does.
                File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "Status Download");
                // A folder that cannot be created makes the stream open below fail, which ends in
                // "Status Not Saved".
                if (!root.exists()) {
                    root.mkdirs();
                }
                // A fresh name is taken while one is in use, so no earlier save is overwritten.
                do {
                    fileName = random();
                    file = new File(root.getAbsolutePath() + "/" + fileName + ".jpg");
                } while (file.exists());
            }
            FileOutputStream fOutputStream = null;
            try {
                // Either an unmounted storage state (file null) or a failed open leaves the stream
                // null and so fails the save.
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
            // A failed close also counts as a failed save, since the data cannot be counted as
            // fully written.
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
                Toast.makeText(Imagestatus_notification_view.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }
            // saved is true only when a stream was opened, so file is non-null here; each branch
            // shows its own success toast and returns.
            addImageToGallery(file.getAbsolutePath());
            Toast.makeText(Imagestatus_notification_view.this, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();
            return true;
        }
        else if (id == R.id.share) {
            // Share first performs the full save, so the shared image is also kept and listed in
            // the gallery.
            layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = layout.getDrawingCache();
            File file = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "Status Download");
                if (!root.exists()) {
                    root.mkdirs();
                }
                // A fresh name is taken while one is in use, so no earlier save is overwritten.
                do {
                    fileName = random();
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
                Toast.makeText(Imagestatus_notification_view.this, "Status Not Saved", Toast.LENGTH_SHORT).show();
                return true;
            }
            addImageToGallery(file.getAbsolutePath());
            Uri uri = null;
            try {
                String authority = "com.lorvivia.downloadstatus.provider";
                // Throws unless this authority names a FileProvider declared for the app whose
                // paths cover the file; that case shows "Status Not Shared" with the file already
                // saved.
                uri = FileProvider.getUriForFile(this, authority, new File(file.getAbsolutePath()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiver read the content URI; the wildcard type keeps every
                // ACTION_SEND target in the chooser.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "Share..."));
            } catch (Exception exception) {
                Toast.makeText(Imagestatus_notification_view.this, "Status Not Shared", Toast.LENGTH_SHORT).show();
                return true;
            }
            Toast.makeText(Imagestatus_notification_view.this, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();
            return true;
        }else if (item.getItemId() == android.R.id.home) {
            // The toolbar home item behaves like back: it opens Home and finishes this screen.
            Intent intent = new Intent(Imagestatus_notification_view.this, Home.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
