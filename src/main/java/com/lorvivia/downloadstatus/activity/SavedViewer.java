/*
 * Displays a saved status file either as a zoomable image or as a video, depending on whether its
 * type contains "image". The back, share, delete and repost views each get a
 * SavedViewerClickListener holding this activity and a distinct code. The two share helpers wrap a
 * file path in a FileProvider content Uri and send it with the given MIME type, one through an
 * open chooser and one limited to a fixed package. The delete view is hidden from API 30 on.
 */
package com.lorvivia.downloadstatus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;

import listeners.SavedViewerClickListener;
import listeners.VideoPreparedListener;

public class SavedViewer extends AppCompatActivity {

    public VideoView videoView;
    public ImageView imageView;
    public String filePath;
    public String fileType;
    public LinearLayout delete, shareButton, rePostButton;
    public static final int initialState = 0x00000000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_viewer);

        // getExtras returns null when the activity is started without extras, so the "path" and
        // "type" extras are required; a missing type fails at the contains check below.
        Bundle extra = getIntent().getExtras();
        filePath = extra.getString("path");
        fileType = extra.getString("type");
        extra.getString("pack");

        imageView = findViewById(R.id.saved_image); //imgView
        new PhotoViewAttacher(imageView);

        videoView = findViewById(R.id.saved_video); //VideoView

        shareButton = findViewById(R.id.s_btn_share); //LinearLayout
        rePostButton = findViewById(R.id.s_btn_re_post);  //LinearLayout
        delete = findViewById(R.id.s_btn_delete); //LinearLayout

        // Codes by button: 0 back, 1 share, 2 delete, 3 repost.
        findViewById(R.id.back).setOnClickListener(new SavedViewerClickListener(this, 0));

        // Substring test: "image/jpeg" shows the image view, while anything else, such as
        // "video/mp4", is treated as video.
        if (fileType.contains("image")) {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(filePath).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            Uri videoUri = Uri.parse(filePath);
            videoView.setVideoURI(videoUri);
            // Playback setup is left to VideoPreparedListener, which is given this activity.
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
        }

        shareButton.setOnClickListener(new SavedViewerClickListener(this, 1));

        delete.setOnClickListener(new SavedViewerClickListener(this, 2));

        rePostButton.setOnClickListener(new SavedViewerClickListener(this, 3));

        // Delete is only offered below API 30 (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

    }

    // ----------------------- Share function -----------------------
    public void shareFile(String fileType, String filePath) {
        // The type passed in becomes the MIME type. The content Uri uses the package name plus
        // ".provider" as its authority, and the app name travels as the message text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(fileType);
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    // ----------------------- whatsapp function for share -----------------------
    public void shareToWhatsApp(String fileType, String filePath) {
        // Built like shareFile but limited to one fixed package; any exception from startActivity
        // is reported as that app not being installed.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(fileType);
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        shareIntent.setPackage("com.whatsapp");
        try {
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
