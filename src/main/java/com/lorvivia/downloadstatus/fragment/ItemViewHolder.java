/*
 * Holds the thumbnail view and the save and share buttons of one inflated status item, looked up
 * once by id so the adapter can bind them without searching again.
 */
package com.lorvivia.downloadstatus.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivia.downloadstatus.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageButton save;
    public ImageButton share;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.imageView =  itemView.findViewById(R.id.ivThumbnail);
        this.save =  itemView.findViewById(R.id.save);
        this.share =  itemView.findViewById(R.id.share);
    }

}
