/*
 * Inflates or wraps the textstatus_adapterview layout, a RelativeLayout root holding a
 * LinearLayout, three ImageViews and a TextView, and keeps all five as fields. Both inflate
 * overloads delegate to bind. bind checks the five children by id in the order abc, btn3,
 * download, save, textstatus. The instance is built only when every one of them is found.
 * Otherwise a NullPointerException names the first child whose lookup returned null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivia.downloadstatus.R;

public final class TextstatusAdapterviewBinding {
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout abc;
    @NonNull
    public final ImageView btn3;
    @NonNull
    public final ImageView download;
    @NonNull
    public final ImageView save;
    @NonNull
    public final TextView textstatus;

    private TextstatusAdapterviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout abc, @NonNull ImageView btn3, @NonNull ImageView download, @NonNull ImageView save, @NonNull TextView textstatus) {
        this.rootView = rootView;
        this.abc = abc;
        this.btn3 = btn3;
        this.download = download;
        this.save = save;
        this.textstatus = textstatus;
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
    public static TextstatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root's layout params unresolved until the caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextstatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching follows by hand, so a true attachToParent
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.textstatus_adapterview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextstatusAdapterviewBinding bind(@NonNull View rootView) {
        int id;
        // Setting id immediately before each of the five lookups means the id left after a break
        // is the failing one; when several views are missing, the earliest in this order is the
        // one reported.
        missingId: {
            id = R.id.abc;
            LinearLayout abc = (LinearLayout) rootView.findViewById(id);
            if (abc == null) {
                break missingId;
            }
            id = R.id.btn3;
            ImageView btn3 = (ImageView) rootView.findViewById(id);
            if (btn3 == null) {
                break missingId;
            }
            id = R.id.download;
            ImageView download = (ImageView) rootView.findViewById(id);
            if (download == null) {
                break missingId;
            }
            id = R.id.save;
            ImageView save = (ImageView) rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }
            id = R.id.textstatus;
            TextView textstatus = (TextView) rootView.findViewById(id);
            if (textstatus == null) {
                break missingId;
            }

            // A non-RelativeLayout root makes this cast throw ClassCastException.
            return new TextstatusAdapterviewBinding((RelativeLayout) rootView, abc, btn3, download, save,
                    textstatus);
        }
        // getResourceName supplies the readable resource name, so the error identifies the exact
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
