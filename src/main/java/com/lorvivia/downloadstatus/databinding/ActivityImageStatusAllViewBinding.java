/*
 * Wraps the activity_image_status_all_view layout: a RelativeLayout root containing an image view
 * and a LinearLayout. inflate inflates the layout and passes it to bind, and callers holding an
 * existing tree may call bind directly. bind returns an instance only when both required children
 * exist, and throws naming the first one that is missing.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvivia.downloadstatus.R;

public final class ActivityImageStatusAllViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imagestatusDownloadView;

    /**
     * This field is the root RelativeLayout itself, not a child found by id, so it always equals
     * getRootLayout().
     */
    public final RelativeLayout imagestatusDownloadViewLayout;

    public final LinearLayout textviewlayout;

    private ActivityImageStatusAllViewBinding(RelativeLayout rootView, ImageView imagestatusDownloadView, RelativeLayout imagestatusDownloadViewLayout, LinearLayout textviewlayout) {
        this.rootView = rootView;
        this.imagestatusDownloadView = imagestatusDownloadView;
        this.imagestatusDownloadViewLayout = imagestatusDownloadViewLayout;
        this.textviewlayout = textviewlayout;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static ActivityImageStatusAllViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageStatusAllViewBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Attachment is done afterwards with addView rather than by the inflater, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_image_status_all_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageStatusAllViewBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The image view is looked up before the root is cast, so a missing image view is
            // reported before any type check on the root.
            id = R.id.imagestatus_download_view;
            ImageView imagestatusDownloadView = (ImageView) rootView.findViewById(id);
            if (imagestatusDownloadView == null) {
                break missingId;
            }

            // This cast runs only after the first lookup passes, so a root that is not a
            // RelativeLayout throws ClassCastException at this point.
            RelativeLayout imagestatusDownloadViewLayout = (RelativeLayout) rootView;

            id = R.id.textviewlayout;
            // Looked up only if the image view was found, so at most one missing id is ever
            // reported.
            LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
            if (textviewlayout == null) {
                break missingId;
            }

            return new ActivityImageStatusAllViewBinding((RelativeLayout) rootView,
                    imagestatusDownloadView, imagestatusDownloadViewLayout, textviewlayout);
        }
        // The only way to reach this code is through break, so id always holds the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
