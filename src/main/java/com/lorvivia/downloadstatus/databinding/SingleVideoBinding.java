/*
 * Inflates or wraps the single_video layout, a ConstraintLayout holding two TextViews, a
 * ProgressBar and a VideoView, and stores those four as final fields. inflate delegates to bind.
 * bind resolves discription, progressbar, title and videoview in that order through d_2.f. A null
 * result for any of them aborts construction with a NullPointerException that names the view. The
 * field names follow the resource ids exactly, including discription.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class SingleVideoBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView discription;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView title;
    @NonNull
    public final VideoView videoview;

    private SingleVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discription, @NonNull ProgressBar progressbar, @NonNull TextView title, @NonNull VideoView videoview) {
        this.rootView = rootView;
        this.discription = discription;
        this.progressbar = progressbar;
        this.title = title;
        this.videoview = videoview;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent triggers addView on parent after inflation, so parent must not be
        // null in that case.
        View root = inflater.inflate(R.layout.single_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break carries the failing id to the
        // message; if the VideoView is missing, id is R.id.videoview when control reaches the
        // throw.
        missingId: {
            id = R.id.discription;
            TextView discription = (TextView) d_2.f(rootView, id);
            if (discription == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) d_2.f(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) d_2.f(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.videoview;
            VideoView videoview = (VideoView) d_2.f(rootView, id);
            if (videoview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new SingleVideoBinding((ConstraintLayout) rootView, discription, progressbar, title,
                    videoview);
        }
        // Only reached when a lookup returned null; the message carries the full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
