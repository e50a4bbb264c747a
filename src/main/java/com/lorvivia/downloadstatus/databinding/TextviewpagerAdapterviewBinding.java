/*
 * Inflates or wraps the textviewpager_adapterview layout, a RelativeLayout root containing a
 * TextView and a LinearLayout, and exposes both as fields. inflate delegates to bind. bind looks
 * each child up through d_2.f and throws a NullPointerException naming the first one that is null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class TextviewpagerAdapterviewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final TextView textstatus;
    @NonNull
    public final LinearLayout textviewlayout;

    private TextviewpagerAdapterviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textstatus, @NonNull LinearLayout textviewlayout) {
        this.rootView = rootView;
        this.textstatus = textstatus;
        this.textviewlayout = textviewlayout;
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
    public static TextviewpagerAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextviewpagerAdapterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only on request after inflation, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.textviewpager_adapterview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextviewpagerAdapterviewBinding bind(@NonNull View rootView) {
        int id;
        // The block's label gives both null checks one exit; id is set before each lookup, so a
        // missing textviewlayout leaves id as R.id.textviewlayout.
        missingId: {
            id = R.id.textstatus;
            TextView textstatus = (TextView) d_2.f(rootView, id);
            if (textstatus == null) {
                break missingId;
            }
            id = R.id.textviewlayout;
            LinearLayout textviewlayout = (LinearLayout) d_2.f(rootView, id);
            if (textviewlayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TextviewpagerAdapterviewBinding((RelativeLayout) rootView, textstatus,
                    textviewlayout);
        }
        // Builds the error message from the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
