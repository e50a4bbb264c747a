/*
 * Binds each saved video to the image adapter's row layout and holder type, and Glide draws a
 * frame of the video file as the thumbnail. Each row's Status is captured in its click lambdas at
 * bind time, so share and open use that object instead of looking the position up again. Share
 * vibrates for 20 ms and sends the file as video/mp4. Open passes the path and a video MIME type
 * to SavedViewer.
 */
package com.lorvivia.downloadstatus.savestatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.activity.SavedViewer;
import com.lorvivia.downloadstatus.databinding.SaveItemStatusBinding;
import com.lorvivia.downloadstatus.model.Status;

import java.util.List;

/**
 * Rows of saved videos: a tap opens SavedViewer, share sends the file.
 */
public class save_VideoAdapter extends RecyclerView.Adapter<save_ImageAdapter.ViewHolder> {

    private final List<Status> videoList;
    /**
     * Set in onCreateViewHolder and read by both static click handlers, which take the adapter as
     * an argument to reach it.
     */
    private Context context;

    public save_VideoAdapter(List<Status> videoList) {
        this.videoList = videoList;
    }

    @Override
    public save_ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new save_ImageAdapter.ViewHolder(SaveItemStatusBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(save_ImageAdapter.ViewHolder holder, int position) {
        Status status = videoList.get(position);
        Glide.with(context).load(status.getFile()).into(holder.binding.ivThumbnail);
        holder.binding.share.setOnClickListener(view -> onShareClick(this, status, view));
        // index and view are passed along, but openStatusAt reads only the captured status.
        holder.binding.ivThumbnail.setOnClickListener(view -> openStatusAt(this, status, position, view));
    }

    public static void onShareClick(save_VideoAdapter adapter, Status status, View view) {
        Vibrator vibrator = (Vibrator) adapter.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect needs API 26; older devices take the duration-only call.
            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20L);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, "Download Now: " + "https://app-link.example/share");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + status.getFile().getAbsolutePath()));
        adapter.context.startActivity(Intent.createChooser(intent, "Share video"));
    }

    // Opens the clicked video in SavedViewer, which plays it.
    public static void openStatusAt(save_VideoAdapter adapter, Status status, int index, View view) {
        Intent intent = new Intent(adapter.context, SavedViewer.class);
        intent.putExtra("path", status.getPath());
        intent.putExtra("type", "video/*");
        adapter.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
