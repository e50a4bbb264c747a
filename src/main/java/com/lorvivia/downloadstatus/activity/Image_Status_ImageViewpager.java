/*
 * Shows a set of image URLs, passed as the "url" string array, in a swipeable pager that opens at
 * "position" and turns pages with CubeOutRotationTransformation. A plus button shows and hides two
 * action buttons. Save, and the popup menu's download and share, record the current page's URL in
 * pathpdf and ask for storage access. The answer to request 99 starts DownloadFileAsync, which
 * writes the image into Downloads/Status Download and, when pendingAction holds "share", opens a
 * share chooser for the file. The wallpaper button skips the request and downloads and shares at
 * once.
 */
package com.lorvivia.downloadstatus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.imagestatus.ImageStatus_ImageViewpagerAdapter;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Image_Status_ImageViewpager extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * URLs of the images in pager order; the index from viewPager.getCurrentItem() picks the one
     * to download.
     */
    public String[] pathUrls;
    public FloatingActionButton floatingActionButton, floatingActionshare, floatingActionsave, floatingActionwallpaper;
    public Animation Fabopen, Fabclose, Fabclosewise, Fabanticlosewise;
    /**
     * True while save and wallpaper are shown and enabled; the plus button flips it.
     */
    public boolean isopen;
    public Bundle bundle;
    public int ps, yOffset;
    /**
     * pendingAction is "share" when the next finished download should be shared, and is set back
     * to "" after a share or a failure.
     */
    public String pendingAction = "", pendingWallpaper = "", table = "autosavertable", etMobile = "";

    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private final long ONE_DAY = 86400000L;
    /**
     * Created in showdialog at the start of each download; onProgressUpdate and onPostExecute use
     * the dialog the latest download created.
     */
    private ProgressDialog pDialog;
    /**
     * URL of the image to download; doInBackground takes the file name from this field, and
     * onPostExecute reads it again to find the file to share.
     */
    public String pathpdf;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Public Downloads directory, read once when the activity object is created; every file goes
     * into its Status Download subfolder.
     */
    public String path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getPath();

    /**
     * Both items record the current page's URL and send request 99; only share also sets
     * pendingAction, so download just saves the file.
     */
    public void openOptionMenu(View v, int yOffset) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.getMenuInflater().inflate(R.menu.option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.download:
                        pathpdf = pathUrls[viewPager.getCurrentItem()];
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Image_Status_ImageViewpager.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        } else {
                            ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        }

                        // The download starts once the request is answered
                        // (onRequestPermissionsResult).

                        return true;

                    case R.id.share:
                        pathpdf = pathUrls[viewPager.getCurrentItem()];
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Image_Status_ImageViewpager.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        } else {
                            ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        }


                        // The download starts once the request is answered
                        // (onRequestPermissionsResult), and then shares the file.
                        pendingAction = "share";


                        return true;


                }

                return true;
            }
        });
        popup.show();
    }

    /**
     * Returns the text after the last '/' of the URL path, e.g. "/s/a/pic.jpg" gives "pic.jpg"; a
     * path ending in '/' gives an empty string.
     */
    public static String getFileNameFromUrl(URL url) {
        String urlString = url.getPath();
        return urlString.substring(urlString.lastIndexOf('/') + 1);

    }


    /**
     * Runs a new DownloadFileAsync on the URL in pathpdf; each call starts a separate task with a
     * new progress dialog.
     */
    private void startDownload() {

        new DownloadFileAsync().execute(pathpdf);


    }

    /**
     * Downloads one URL to a .jpg file behind a percentage progress dialog; doInBackground returns
     * null on success and "failed" on any exception, and onPostExecute branches on that result.
     */
    public class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showdialog();
        }

        @Override
        public String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {

                // The URL comes from the execute argument, while the file name below comes from
                // pathpdf; startDownload passes pathpdf, so both name the same image.
                URL url = new URL(params[0]);

                URLConnection conexion = url.openConnection();
                conexion.connect();
                // mkdirs creates Status Download and any missing parent, and does nothing if the
                // folder already exists.
                new File(path + "/Status Download/").mkdirs();
// this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                input = new BufferedInputStream(url.openStream());


                String PATH = path +
                        "/Status Download/";


                String fileName = pathpdf;
                // The name is the URL's last path segment with the characters - + . ^ : and ,
                // removed, and ".jpg" is then appended: "IMG-01.jpg" becomes "IMG01jpg.jpg".
                // onPostExecute repeats this exact rule to find the file, so the two must change
                // together.
                String sanitizedFile = fileName.substring(fileName.lastIndexOf('/') + 1).replaceAll("[-+.^:,]","");

                output = new FileOutputStream(PATH + sanitizedFile + ".jpg");

                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {

                    total += count;
// publishing the progress....
// After this onProgressUpdate will be called

                    // A server that sends no length (-1) or 0 gives no percentage.
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 cannot overflow; 512 of 2048 bytes
                        // publishes "25".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

// writing data to file

                    output.write(data, 0, count);

                }

                output.flush();

                output.close();
                input.close();

            } catch (Exception e) {
                // A failed download closes its streams and is reported in onPostExecute.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                return "failed";
            }

            return null;

        }

        @Override
        public void onProgressUpdate(String... progress) {

            Log.d("ANDRO_ASYNC", progress[0]);

            // The percentage arrives as the text built in doInBackground and is parsed back to an
            // int for the bar, whose maximum is 100.
            pDialog.setProgress(Integer.parseInt(progress[0]));


        }

        @Override

        public void onPostExecute(String failure) {
            pDialog.dismiss();
            // A failed download is reported, and nothing is shared.
            if (failure != null) {
                Toast.makeText(Image_Status_ImageViewpager.this, "Download failed", Toast.LENGTH_SHORT).show();
                pendingAction = "";
                return;
            }
            // Only a pending "share" leads to the share chooser; otherwise the task ends with the
            // file saved.
            if (pendingAction != "share") {
                String fileName = pendingWallpaper;
            } else {
                // Rebuilds the same sanitized name as doInBackground to point at the file just
                // written.
                String fileName = pathpdf;
                String sanitizedFile = fileName.substring(fileName.lastIndexOf('/') + 1).replaceAll("[-+.^:,]","");


                // The file is handed over through the FileProvider authority given here rather
                // than as a file path, and the read-grant flag lets the receiving app open it.
                Uri uri = FileProvider.getUriForFile(Image_Status_ImageViewpager.this, "com.lorvivia.downloadstatus.provider", new File(path + "/Status Download/" + sanitizedFile + ".jpg"));

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Download Now: https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");

                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("*/*");
                startActivity(Intent.createChooser(share, "Share..."));
                pendingAction = "";

            }


        }


        public void showdialog() {
            pDialog = new ProgressDialog(Image_Status_ImageViewpager.this);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The user can dismiss the dialog, but dismissing it does not cancel the download
            // task.
            pDialog.setCancelable(true);
            pDialog.show();

        }

    }

    /** The save and the menu's download and share wait for the storage request's answer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 99 is shared by the save button and both menu items, so the answer starts a
        // download of whatever URL pathpdf holds at that moment.
        if (requestCode == 99) {
            startDownload();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_saver_image_viewpager);
        // Everything in this block depends on the launch extras; anything thrown here is
        // swallowed, and onCreate carries on with the button setup below.
        try {
            CubeOutRotationTransformation cubeOutRotationTransformation = new CubeOutRotationTransformation();
            bundle = getIntent().getExtras();
            pathUrls = bundle.getStringArray("url");

            // position is the page shown first, as an index into pathUrls.
            ps = bundle.getInt("position");
            bundle.getInt("position");
            floatingActionButton = findViewById(R.id.plus);
            floatingActionsave = findViewById(R.id.save);
            floatingActionwallpaper = findViewById(R.id.wallpaper);

            Fabopen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            Fabclose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            Fabclosewise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Fabanticlosewise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);


            // The buttons are first put in the closed state: animated out, and neither clickable
            // nor enabled.
            floatingActionsave.startAnimation(Fabclose);


            floatingActionwallpaper.startAnimation(Fabclose);

            floatingActionButton.startAnimation(Fabanticlosewise);

            floatingActionsave.setClickable(false);

            floatingActionwallpaper.setClickable(false);

            floatingActionsave.setEnabled(false);

            floatingActionwallpaper.setEnabled(false);
            viewPager = findViewById(R.id.viewPager);
            ImageStatus_ImageViewpagerAdapter adapter = new ImageStatus_ImageViewpagerAdapter(this, pathUrls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(ps);
            viewPager.setPageTransformer(true, cubeOutRotationTransformation);
        } catch (Exception e) {

        }

        FloatingActionButton plusButton = findViewById(R.id.plus);

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibe1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect exists from Android 8.0 (API 26); older versions use the plain
                // 20 ms vibrate call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibe1.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibe1.vibrate(20);
                }


                // Closing runs the close animations and disables both buttons, and opening does
                // the reverse; either way, isopen is updated last to match.
                if (isopen) {
                    floatingActionsave.startAnimation(Fabclose);


                    floatingActionwallpaper.startAnimation(Fabclose);

                    floatingActionButton.startAnimation(Fabanticlosewise);
                    floatingActionsave.setClickable(false);
                    floatingActionsave.setClickable(false);
                    floatingActionwallpaper.setClickable(false);
                    floatingActionsave.setEnabled(false);
                    floatingActionwallpaper.setEnabled(false);
                    isopen = false;
                } else {
                    floatingActionsave.startAnimation(Fabopen);


                    floatingActionwallpaper.startAnimation(Fabopen);

                    floatingActionButton.startAnimation(Fabclosewise);
                    floatingActionsave.setClickable(true);
                    floatingActionsave.setClickable(true);
                    floatingActionwallpaper.setClickable(true);
                    floatingActionsave.setEnabled(true);
                    floatingActionwallpaper.setEnabled(true);
                    isopen = true;
                }

            }
        });

        // Right after the closed setup, the buttons are opened, so the screen starts with save and
        // wallpaper shown and isopen true; the first tap on plus closes them.
        floatingActionsave.startAnimation(Fabopen);


        floatingActionwallpaper.startAnimation(Fabopen);

        floatingActionButton.startAnimation(Fabclosewise);
        floatingActionsave.setClickable(true);
        floatingActionsave.setClickable(true);
        floatingActionwallpaper.setClickable(true);
        floatingActionsave.setEnabled(true);
        floatingActionwallpaper.setEnabled(true);
        isopen = true;


        floatingActionsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(Image_Status_ImageViewpager.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            99);
                } else {
                    ActivityCompat.requestPermissions(Image_Status_ImageViewpager.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            99);
                }

                // The current page's URL is stored in pathpdf before the download starts, because
                // DownloadFileAsync reads that field. The download starts once the request is
                // answered.
                pathpdf = pathUrls[viewPager.getCurrentItem()];
            }
        });

        // This button downloads the current image without a storage request and then shares it.
        floatingActionwallpaper.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {


                Vibrator vibe1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibe1.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibe1.vibrate(20);
                }
                pathpdf = pathUrls[viewPager.getCurrentItem()];
                startDownload();
                // Setting pendingAction after startDownload still works: onPostExecute runs on the
                // main thread, so it cannot run before this click handler returns.
                pendingAction = "share";
            }
        });


    }

}
