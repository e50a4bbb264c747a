/*
 * Displays one image named by the launching intent, with pinch zoom, and offers three actions:
 * save it, share it to any app, or share it to the package named in the intent. Each action button
 * vibrates for 20 ms and reads a string flag from private preferences. The action then runs at
 * once, runs after a rewarded ad, or waits while a timed progress dialog runs and another ad is
 * requested. The handler, progress and progressDialog fields are shared between a worker thread
 * and the main thread, and onCreate must fill imagePath, imageType and packageName before any
 * action runs.
 */
package com.lorvivia.downloadstatus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.utils.FilePathUtility;

import com.lorvivia.downloadstatus.fragment.Common;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import listeners.ActionAdLoadListener;
import listeners.AdLoadListener;
import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.utils.iUtils;

/**
 * Shows one image from intent extras with save, share and repost actions. Each action runs at once
 * when the stored purchase flag is "true"; otherwise it goes through the rewardedAd check
 * first.
 */
public class ImageViewerActivity extends AppCompatActivity
{
    public ImageView imageView;
    /**
     * Created in onCreate, so it posts to the main thread; startProgressUpdates uses it so that
     * the dialog is only touched there.
     */
    public Handler handler;
    /**
     * Counter from 0 to 100 in steps of 5, written by the worker thread and read by the runnables
     * it posts.
     */
    public int progress;
    public static final int initialProgress = 0;
    /**
     * Null until assigned outside this file; each reward callback sets it back to null before
     * running its action, so the next tap cannot show the ad that was just used.
     */
    public RewardedAd rewardedAd;
    /**
     * Tag for the reward log lines.
     */
    public String logTag = "johndoe";
    /**
     * Empty defaults; onCreate overwrites all three with intent extras, which are null when the
     * sender left them out.
     */
    public String imagePath = "";
    public String imageType = "";
    public String packageName = "";
    /**
     * A new dialog is created on each tap that takes the ad-loading path, and posted updates act
     * on whichever dialog the field holds when they run.
     */
    public ProgressDialog progressDialog;

    /**
     * Finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Sets up the screen: it requests a rewarded ad, reads the extras, loads the image, and gives
     * each of the three action buttons the same gate with a different action.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_s);

        // Must exist before any button tap, because startProgressUpdates posts through it.
        handler = new Handler();
        progress = initialProgress;
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        final AdRequest adRequest = builder.build();

        // Requested at startup. The click handlers test rewardedAd for null, so a tap before
        // anything assigns it takes the progress-dialog path.
        RewardedAd.load(this, adUnitId, adRequest, new AdLoadListener(this));
        // PhotoViewAttacher adds zoom and pan gestures to the view.
        imageView = findViewById(R.id.imageView);
        new PhotoViewAttacher(imageView);
        Intent intent = getIntent();
        // Only imagePath is checked for null before use; imageType and packageName are stored as
        // they are and used later by the action methods.
        if (intent != null) {
            imagePath = intent.getStringExtra("image");
            imageType = intent.getStringExtra("type");
            packageName = intent.getStringExtra("pack");
            if (imagePath != null) {
                // Glide takes the string as given, so a content Uri string or a file path string
                // both load here.
                Glide.with(this).load(imagePath).into(imageView);
            }
        }

        // Download button: saves the image after the purchase flag check or the ad gate.
        LinearLayout btn_down = findViewById(R.id.btn_download);
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // VibrationEffect only exists from API 26 (O), so older devices fall back to the
                // long-millisecond overload for the same 20 ms tick.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated
                    vibrator.vibrate(20);
                }

                // The flag is stored as a string; only the exact value "true" skips ads, and a
                // missing key reads as "false".
                SharedPreferences widgetpreferences1 = getSharedPreferences("Purchase_kareli", Activity.MODE_PRIVATE);
                String purchased = widgetpreferences1.getString("ha_kareli", "false");

                if (purchased.equals("true")) {
                    saveImage();
                } else {
                    // The listener only fires when the user earns the reward, so closing the ad
                    // early saves nothing and leaves rewardedAd set.
                    if (rewardedAd != null) {
                        rewardedAd.show(ImageViewerActivity.this,
                                new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        Log.d(logTag, "The user earned the reward.");
                                        rewardItem.getAmount();

                                        rewardItem.getType();


                                        // Cleared before saving so that a second tap takes the
                                        // load path instead of reusing this ad.
                                        rewardedAd = null;

                                        saveImage();
                                    }

                                });
                    } else {
                        // Online with no ad held: a 4-second progress dialog runs while a new ad
                        // is requested with the tag "download"; this branch does not call
                        // saveImage itself.
                        if (isNetworkConnected()) {
                            progressDialog = new ProgressDialog(ImageViewerActivity.this);
                            progressDialog.setMessage("Please Wait Few Seconds..");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMax(100);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Start updating progress
                            startProgressUpdates();

                            //Load InterstitialAd
                            loadInterstitial(ImageViewerActivity.this, "download");

                        } else {
                            // Offline, so no ad can load and the image is saved straight away.
                            saveImage();
                        }
                    }
                }
            }
        });

        // Share button: same gate as download, but the action is shareImage and the load tag is
        // "share".
        LinearLayout btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated
                    vibrator.vibrate(20);
                }

                SharedPreferences widgetpreferences1 = getSharedPreferences("Purchase_kareli", Activity.MODE_PRIVATE);
                String purchased = widgetpreferences1.getString("ha_kareli", "false");

                if (purchased.equals("true")) {
                    shareImage();
                } else {
                    if (rewardedAd != null) {
                        rewardedAd.show(ImageViewerActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(logTag, "The user earned the reward.");
                                rewardItem.getAmount();

                                rewardItem.getType();

                                // Cleared before sharing for the same reason as in the download
                                // handler.
                                rewardedAd = null;
                                shareImage();
                            }
                        });
                    } else {
                        // Same timed dialog and ad request as download, tagged "share"; shareImage
                        // is not called on this path.
                        if (isNetworkConnected()) {
                            progressDialog = new ProgressDialog(ImageViewerActivity.this);
                            progressDialog.setMessage("Please Wait Few Seconds..");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMax(100);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Start updating progress
                            startProgressUpdates();

                            //Load InterstitialAd
                            loadInterstitial(ImageViewerActivity.this, "share");
                        } else {
                            // No connection: shares at once.
                            shareImage();
                        }
                    }
                }
            }
        });

        // Repost button: same gate, but it shares to packageName and the load tag is "repost".
        LinearLayout btn_repost = findViewById(R.id.btn_re_post);
        btn_repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated
                    vibrator.vibrate(20);
                }

                SharedPreferences widgetpreferences1 = getSharedPreferences("Purchase_kareli", Activity.MODE_PRIVATE);
                String purchased = widgetpreferences1.getString("ha_kareli", "false");

                // A purchased flag goes straight to the targeted share.
                if (purchased.equals("true")) {
                    shareViaWhatsApp();
                } else {

                    if (rewardedAd != null) {
                        rewardedAd.show(ImageViewerActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(logTag, "The user earned the reward.");
                                rewardItem.getAmount();

                                rewardItem.getType();
                                // Reset before the action so that the used ad is not shown again.
                                rewardedAd = null;
                                shareViaWhatsApp();
                            }

                        });
                    } else {
                        // Online with no ad: timed dialog and an ad request tagged "repost",
                        // without calling shareViaWhatsApp here.
                        if (isNetworkConnected()) {
                            progressDialog = new ProgressDialog(ImageViewerActivity.this);
                            progressDialog.setMessage("Please Wait Few Seconds..");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMax(100);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Start updating progress
                            startProgressUpdates();

                            //Load InterstitialAd
                            loadInterstitial(ImageViewerActivity.this, "repost");

                        } else {
                            // No connection: reposts directly.
                            shareViaWhatsApp();
                        }
                    }
                }
            }
        });

    }

    /**
     * Static, so the activity is passed in explicitly. It requests a RewardedAd and gives the
     * result to an ActionAdLoadListener built from that activity and the action tag ("download",
     * "share" or "repost" from the three callers).
     */
    public static void loadInterstitial(ImageViewerActivity activity, String from)
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        RewardedAd.load(activity,"ca-app-pub-0000000000000000/0000000000", builder.build(), new ActionAdLoadListener(activity, from));
    }

    /**
     * Resets progress to 0 and starts a thread that adds 5 every 200 ms, so the count goes 5, 10,
     * …, 100 in 20 steps, about 4 seconds. The loop stops at 100.
     */
    public void startProgressUpdates() {
        progress = initialProgress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress += 5;
                    try {
                        // An interrupt is only logged; the loop keeps counting, so it still
                        // reaches 100.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Each posted runnable reads the field when it runs, not when it was posted.
                    // The last post is made after progress has reached 100, and nothing changes it
                    // after that, so that runnable sees 100 and dismisses the dialog.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                            if (progress == 100) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * On API 30+ imagePath is parsed as a Uri and handed to FilePathUtility. Below that it is
     * treated as a scheme-prefixed file path.
     */
    public void saveImage()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // Runs before the move on the Uri path only.
                iUtils.checkFolder();
                System.out.println("mypath is 0 " + imagePath);
                Uri uri = Uri.parse(imagePath);

                // Wraps the parsed Uri; its string form is what FilePathUtility.moveFile receives.
                DocumentFile dir = DocumentFile.fromSingleUri(this, uri);
                // Stays false when moveFile throws, so an exception reports "Save failed" the same
                // way as a false result.
                boolean saved = false;
                try {
                    saved = FilePathUtility.moveFile(this, dir.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The media scan with imageType runs only after a successful move.
                iUtils.scanFile(this, imageType);
                Toast.makeText(this, "Saved...", Toast.LENGTH_SHORT).show();

            }else {
                //copy file function
                copyFolder(imagePath, "/storage/emulated/0/Download/YourStatus/");
            }
        }else
        {
            String destFile = imagePath.split("//")[1];
            // Text after the last slash, for example "x.jpg". With no slash, lastIndexOf gives -1
            // and the whole string is used.
            String filename = destFile.substring(destFile.lastIndexOf("/") + 1);

            Status dataModel = new Status(new File(destFile), filename, destFile);
            try {
                // The cast requires imageView's direct parent to be a RelativeLayout; a
                // ClassCastException or any copy error falls into the catch and shows "Save
                // failed".
                Common.copyFile(dataModel, this, (RelativeLayout) imageView.getParent());
            } catch (Exception e) {
                Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On API 30+ the parsed Uri is shared as it is with a read grant through a chooser. Below
     * that, the file path is turned into a FileProvider content Uri first.
     */
    public void shareImage()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Uri uri = Uri.parse(imagePath);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Via"));

        } else {
            Toast.makeText(this, "Share your Text", Toast.LENGTH_SHORT).show();
            // Same "//" split as saveImage, giving an absolute path.
            String destFile = imagePath.split("//")[1];

            // The authority is the app package plus ".provider"; getUriForFile throws
            // IllegalArgumentException if the file lies outside the paths that provider is
            // configured for.
            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(destFile));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // No chooser on this path, so the system default handling for ACTION_SEND applies.
            startActivity(shareIntent);
        }
    }

    /**
     * Shares to the app named by packageName. On API 30+ a failed package lookup stops early with
     * a toast. Below that, the send itself is tried and a missing activity is caught.
     */
    public void shareViaWhatsApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PackageManager pm = getPackageManager();
            try {
                // Used only as an existence check; a NameNotFoundException means the package is
                // not installed.
                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);

            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(imagePath);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpeg");
            // Restricts the send to the package given in the intent extras.
            shareIntent.setPackage(packageName);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
            Log.d("testerrr", "shareViaWhatsApp: image/jpg path " + imagePath);


        } else {
            // Same "//" split as the other pre-API-30 paths.
            String destFile = imagePath.split("//")[1];

            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(destFile));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage(packageName);
            try {
                // Throws ActivityNotFoundException when that package has nothing that accepts
                // ACTION_SEND for images, which is reported as not installed.
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when the mobile or wifi network reports CONNECTED. Other transports are
     * not checked, so a device using only those counts as offline and the actions run without an
     * ad.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile radio return no info for TYPE_MOBILE
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Copies recursively. A directory "/a/b" copied into "/d" becomes "/d/b", and each child is
     * placed under it, for example "/d/b/c.jpg". Any exception is only logged, so callers get no
     * failure signal.
     */
    public void copyFolder(String srcFolder, String destFolder) {
        try {
            File src = new File(srcFolder);
            File dest = new File(destFolder, src.getName());

            if (src.isDirectory()) {
                // list() returns null for an unreadable directory; the resulting
                // NullPointerException ends up in the catch below.
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String srcFiles = new File(src, files[i]).getPath();
                    // Passing dest as the destination folder makes the recursion add each child's
                    // own name under "/d/b".
                    String destFiles = dest.getPath();
                    copyFolder(srcFiles, destFiles);
                }
            } else {
                copyFile(src, dest);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the missing parent directories and an empty target, then copies the whole source in
     * a single transferFrom call. Both channels are closed in finally even when the copy throws,
     * and IOException goes to the caller.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (!(dst.getParentFile()).exists())
            dst.getParentFile().mkdirs();
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // Runs on the caller's thread; saveImage calls this chain from a click, so the toast
            // is shown from the main thread.
            Toast.makeText(this, "Picture Saved", Toast.LENGTH_SHORT).show();

        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
