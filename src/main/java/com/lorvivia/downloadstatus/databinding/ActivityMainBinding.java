/*
 * Wraps the activity_main layout, exposing its LinearLayout root and two required TextViews.
 * inflate inflates the layout and then calls bind, and bind also works on a tree supplied by the
 * caller. bind checks text2 and then text5, and throws naming the first one that is missing, so a
 * returned instance never holds a null view.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivia.downloadstatus.R;

public final class ActivityMainBinding {
    private final LinearLayout rootView;

    /**
     * Refers to the root itself, so it is the same object that getRootLayout() returns.
     */
    public final LinearLayout layoutLinear;

    public final TextView text2;

    public final TextView text5;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout layoutLinear, TextView text2, TextView text5) {
        this.rootView = rootView;
        this.layoutLinear = layoutLinear;
        this.text2 = text2;
        this.text5 = text5;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the optional addView afterwards needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
            // before either text view is checked.
            LinearLayout layoutLinear = (LinearLayout) rootView;

            id = R.id.text2;
            TextView text2 = (TextView) rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            // Reached only after text2 was found, so if both are missing the exception names
            // text2.
            id = R.id.text5;
            TextView text5 = (TextView) rootView.findViewById(id);
            if (text5 == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, layoutLinear, text2, text5);
        }
        // getResourceName converts the failing id to its full resource name, which is appended to
        // the fixed prefix of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
