/*
 * Fills a RecyclerView with one thumbnail per image URL, loading each through Glide, and opens
 * Image_Status_All_View with the tapped cell's URL. The row count comes from imageUrls alone.
 * addImageToGallery is separate from binding: it records a file path in the MediaStore image
 * table.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;

public class Adapter_All_ImageStatus extends RecyclerView.Adapter<Adapter_All_ImageStatus.ProgrammingViewHolder> {


    public String[] imagePaths;
    private Context context;
    public String[] imageUrls;
    public String[] imageAltUrls;

    /**
     * The arrays are stored as given, not copied. imageUrls must not be null, because getItemCount
     * reads its length.
     */
    public Adapter_All_ImageStatus(Context context, String[] imageUrls, String[] imageAltUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageAltUrls = imageAltUrls;
    }

    /**
     * Inserts a row into the external images collection that points at filePath through the DATA
     * column. The MIME type is fixed to JPEG and the date taken is the current time in
     * milliseconds.
     */
    public void addImageToGallery(String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public int getItemCount() {
        // Six URLs give six cells. Any change to imageUrls needs a notify call before the list
        // shows it.
        return imageUrls.length;
    }


    /**
     * Glide's thumbnail(0.5f) first shows the same image at half the view's size while the
     * full-size load finishes.
     */
    @Override
    public void onBindViewHolder(final Adapter_All_ImageStatus.ProgrammingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
        Glide.with(context)
                .load(imageUrls[position])
                .thumbnail(0.5f)
                .into(holder.imageView);

        // The listener is set again on every bind, so a recycled holder opens the URL of the row
        // it now shows rather than its old one.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Image_Status_All_View.class);
                // The URL is passed under the key "imagestatus", and the receiving screen has to
                // read that same key.
                intent.putExtra("imagestatus", imageUrls[position]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Adapter_All_ImageStatus.ProgrammingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout.xml
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imagestatus_adapterview, parent, false);
        // The row is inflated with the parent so it gets the parent's layout params, but it is not
        // attached; RecyclerView adds it itself.
        return new Adapter_All_ImageStatus.ProgrammingViewHolder(view);
    }


    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        // Basic Items that represent a row in the list


        public LinearLayout layout;

        public ImageView imageView;


        public ProgrammingViewHolder(View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.abc);
            this.imageView = itemView.findViewById(R.id.imagestatus_adapter);

        }
    }
}
