/*
 * Inflates or wraps the save_image_status_adapterview layout, a RelativeLayout containing a
 * CardView and three ImageViews for download, thumbnail and share. inflate delegates to bind. bind
 * resolves each child through d_2.f and builds the instance only if all four are non-null. Note
 * that the card_view resource id is stored in the field cardView, so the field name and the id
 * differ.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class SaveImageStatusAdapterviewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView download;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView share;

    private SaveImageStatusAdapterviewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView, @NonNull ImageView download, @NonNull ImageView ivThumbnail, @NonNull ImageView share) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.download = download;
        this.ivThumbnail = ivThumbnail;
        this.share = share;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SaveImageStatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveImageStatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured manually after inflation, so passing true with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.save_image_status_adapterview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveImageStatusAdapterviewBinding bind(@NonNull View rootView) {
        int id;
        // Because id is overwritten before each lookup, a null result breaks out with id naming
        // that child; if both download and share are absent, download is reported since it is
        // checked first.
        missingId: {
            id = R.id.card_view;
            CardView cardView = (CardView) d_2.f(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.download;
            ImageView download = (ImageView) d_2.f(rootView, id);
            if (download == null) {
                break missingId;
            }
            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) d_2.f(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }
            id = R.id.share;
            ImageView share = (ImageView) d_2.f(rootView, id);
            if (share == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; another root type throws
            // ClassCastException.
            return new SaveImageStatusAdapterviewBinding((RelativeLayout) rootView, cardView, download,
                    ivThumbnail, share);
        }
        // Builds a message such as the full resource name of card_view when that view is the one
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
