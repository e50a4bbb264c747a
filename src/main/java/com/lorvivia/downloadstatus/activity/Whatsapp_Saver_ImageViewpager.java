/*
 * Shows a set of status images as swipeable full-screen pages and lets the user save or share the
 * page on screen. onCreate reads a path array and a start index from the launching Intent, feeds
 * them to an ImageStatus_ImageViewpagerAdapter on a ViewPager with a cube rotation transformer,
 * and wires three floating buttons. The plus button toggles the save and share buttons, and the
 * isopen flag holds that shared state. Save copies the current file into a "Status Download"
 * folder under the public Downloads directory with copyFileOrDirectory, then registers the copy
 * with MediaStore through addImageToGallery.
 */
package com.lorvivia.downloadstatus.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.imagestatus.ImageStatus_ImageViewpagerAdapter;
import com.lorvivia.downloadstatus.model.Status;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Whatsapp_Saver_ImageViewpager extends AppCompatActivity {
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public Bundle bundle;
    public Animation Fabopen, Fabclose, Fabclosewise, Fabanticlosewise;
    public FloatingActionButton floatingActionButton, floatingActionsave, floatingActionwallpaper;
    public String[] imagePaths;
    public int position;
    public int pageIndex;
    public ViewPager viewPager;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    private final long ONE_DAY = 86400000;
    /**
     * Resolved once, when the activity instance is constructed, and the save target folder is
     * built beneath it.
     */
    public String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    public String pathpdf;
    /**
     * True while the save and share buttons are shown and enabled; each plus tap flips it, and
     * onCreate leaves it true.
     */
    public boolean isopen = false;
    public String message = "", caption = "";
    public String table = "autosavertable";
    public String etMobile = "";
    public ArrayList<Status> dataholder;
    private ProgressDialog pDialog;

    /**
     * Copies one regular file byte for byte to destFile, creating missing parent folders first,
     * and throws IOException on failure instead of returning a flag.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            if(!destFile.getParentFile().exists())
                destFile.getParentFile().mkdirs();

            if(!destFile.exists()) {
                destFile.createNewFile();
            }

            source = new FileInputStream(sourceFile).getChannel();
            // FileOutputStream truncates an existing file, so a file already at destFile is
            // overwritten rather than appended to.
            destination = new FileOutputStream(destFile).getChannel();
            // Transfers source.size() bytes starting at destination position 0, which is the whole
            // source for a regular file.
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Closing in finally releases both channels even when the transfer throws, and the
            // exception still reaches the caller.
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Copies src into dstDir under src's own name and recurses into directories, so a tree is
     * mirrored below dstDir. An empty directory produces nothing, because folders are only made by
     * copyFile's mkdirs. Every exception, including File.list() returning null, is printed, and
     * the result is false when anything failed to copy.
     */
    public static boolean copyFileOrDirectory(String srcDir, String dstDir) {
        boolean copied = true;
        try {
            File src = new File(srcDir);
            // Example: srcDir "/x/.Statuses/a.jpg" and dstDir ".../Download/Status Download/" give
            // dst ".../Download/Status Download/a.jpg".
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    // dst, not dstDir, becomes the child's target folder, so each entry lands at
                    // dst/entryName and the tree keeps its shape.
                    String dst1 = dst.getPath();
                    // The &= keeps the loop going after a failed entry, and that one false still
                    // makes the overall result false.
                    copied &= copyFileOrDirectory(src1, dst1);
                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return copied;
    }

    /**
     * Inserts a MediaStore row that points at an existing file path, stamped with the current time
     * as DATE_TAKEN. The MIME type is always recorded as JPEG, whatever the file actually holds.
     * The file itself is not read or copied here.
     */
    public void addImageToGallery(String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_saver_image_viewpager);


        try {
            CubeOutRotationTransformation cubeOutRotationTransformation = new CubeOutRotationTransformation();

            // The Intent is expected to carry "url" as a String array of file paths and "position"
            // as the index of the page to open first. Any failure in this block is swallowed.
            bundle = getIntent().getExtras();
            imagePaths = bundle.getStringArray("url");
            position = bundle.getInt("position");

            bundle.getInt("position");

            try {
                floatingActionButton = findViewById(R.id.plus);
                floatingActionsave = findViewById(R.id.save);
                floatingActionwallpaper = findViewById(R.id.wallpaper);
            } catch (Exception e) {
            }


            try {
                Fabopen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                Fabclose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
                Fabclosewise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
                Fabanticlosewise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
                // The buttons are first animated closed and disabled here. The block after the
                // plus listener then reopens them, so the screen starts with them open.
                floatingActionsave.startAnimation(Fabclose);
                floatingActionwallpaper.startAnimation(Fabclose);
                floatingActionButton.startAnimation(Fabanticlosewise);
                floatingActionsave.setClickable(false);
                floatingActionwallpaper.setClickable(false);
                floatingActionsave.setEnabled(false);
                floatingActionwallpaper.setEnabled(false);

            } catch (Exception e) {
            }
            viewPager = findViewById(R.id.viewPager);
            // The adapter gets the same array, so page i shows imagePaths[i], which the save and
            // share handlers read through getCurrentItem().
            final ImageStatus_ImageViewpagerAdapter newAdapter = new ImageStatus_ImageViewpagerAdapter(this, imagePaths);
            viewPager.setAdapter(newAdapter);
            viewPager.setCurrentItem(position);
            // true asks ViewPager to draw pages in reverse order while the transformer runs.
            viewPager.setPageTransformer(true, cubeOutRotationTransformation);

        } catch (Exception e) {

        }

        // Looked up again as a local, so this listener is attached even if the try block above
        // failed partway.
        FloatingActionButton plusButton = findViewById(R.id.plus);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A 20 ms tap vibration: VibrationEffect on API 26 and up, and the older
                // vibrate(long) below that.
                Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibe.vibrate(20);
                // When isopen is true, the buttons animate closed and are disabled. Otherwise they
                // animate open and are enabled. isopen changes only after all calls in that branch
                // succeed.
                if (isopen) {
                    try {
                        floatingActionsave.startAnimation(Fabclose);
                        floatingActionwallpaper.startAnimation(Fabclose);
                        floatingActionButton.startAnimation(Fabanticlosewise);
                        floatingActionsave.setClickable(false);
                        floatingActionsave.setClickable(false);
                        floatingActionwallpaper.setClickable(false);
                        floatingActionsave.setEnabled(false);
                        floatingActionwallpaper.setEnabled(false);
                        isopen = false;
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        floatingActionsave.startAnimation(Fabopen);
                        floatingActionwallpaper.startAnimation(Fabopen);
                        floatingActionButton.startAnimation(Fabclosewise);
                        floatingActionsave.setClickable(true);
                        floatingActionsave.setClickable(true);
                        floatingActionwallpaper.setClickable(true);
                        floatingActionsave.setEnabled(true);
                        floatingActionwallpaper.setEnabled(true);
                        isopen = true;
                    } catch (Exception e) {
                    }
                }
            }
        });
        try {
            // Show the save and share buttons initially

            floatingActionsave.startAnimation(Fabopen);
            floatingActionwallpaper.startAnimation(Fabopen);
            floatingActionButton.startAnimation(Fabclosewise);
            floatingActionsave.setClickable(true);
            floatingActionsave.setClickable(true);
            floatingActionwallpaper.setClickable(true);
            floatingActionsave.setEnabled(true);
            floatingActionwallpaper.setEnabled(true);
            // Because this is left true, the first plus tap closes the buttons.
            isopen = true;

        } catch (Exception e) {
        }
        floatingActionsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibe.vibrate(20);
                // Stored in the pathpdf field so the later steps of this handler use the page that
                // was visible at the tap.
                pathpdf = imagePaths[viewPager.getCurrentItem()];
                try {
                    // A failed copy is reported, and no gallery row is added for it.
                    if (!copyFileOrDirectory(pathpdf, path + "/Status Download/")) {
                        Toast.makeText(Whatsapp_Saver_ImageViewpager.this, "Save failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
                // Everything after the last "/", which matches the name copyFile used. Example:
                // "/x/.Statuses/a.jpg" gives "a.jpg", so savePath points at the new copy, not the
                // source.
                String fname = pathpdf.substring(((pathpdf.lastIndexOf("/")) + 1));
                String savePath = "" + path + "/Status Download/" + fname;

                addImageToGallery(savePath);

                Toast.makeText(Whatsapp_Saver_ImageViewpager.this, "media saved successfully!", Toast.LENGTH_SHORT).show();
            }
        });
        floatingActionwallpaper.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibe.vibrate(20);
                pathpdf = imagePaths[viewPager.getCurrentItem()];
                try {
                    // Shares the current page's file as an image stream together with a text line.
                    // The chooser lets the user pick the receiving app each time.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpg");
                    share.putExtra(Intent.EXTRA_TEXT, "Download Now: https://sharelink.example/app");
                    // imagePaths holds plain filesystem paths, as copyFileOrDirectory treats them,
                    // so the file scheme is added to form a URI.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pathpdf));
                    startActivity(Intent.createChooser(share, "Share image"));

                } catch (Exception e) {
                }
            }
        });

    }
}
