/*
 * Inflates or wraps the item_status layout, whose root must be a CardView, and exposes its
 * thumbnail ImageView, RelativeLayout and save and share ImageButtons as final fields. Inflation
 * always goes through bind. bind finds the four children with findViewById in a fixed order and
 * stops at the first one that is absent. If any is absent, no instance is created and a
 * NullPointerException carries that view's resource name.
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

public final class ItemStatusBinding {
    private final CardView rootView;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final ImageButton save;
    @NonNull
    public final ImageButton share;

    private ItemStatusBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rl1, @NonNull ImageButton save, @NonNull ImageButton share) {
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
    public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view only afterwards means a caller passing
        // true with a null parent gets a NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatusBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is updated before every lookup so that, once a null result breaks out of
        // the block, it names exactly the missing child; the lookup order decides which id is
        // reported when several are absent.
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

            // Casting the root fails with ClassCastException if item_status's top view is not a
            // CardView.
            return new ItemStatusBinding((CardView) rootView, ivThumbnail, rl1, save, share);
        }
        // getResourceName yields the package-qualified name, making the exception message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
