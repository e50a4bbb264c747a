package com.lorvivia.downloadstatus.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_VideoPlay;
import com.lorvivia.downloadstatus.model.Status;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until the first onCreateViewHolder; every later use depends on it.
     */
    private Context context;
    private final List<Status> videoList;


    /**
     * Passed on to Common.copyFile on each save and not used otherwise.
     */
    private final RelativeLayout container;

    public VideoAdapter(List<Status> videoList, RelativeLayout container) {
        this.videoList = videoList;
        this.container = container;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Stores the parent's context for the bind, share, open and save code that follows.
        context = parentView.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_status, parentView, false);
        return new ItemViewHolder(view);
    }

    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Status status = videoList.get(position);


        // Glide decodes the status file into a drawable as the thumbnail.
        Glide
                .with(context)
                .asDrawable()
                .load(status.getFile())
                .into(itemViewHolder.imageView);


        // Share and open both receive the Status captured at bind time.
        itemViewHolder.share.setOnClickListener(view -> onShareClick(status, view));

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layoutView = inflater.inflate(R.layout.view_video_full_screen, null);

        // The bind-time position is the index sent to the player.
        itemViewHolder.imageView.setOnClickListener(view -> openStatusAt(status, position, view));

        itemViewHolder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(20L);
                }

                // Any exception thrown here is dropped, with no log or message.
                try {
                    Common.copyFile(status, context, container);
                } catch (Exception e) {
                }
            }

        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges RecyclerView's raw-typed call; the cast holds because onCreateViewHolder only
        // creates ItemViewHolder.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    private void onShareClick(Status status, View view) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20L);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, "Download Now: " + "https://app-link.example/share");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + status.getFile().getAbsolutePath()));
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }

    /**
     * Sends the absolute file path as "path" and the list index as "position".
     */
    private void openStatusAt(Status status, int index, View view) {
        Intent intent = new Intent(context, Whatsapp_Saver_VideoPlay.class);
        intent.putExtra("path", status.getFile().getAbsolutePath());
        intent.putExtra("position", index);
        context.startActivity(intent);
    }



    @Override
    public int getItemCount() {
        // The count is the current size of the list passed to the constructor.
        return videoList.size();
    }

}
