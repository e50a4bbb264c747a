/*
 * Inflates or wraps the nav_header_home layout, whose root is a LinearLayout; it exposes no child
 * views, only the root.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivia.downloadstatus.R;

public final class NavHeaderHomeBinding {
    private final LinearLayout rootView;

    private NavHeaderHomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment happens on the next lines and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.nav_header_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderHomeBinding bind(@NonNull View rootView) {
        // There are no child lookups whose failure would reject a bad argument, so a null root is
        // refused here with a NullPointerException despite the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new NavHeaderHomeBinding((LinearLayout) rootView);
    }
}
