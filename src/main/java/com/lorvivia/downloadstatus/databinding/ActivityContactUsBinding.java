/*
 * Wraps the activity_contact_us layout, exposing its ConstraintLayout root and one required
 * TextView. A caller gets an instance from inflate or from bind on a tree it already holds, and
 * bind throws if that TextView is absent.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivia.downloadstatus.R;

public final class ActivityContactUsBinding {
    private final ConstraintLayout rootView;

    public final TextView textSlideshow;

    private ActivityContactUsBinding(ConstraintLayout rootView, TextView textSlideshow) {
        this.rootView = rootView;
        this.textSlideshow = textSlideshow;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so a null parent is only allowed when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactUsBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // This is the only lookup, so on failure the message always names text_slideshow.
            id = R.id.text_slideshow;
            TextView textSlideshow = (TextView) rootView.findViewById(id);
            if (textSlideshow == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not a
            // ConstraintLayout surfaces here as ClassCastException.
            return new ActivityContactUsBinding((ConstraintLayout) rootView, textSlideshow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
