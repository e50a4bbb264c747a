/*
 * Binds the activity_image_status layout, giving typed access to a progress bar and a RecyclerView
 * under a ConstraintLayout root. inflate produces the tree and hands it to bind, while bind alone
 * wraps a tree the caller already has. Children are located through d_2.f, and a null result from
 * it counts as missing and ends binding with an exception.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class ActivityImageStatusBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerview2;

    private ActivityImageStatusBinding(ConstraintLayout rootView, ProgressBar progressBar, RecyclerView recyclerview2) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerview2 = recyclerview2;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static ActivityImageStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView after inflation, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageStatusBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            id = R.id.progress_bar;
            // The child is found through d_2.f rather than findViewById. A null return is handled
            // the same way as in the other bindings.
            ProgressBar progressBar = (ProgressBar) d_2.f(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerview2;
            // Runs only if the progress bar was found, so if both children are missing only
            // progress_bar is reported.
            RecyclerView recyclerview2 = (RecyclerView) d_2.f(rootView, id);
            if (recyclerview2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after both lookups have succeeded.
            return new ActivityImageStatusBinding((ConstraintLayout) rootView, progressBar,
                    recyclerview2);
        }
        // id still holds the value set just before the failed lookup, and its resource name
        // completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
