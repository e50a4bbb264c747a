/*
 * Inflates or wraps the items_statuses layout and exposes its CardView, two ImageViews and a
 * play-button ImageView as fields, with a RelativeLayout as the root. inflate always delegates to
 * bind. bind looks up card, downloadID, mainImageView and playButtonImage in that order through
 * d_2.f. When a lookup returns null, bind throws a NullPointerException that names the view. The
 * finished object simply holds the found views; it neither copies nor changes them.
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

public final class ItemsStatusesBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView downloadID;
    @NonNull
    public final ImageView mainImageView;
    @NonNull
    public final ImageView playButtonImage;

    private ItemsStatusesBinding(@NonNull RelativeLayout rootView, @NonNull CardView card, @NonNull ImageView downloadID, @NonNull ImageView mainImageView, @NonNull ImageView playButtonImage) {
        this.rootView = rootView;
        this.card = card;
        this.downloadID = downloadID;
        this.mainImageView = mainImageView;
        this.playButtonImage = playButtonImage;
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
    public static ItemsStatusesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container-based layout params are applied to the root at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemsStatusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the view is added
        // afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.items_statuses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemsStatusesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every null check a single exit to the throw below; setting id
        // just before each lookup keeps it pointing at the view that failed, e.g. a missing
        // mainImageView leaves id as R.id.mainImageView.
        missingId: {
            id = R.id.card;
            CardView card = (CardView) d_2.f(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.downloadID;
            ImageView downloadID = (ImageView) d_2.f(rootView, id);
            if (downloadID == null) {
                break missingId;
            }
            id = R.id.mainImageView;
            ImageView mainImageView = (ImageView) d_2.f(rootView, id);
            if (mainImageView == null) {
                break missingId;
            }
            id = R.id.playButtonImage;
            ImageView playButtonImage = (ImageView) d_2.f(rootView, id);
            if (playButtonImage == null) {
                break missingId;
            }

            // Requires the layout root to be a RelativeLayout, else ClassCastException.
            return new ItemsStatusesBinding((RelativeLayout) rootView, card, downloadID,
                    mainImageView, playButtonImage);
        }
        // Reaching here means one of the four lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
