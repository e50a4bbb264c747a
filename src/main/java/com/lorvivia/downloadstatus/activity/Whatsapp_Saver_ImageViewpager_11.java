/*
 * Shows status images as swipeable pages and lets the user save or share the visible one. onCreate
 * reads a "url" string array and a "position" index from the Intent and binds them to an
 * ImageStatus_ImageViewpagerAdapter on a ViewPager with a cube rotation transformer. The plus
 * button toggles the save and share buttons through the isopen flag. Save calls
 * iUtils.checkFolder, hands the current entry to FilePathUtility.moveFile and, only on success,
 * calls iUtils.scanFile and shows a toast. Share sends the entry as an image stream.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.imagestatus.ImageStatus_ImageViewpagerAdapter;
import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.utils.FilePathUtility;
import com.lorvivia.downloadstatus.utils.iUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Whatsapp_Saver_ImageViewpager_11 extends AppCompatActivity {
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
     * 24 × 60 × 60 × 1000 ms, so 86,400,000.
     */
    private final long ONE_DAY = 86400000;
    /**
     * Public Downloads path, resolved once per activity instance.
     */
    public String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    public String pathpdf;
    /**
     * True while the save and share buttons are shown and enabled. The plus handler flips it, and
     * onCreate leaves it true.
     */
    public boolean isopen = false;
    public String message = "", caption = "";
    public String table = "autosavertable";
    public String etMobile = "";
    public ArrayList<Status> dataholder;
    private ProgressDialog pDialog;

    /**
     * Adds a MediaStore row pointing at filePath, with the current time as DATE_TAKEN and a fixed
     * JPEG MIME type. It does not touch the file.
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
        super.onBackPressed();
        // finish() is called after the default back handling.
        finish();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_saver_image_viewpager);


        try {
            CubeOutRotationTransformation cubeOutRotationTransformation = new CubeOutRotationTransformation();

            // "url" supplies the page entries and "position" the page shown first. Any exception
            // in this block is swallowed, so a missing extra leaves the pager empty.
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
                // The buttons start closed and disabled here. The block after the plus listener
                // reopens them, so the screen opens with them visible.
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
            // Page i shows imagePaths[i], so viewPager.getCurrentItem() indexes the same array in
            // the handlers below.
            final ImageStatus_ImageViewpagerAdapter newAdapter = new ImageStatus_ImageViewpagerAdapter(this, imagePaths);
            viewPager.setAdapter(newAdapter);
            viewPager.setCurrentItem(position);
            viewPager.setPageTransformer(true, cubeOutRotationTransformation);

        } catch (Exception e) {

        }

        // Fetched again as a local so this listener is attached even when the try block above
        // stopped early.
        FloatingActionButton plusButton = findViewById(R.id.plus);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A 20 ms haptic tap: VibrationEffect on API 26 and later, the older vibrate(long)
                // otherwise.
                Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibe.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibe.vibrate(20);
                // Closed-to-open and open-to-closed branches. isopen is updated only if every
                // animation and state call before it succeeds.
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
            // Left true, so the first tap on plus hides the two buttons.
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

                // Runs before the move so that its work on the target folder is done first.
                iUtils.checkFolder();

                // Each entry is parsed as a URI as it stands, with no scheme added. The string
                // form is what moveFile receives.
                Uri uri = Uri.parse(imagePaths[viewPager.getCurrentItem()]);


                // A failed move is reported, and the scan and the "Saved..." toast are skipped.
                boolean saved = false;
                try {
                    // A true result counts as saved. A false result or a thrown exception both
                    // lead to the failure toast below.
                    saved = FilePathUtility.moveFile(Whatsapp_Saver_ImageViewpager_11.this, uri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    Toast.makeText(Whatsapp_Saver_ImageViewpager_11.this, "Save failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Given the entry of the current page, read again here rather than from uri.
                iUtils.scanFile(Whatsapp_Saver_ImageViewpager_11.this,imagePaths[viewPager.getCurrentItem()]);
                Toast.makeText(Whatsapp_Saver_ImageViewpager_11.this, "Saved...", Toast.LENGTH_SHORT).show();
                Log.d("alexmorgan","file copy");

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
                // Kept in the pathpdf field. Unlike the save handler, this path has no try block
                // around starting the chooser.
                pathpdf = imagePaths[viewPager.getCurrentItem()];

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpg");
                share.putExtra(Intent.EXTRA_TEXT, "Download Now: https://sharelink.example/app");
                // The entry is parsed directly, the same way the save handler reads it, and no
                // file scheme is prepended.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(pathpdf));
                startActivity(Intent.createChooser(share, "Share image"));

            }
        });

    }
}
