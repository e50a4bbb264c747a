/*
 * Acts as the launch screen and as a router for notification taps. onCreate reads the intent
 * extras in a fixed order. A "url" opens Home and then the link, and a "status" or "imagestatus"
 * value is passed to its full-screen viewer; in each of these cases this activity finishes. With
 * none of them, permission() asks for storage write access. onRequestPermissionsResult then either
 * asks again through a dialog or creates the Status Download folder under Downloads and moves on
 * to Home.
 */
package com.lorvivia.downloadstatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.lorvivia.downloadstatus.imagestatus.Imagestatus_notification_view;
import com.lorvivia.downloadstatus.textstatus.fullscreen_notification_status;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;

public class MainActivity extends AppCompatActivity {
    private String savedTreeUri;
    public Bundle bundle;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        AlertDialog.Builder dialogBuilder;
        // Only code 99 is handled, which is the code permission() uses; any other request code
        // does nothing here.
        switch (requestCode) {
            case 99: {
                // An empty result array means the request was interrupted. A denial asks again only
                // while the system would still show the request: once it is denied for good, or on
                // a version that never grants it, Home opens without it.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Allow Permission");
                    dialogBuilder.setMessage("The App needs Storage related Permission to Work Properly\n(Example: Saving Statuses)\n\nPlease Grant the Permission!");
                    // The dialog can't be dismissed, so the only way out is "ok", which asks
                    // again.
                    dialogBuilder.setCancelable(false);

                    dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            permission();
                        }
                    });
                    dialogBuilder.show();
                } else {
                    String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                    // The folder sits directly under the public Downloads directory; mkdir creates
                    // only this last level, and an existing folder is left as it is.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Status Download");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    // Home is opened once storage access is granted or can no longer be asked for,
                    // and this activity is closed so Back doesn't return to it.
                    startActivity(new Intent(this, Home.class));
                    finish();
                }
            }
        }
    }

    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why these window
        // calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The checks run in order, so an intent carrying both "url" and "status" takes only
            // the link branch.
            if (bundle.getString("url") != null) {
                // Home is launched first, so it is already open whatever happens with the link
                // below.
                Intent i = new Intent(MainActivity.this, Home.class);
                startActivity(i);
                String url = bundle.getString("url");

                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the package makes startActivity throw ActivityNotFoundException when
                // Chrome is absent, which sends control to the fallback below.
                webIntent.setPackage("com.android.chrome");
                try {
                    startActivity(webIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    webIntent.setPackage(null);
                    try {
                        startActivity(webIntent);
                    } catch (ActivityNotFoundException noViewer) {
                        // No app can open the link: the user stays in Home.
                    }
                }
                finish();


            } else if (bundle.getString("status") != null) {

                Intent i = new Intent(MainActivity.this, fullscreen_notification_status.class);
                // The value is copied into a new intent under the same key, so the viewer reads
                // "status" just as it arrived here.
                i.putExtra("status", bundle.getString("status"));
                startActivity(i);


                finish();
            } else if (bundle.getString("imagestatus") != null) {

                // Same forwarding as for "status", with the "imagestatus" key and its own viewer.
                Intent i = new Intent(MainActivity.this, Imagestatus_notification_view.class);
                i.putExtra("imagestatus", bundle.getString("imagestatus"));
                startActivity(i);


                finish();
            } else {
                // Extras that match none of the three keys are treated like a plain launch, and
                // storage access is requested.
                permission();

            }

        } else {
            permission();

        }




    }

    /**
     * Both branches make the same request with code 99, so the answer always reaches the case 99
     * branch of onRequestPermissionsResult, whether or not a rationale would be shown.
     */
    public void permission() {
        boolean result = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);

        } else {


            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    99);
        }
    }
}
