/*
 * Binds a list of Status items to a RecyclerView of thumbnails, each with save and share buttons
 * and a tap that opens a full-screen pager. onCreateViewHolder stores the parent's Context, which
 * the binding code, the click handlers and imageClicked all use, so a holder must be created
 * before any of them runs. Saving hands the status and the container layout to Common.copyFile,
 * and sharing sends the file through a chooser.
 */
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
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager;
import com.lorvivia.downloadstatus.model.Status;

import java.text.SimpleDateFormat;
import java.util.List;

public  class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Rebuilt from the current list on every imageClicked call, so it stays null until the first
     * tap.
     */
    public String[] imagePaths;
    private final List<Status> imagesList;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Not set by the constructor; it is assigned in onCreateViewHolder from the parent view.
     */
    private Context context;
    /**
     * Passed unchanged to Common.copyFile on each save.
     */
    private final RelativeLayout container;

    /**
     * Typed overload called by the RecyclerView override below; position indexes imagesList
     * directly.
     */
    public void onBindViewHolder(final ItemViewHolder itemViewHolder,  final int position) {

        final Status status = this.imagesList.get(position);
        // Glide first shows a thumbnail at half the target size, then the full bitmap of the
        // status file.
        Glide
                        .with(this.context)
                .asBitmap()
                        .load(status.getFile())
                       .thumbnail(0.5f).into(itemViewHolder.imageView);
        itemViewHolder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect exists only from API 26; older devices use the duration-only
                // vibrate call, and both give a 20 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(20);
                }
                // Any exception from the copy is caught, so a failed save ends the click with no
                // further effect.
                try {
                    Common.copyFile(status, context,container);

                } catch (Exception e) {

                }
            }
        });
        itemViewHolder.share.setOnClickListener(view -> {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(20);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            intent.putExtra(Intent.EXTRA_TEXT, "Download Now: " + "https://share.example/app");
            // The stream is a file URI built from the absolute path of this item's file.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + status.getFile().getAbsolutePath()));
            context.startActivity(Intent.createChooser(intent, "Share image"));        });
        // The listener is given this adapter and the position at bind time.
        itemViewHolder.imageView.setOnClickListener(new ImageAdapterClickListener(this, position));
    }

    public ImageAdapter(List<Status> imagesList, RelativeLayout container) {
        this.imagesList = imagesList;
        this.container=container;

    }

    // Opens the image pager with all image paths, starting at the clicked position.
    public static void imageClicked(ImageAdapter imageAdapter, int position, View view) {

        // For example, with three statuses and a tap at position 1, this builds three absolute
        // paths and the pager opens on the second one.
        imageAdapter.imagePaths = new String[imageAdapter.imagesList.size()];
        for (int j = 0; j < imageAdapter.imagesList.size(); j++) {
            imageAdapter.imagePaths[j] = imageAdapter.imagesList.get(j).getFile().getAbsolutePath();
        }
        Intent intent = new Intent(imageAdapter.context, Whatsapp_Saver_ImageViewpager.class);
        intent.putExtra("url", imageAdapter.imagePaths);
        intent.putExtra("position", position);
        imageAdapter.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes the base holder type; the cast holds because onCreateViewHolder
        // returns only ItemViewHolder.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
      // Bind and click code can use context only after at least one holder has been created here.
      this.context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_status, parent, false);
        return new ItemViewHolder(itemView);
    }

}
