/*
 * Binds each saved image to a grid row. The list belongs to the fragment and is held by reference,
 * so the fragment changes it and calls notifyDataSetChanged. The share button vibrates for 20 ms
 * and offers the file through a chooser. A thumbnail tap passes the path and an image MIME type to
 * SavedViewer.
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
 * Rows of saved images: a tap opens SavedViewer, share sends the file.
 */
public class save_ImageAdapter extends RecyclerView.Adapter<save_ImageAdapter.ViewHolder> {

    private final List<Status> imagesList;
    /**
     * Taken from the parent in onCreateViewHolder and read when binding and in imageClicked. This
     * works because RecyclerView creates a holder before binding one.
     */
    private Context context;

    public save_ImageAdapter(List<Status> imagesList) {
        this.imagesList = imagesList;
    }

    /**
     * Also the holder type of save_VideoAdapter, so both adapters inflate the same row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SaveItemStatusBinding binding;

        public ViewHolder(SaveItemStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(SaveItemStatusBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Status status = imagesList.get(position);
        Glide.with(context).load(status.getFile()).into(holder.binding.ivThumbnail);
        holder.binding.share.setOnClickListener(view -> {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older devices use the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(20);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            intent.putExtra(Intent.EXTRA_TEXT, "Download Now: " + "https://share.example/app");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + status.getFile().getAbsolutePath()));
            context.startActivity(Intent.createChooser(intent, "Share image"));
        });
        // The position captured at bind time is looked up in imagesList again when the thumbnail
        // is tapped.
        holder.binding.ivThumbnail.setOnClickListener(view -> imageClicked(this, position, view));
    }

    // Opens the clicked image in SavedViewer.
    public static void imageClicked(save_ImageAdapter adapter, int position, View view) {
        Intent intent = new Intent(adapter.context, SavedViewer.class);
        intent.putExtra("path", adapter.imagesList.get(position).getPath());
        intent.putExtra("type", "image/*");
        adapter.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }
}
