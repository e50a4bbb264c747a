/*
 * Plays a video whose location arrives in the launch intent and lets the user save it, share it
 * through the system chooser, or send it to the app named by the "pack" extra. Share and repost
 * are gated the same way. A stored "true" flag in the "Purchase_kareli" preferences shares at
 * once. Otherwise a loaded rewarded ad is shown and sharing waits for the reward. With no ad but a
 * network, a progress dialog fills while a new ad loads through ShareLoadCallback. Offline,
 * sharing proceeds without an ad. On API 30 and up the path is used as a URI string; below that
 * the text after its first "//" is treated as a file path and exposed through FileProvider.
 */
package com.lorvivia.downloadstatus.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorvivia.downloadstatus.R;

import com.lorvivia.downloadstatus.fragment.Common;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import callbacks.AdLoadCallback;
import callbacks.ClickListener;
import callbacks.PreparedListener;
import callbacks.ShareLoadCallback;

import com.lorvivia.downloadstatus.utils.iUtils;
import com.lorvivia.downloadstatus.utils.FilePathUtility;
import com.lorvivia.downloadstatus.model.Status;

public class VIdeoViewerActivity extends AppCompatActivity {

    public VideoView videoView;

    /**
     * path comes from the "video" extra and feeds playback, saving and both share methods.
     * pack_name comes from the "pack" extra and is the package that shareToTargetApp targets.
     */
    public String path = "", url = "", pack_name = "";
    public Intent intent;
    /**
     * Filled from the "Position" key in onRestoreInstanceState and used as the seek target. getInt
     * yields 0 when the key is absent, so playback then starts from the beginning.
     */
    public int playbackPosition = 0;
    public String logTag = "janedoe";
    public static final int START_INDEX = 0;

    public ProgressDialog progressDialog;
    /**
     * Shown by the share and repost buttons when non-null. It is set back to null once a reward is
     * earned, so the same ad is never shown twice and the next click goes down the load path.
     */
    public RewardedAd rewardedAd;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity,
     * the main thread here. Runnables posted from the progress worker therefore touch the dialog
     * on the UI thread.
     */
    public Handler progressHandler = new Handler();
    /**
     * Written by the worker thread in startProgressSimulation and read by the runnables it posts.
     * A posted update may see a value already advanced by a later step.
     */
    public int progress = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_s);
        videoView = findViewById(R.id.video_view);
        intent = getIntent();
        // getStringExtra returns null for a missing key, so path and pack_name can be null here
        // even when an intent exists.
        if (intent != null) {
            path = intent.getStringExtra("video");
            intent.getStringExtra("type");
            intent.getStringExtra("type");
            pack_name = intent.getStringExtra("pack");
            videoView.setVideoPath(path);
            videoView.start();
            videoView.pause();
        }
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // Any exception while attaching the prepared listener is swallowed, and the view keeps
        // playing without it.
        try {
            videoView.setOnPreparedListener(new PreparedListener(this));
        } catch (Exception ex) {
        }


//Initialize Reward_Ads

        AdRequest adRequest = new AdRequest.Builder().build();


        // An ad load starts on create so the first share or repost click can find rewardedAd
        // ready. The callback is handed this activity.
        RewardedAd.load(VIdeoViewerActivity.this,
                "YOUR_AD_UNIT_ID",
                adRequest,
                new AdLoadCallback(this));


        // Back and download share the ClickListener class and are told apart only by the int
        // passed with the activity.
        findViewById(R.id.back).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.btn_download).setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // VibrationEffect exists from API 26 (O). Older devices use the deprecated
                // duration-only call with the same 20 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(20);
                }
                SharedPreferences preferences = getSharedPreferences("Purchase_kareli", MODE_PRIVATE);
                // The flag is stored as a string, not a boolean. A missing entry defaults to
                // "false", and only the exact text "true" skips the ad.
                String purchase = preferences.getString("ha_kareli", "false");
                if (purchase.equals("true")) {
                    shareVideo();

                } else {
                    if (rewardedAd != null) {
                        // Sharing runs only inside the reward callback, so closing the ad early
                        // without earning the reward shares nothing.
                        rewardedAd.show(VIdeoViewerActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(logTag, "The user earned the reward.");
                                rewardItem.getAmount();
                                rewardItem.getType();
                                rewardedAd = null;
                                shareVideo();
                            }
                        });
                        // The callback is attached after show() is called, and its only handled
                        // event finishes this activity once the ad covers the screen.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Code to be invoked when the ad showed full screen content.
                                Log.d(logTag, "Ad was shown.");

                                finish();
                            }
                        });

                    } else {
                        // With no ad loaded, the dialog covers the wait while a fresh ad loads.
                        // The "share" tag passed to ShareLoadCallback is the only thing that tells
                        // this path apart from the repost button's "repost".
                        if (isNetworkConnected()) {

                            progressDialog = new ProgressDialog(VIdeoViewerActivity.this);
                            progressDialog.setMessage("Please Wait Few Seconds..");

                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMax(100);
                            // A non-cancelable dialog can't be dismissed by back or an outside
                            // tap. It closes only when the simulated progress reaches 100.
                            progressDialog.setCancelable(false);

                            progressDialog.show();

                            startProgressSimulation();

                            AdRequest adRequest = new AdRequest.Builder().build();


                            RewardedAd.load(VIdeoViewerActivity.this,
                                    "YOUR_AD_UNIT_ID",
                                    adRequest,
                                    new ShareLoadCallback(VIdeoViewerActivity.this, "share"));
                        } else {
                            shareVideo();
                        }
                    }
                }
            }
        });

        // Mirrors the share button step for step, but every path ends in shareToTargetApp and the
        // load callback gets the "repost" tag.
        findViewById(R.id.btn_re_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(20);
                }
                SharedPreferences preferences = getSharedPreferences("Purchase_kareli", MODE_PRIVATE);
                String purchase = preferences.getString("ha_kareli", "false");
                if (purchase.equals("true")) {
                    shareToTargetApp();

                } else {
                    if (rewardedAd != null) {
                        rewardedAd.show(VIdeoViewerActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(logTag, "The user earned the reward.");
                                rewardItem.getAmount();
                                rewardItem.getType();
                                rewardedAd = null;
                                shareToTargetApp();
                            }
                        });
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Code to be invoked when the ad showed full screen content.
                                Log.d(logTag, "Ad was shown.");

                                finish();
                            }
                        });

                    } else {
                        if (isNetworkConnected()) {

                            progressDialog = new ProgressDialog(VIdeoViewerActivity.this);
                            progressDialog.setMessage("Please Wait Few Seconds..");

                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMax(100);
                            progressDialog.setCancelable(false);

                            progressDialog.show();

                            startProgressSimulation();
                            AdRequest adRequest = new AdRequest.Builder().build();


                            RewardedAd.load(VIdeoViewerActivity.this,
                                    "YOUR_AD_UNIT_ID",
                                    adRequest,
                                    new ShareLoadCallback(VIdeoViewerActivity.this, "repost"));
                        } else {
                            shareToTargetApp();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the video to pack_name only. Before doing so on API 30 and up, it checks that the
     * package is installed.
     */
    public void shareToTargetApp() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            String videoPath = path;
            String targetPackage = pack_name;

            // Check if the target app is installed
            PackageManager pm = getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed.
                // The catch turns that into a toast and returns before any intent is built.
                pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent shareIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On this branch the path is already a content or file URI string, so it is parsed
                // directly rather than going through FileProvider.
                Uri uri = Uri.parse(videoPath);
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                // Add data to the intent, the receiving app will decide what to do with it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("video/mp4");
                shareIntent.setPackage(targetPackage);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser wraps an intent already pinned to one package, so only that
                // package's share targets are offered.
                shareIntent = Intent.createChooser(shareIntent, "Share Via");
            } else {

                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("video/mp4");

                File mediaFile = new File(videoPath);
                Uri mediaUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mediaFile);

                whatsappIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent = Intent.createChooser(whatsappIntent, "Share via");
                shareIntent = whatsappIntent;
            }
            startActivity(shareIntent);

        } else {

            String filePath = path.split("//")[1];

            // The authority, package name plus ".provider", must match a FileProvider declared in
            // the manifest. getUriForFile throws IllegalArgumentException when the file lies
            // outside that provider's configured paths.
            Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(filePath));

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, videoUri);
            // setFlags replaces every existing flag with the read grant, unlike addFlags on the
            // API 30 branch. The grant lets the receiver open the content URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setPackage(pack_name);
            // Only this branch catches ActivityNotFoundException. Here it covers the case where no
            // activity in pack_name accepts the send.
            try {
                startActivity(share);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * On API 30 and up, copying goes through FilePathUtility with a document URI. Below that, the
     * video is wrapped in a Status and handed to Common.copyFile. Every branch reports a failed
     * copy with a "Save failed" toast.
     */
    public void saveVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                iUtils.checkFolder();
                // fromSingleUri wraps the parsed path as a single document. Its uri string is what
                // moveFile receives.
                DocumentFile file = DocumentFile.fromSingleUri(VIdeoViewerActivity.this, Uri.parse(path));
                boolean saved = false;
                // An exception from moveFile leaves saved false, so it is reported the same way as
                // a false return.
                try {
                    // Copies from the uri string of the document wrapper built from the video
                    // path. A failed copy is reported instead of "Saved...".
                    saved = FilePathUtility.moveFile(this, file.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    Toast.makeText(VIdeoViewerActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The media scan runs only after a successful copy, on the url field rather than
                // on path.
                iUtils.scanFile(VIdeoViewerActivity.this, url);
                Toast.makeText(VIdeoViewerActivity.this, "Saved...", Toast.LENGTH_SHORT).show();
            } else {

                String urlPath = path.split("//")[1];
                File sourceLocation = new File(urlPath);
                // The name is everything after the last "/". For "/storage/s/a.mp4" that gives
                // "a.mp4". A path with no "/" gives the whole string.
                String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
                Status status = new Status(sourceLocation, fileName, urlPath);
                try {
                    // The cast needs the video view's parent to be a RelativeLayout. A
                    // ClassCastException is thrown inside the try, so it also ends in the failure
                    // toast.
                    Common.copyFile(status, this, (RelativeLayout) videoView.getParent());
                } catch (Exception e) {
                    Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
                }
            }
        } else {

            String urlPath = path.split("//")[1];
            File sourceLocation = new File(urlPath);
            String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
            Status status = new Status(sourceLocation, fileName, urlPath);
            try {
                Common.copyFile(status, this, (RelativeLayout) videoView.getParent());
            } catch (Exception e) {
                Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike shareToTargetApp, no package is set, so any app that accepts video/mp4 can receive
     * the file.
     */
    public void shareVideo() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Uri uri = Uri.parse(path);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/mp4");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapping in a chooser shows the picker every time instead of reusing a default
            // handler.
            startActivity(Intent.createChooser(shareIntent, "Share Via"));

        } else {
            Toast.makeText(this, "Share your Text", Toast.LENGTH_SHORT).show();

            String filePath = path.split("//")[1];

            Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(filePath));

            // On this branch the intent is started without a chooser, so the system decides
            // whether to ask.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, videoUri);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(share);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // savedInstanceState is non-null whenever onRestoreInstanceState is called, so reading
        // from it directly is safe here.
        playbackPosition = savedInstanceState.getInt("Position");
        videoView.seekTo(playbackPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current position is saved before pausing, so the restored seek returns to where
        // playback was.
        outState.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();

    }

    /**
     * Only animates the dialog; it does not track the ad load. It runs 20 steps of 5 with 200 ms
     * sleeps, so the bar reaches 100 after about 4 seconds. The step lands exactly on 100, which
     * both ends the loop and triggers the dismiss.
     */
    public void startProgressSimulation() {
        progress = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress += 5;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The dialog is read from the field at post time. A dialog created by a later
                    // click would receive these updates.
                    progressHandler.post(new Runnable() {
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
     * Uses the deprecated per-type NetworkInfo query and reports true only when mobile data or
     * Wi-Fi is connected. Other transports, such as Ethernet, count as offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a transport type the device lacks, so each result is
        // null-checked before its state is read.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);

    }
}
