/*
 * Exposes the activity_imagestatus_notification_view layout as typed fields: a zoomable PhotoView,
 * the RelativeLayout root and an inner LinearLayout. inflate builds the tree and passes it to
 * bind, or a caller may bind an existing tree directly. bind requires both children to be present
 * and throws on the first one it cannot find.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivia.downloadstatus.R;

public final class ActivityImagestatusNotificationViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as PhotoView, so the layout's imageView must be that class or the cast in bind fails
     * before the null check.
     */
    public final PhotoView imageView;

    public final RelativeLayout layout;

    public final LinearLayout textviewlayout;

    private ActivityImagestatusNotificationViewBinding(RelativeLayout rootView, PhotoView imageView, RelativeLayout layout, LinearLayout textviewlayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layout = layout;
        this.textviewlayout = textviewlayout;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static ActivityImagestatusNotificationViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImagestatusNotificationViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment to parent is done manually after inflation, so a null parent is only allowed
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_imagestatus_notification_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImagestatusNotificationViewBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // This runs before the root is cast, so a missing imageView is reported even when the
            // root has the wrong type.
            id = R.id.imageView;
            PhotoView imageView = (PhotoView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The root is reused as layout instead of being looked up, so this field always
            // matches getRootLayout().
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.textviewlayout;
            LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
            if (textviewlayout == null) {
                break missingId;
            }

            return new ActivityImagestatusNotificationViewBinding((RelativeLayout) rootView, imageView,
                    layout, textviewlayout);
        }
        // Only break reaches this code, so id names the first absent child, either imageView or
        // textviewlayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
