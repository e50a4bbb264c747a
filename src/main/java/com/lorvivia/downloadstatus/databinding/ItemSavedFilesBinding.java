/*
 * Inflates or wraps the item_saved_files layout and keeps typed references to its thumbnail
 * ImageView, a RelativeLayout and two ImageButtons, so callers can reach them without looking them
 * up again. Both inflate overloads end in bind. bind looks up each required child by resource id
 * and builds the instance only when all four are found. Otherwise it throws a NullPointerException
 * naming the first id that came back null. The root view must be a MaterialCardView, because bind
 * casts it to one.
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

import com.bumptech.glide.d_2;
import com.google.android.material.card.MaterialCardView;
import com.lorvivia.downloadstatus.R;

public final class ItemSavedFilesBinding {
    private final MaterialCardView rootView;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final ImageButton save;
    @NonNull
    public final ImageButton share;

    private ItemSavedFilesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rl1, @NonNull ImageButton save, @NonNull ImageButton share) {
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
    public MaterialCardView getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemSavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout attributes from the XML are not applied until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching happens below, so a true attachToParent requires a non-null parent or addView
        // throws.
        View root = inflater.inflate(R.layout.item_saved_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedFilesBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path; id is assigned
        // before each lookup, so after a break it still holds the id that was not found, e.g. a
        // layout lacking save leaves id equal to R.id.save.
        missingId: {
            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) d_2.f(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }
            id = R.id.rl1;
            RelativeLayout rl1 = (RelativeLayout) d_2.f(rootView, id);
            if (rl1 == null) {
                break missingId;
            }
            id = R.id.save;
            ImageButton save = (ImageButton) d_2.f(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = R.id.share;
            ImageButton share = (ImageButton) d_2.f(rootView, id);
            if (share == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a MaterialCardView.
            return new ItemSavedFilesBinding((MaterialCardView) rootView, ivThumbnail, rl1, save,
                    share);
        }
        // Turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
