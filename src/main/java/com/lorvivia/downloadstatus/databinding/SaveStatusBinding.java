/*
 * Inflates or wraps the save_status layout, a ConstraintLayout whose only required child is a
 * RecyclerView. The RecyclerView is looked up by id in bind, and inflate always ends there too.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivia.downloadstatus.R;

public final class SaveStatusBinding {
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerview2;

    private SaveStatusBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerview2) {
        this.rootView = rootView;
        this.recyclerview2 = recyclerview2;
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
    public static SaveStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only afterwards and only on request, so a null parent is
        // fine unless attachToParent is true.
        View root = inflater.inflate(R.layout.save_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveStatusBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block only routes a missing recyclerview2 to the throw
        // below, with id already set to its resource.
        missingId: {
            id = R.id.recyclerview2;
            RecyclerView recyclerview2 = (RecyclerView) rootView.findViewById(id);
            if (recyclerview2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SaveStatusBinding((ConstraintLayout) rootView, recyclerview2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
