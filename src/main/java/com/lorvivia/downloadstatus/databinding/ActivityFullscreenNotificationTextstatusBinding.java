/*
 * Holds typed references for the activity_fullscreen_notification_textstatus layout: a
 * RelativeLayout root, a status TextView and the LinearLayout that contains it. A binding comes
 * from inflate, which inflates the layout and then binds it, or from bind on a tree that is
 * already inflated. bind throws on the first required child it cannot find.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivia.downloadstatus.R;

public final class ActivityFullscreenNotificationTextstatusBinding {
    private final RelativeLayout rootView;

    /**
     * This is the root RelativeLayout itself, so layout and getRootLayout() return the same
     * object.
     */
    public final RelativeLayout layout;

    public final TextView textstatus;

    public final LinearLayout textviewlayout;

    private ActivityFullscreenNotificationTextstatusBinding(RelativeLayout rootView, RelativeLayout layout, TextView textstatus, LinearLayout textviewlayout) {
        this.rootView = rootView;
        this.layout = layout;
        this.textstatus = textstatus;
        this.textviewlayout = textviewlayout;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static ActivityFullscreenNotificationTextstatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFullscreenNotificationTextstatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied with addView after inflation rather than being passed to the
        // inflater, so parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.activity_fullscreen_notification_textstatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFullscreenNotificationTextstatusBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The root is cast before the lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.textstatus;
            TextView textstatus = (TextView) rootView.findViewById(id);
            if (textstatus == null) {
                break missingId;
            }

            // This lookup runs only if textstatus was found, so a missing textviewlayout is
            // reported only when the first check has passed.
            id = R.id.textviewlayout;
            LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
            if (textviewlayout == null) {
                break missingId;
            }

            return new ActivityFullscreenNotificationTextstatusBinding((RelativeLayout) rootView, layout,
                    textstatus, textviewlayout);
        }
        // Reached only through break, after id has been set to the view that was not found.
        // getResourceName turns that id into the name shown in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
