/*
 * Inflates or wraps the save_item_status layout, whose root must be a CardView, and exposes its
 * thumbnail ImageView, RelativeLayout and save and share ImageButtons as final fields. Both
 * inflate methods go through bind. bind finds the four children by id in a fixed order. The first
 * absent child stops construction with a NullPointerException naming its resource.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorvivia.downloadstatus.R;

public final class SaveItemStatusBinding {
    private final CardView rootView;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final ImageButton save;
    @NonNull
    public final ImageButton share;

    private SaveItemStatusBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rl1, @NonNull ImageButton save, @NonNull ImageButton share) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.rl1 = rl1;
        this.save = save;
        this.share = share;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @NonNull
    public static SaveItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot apply container layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveItemStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; a true attachToParent adds the view afterwards and so
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.save_item_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveItemStatusBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id ahead of each findViewById keeps it equal to the last id tried, which after
        // a break is the missing one, e.g. R.id.rl1 if the RelativeLayout is absent.
        missingId: {
            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.save;
            ImageButton save = (ImageButton) rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.share;
            ImageButton share = (ImageButton) rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            // A root other than CardView makes this cast throw ClassCastException.
            return new SaveItemStatusBinding((CardView) rootView, ivThumbnail, rl1, save, share);
        }
        // getResourceName converts the id into its qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
