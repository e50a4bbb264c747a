/*
 * Inflates or wraps the my_dialog layout, a LinearLayout holding exit and stay Buttons and an
 * ImageView, and keeps those three views as final fields. inflate hands the new view to bind. bind
 * finds the three views with findViewById and fails fast with a NullPointerException naming the
 * first one it cannot find.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivia.downloadstatus.R;

public final class MyDialogBinding {
    private final LinearLayout rootView;
    @NonNull
    public final Button exit;
    @NonNull
    public final ImageView getusermessage;
    @NonNull
    public final Button stay;

    private MyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button exit, @NonNull ImageView getusermessage, @NonNull Button stay) {
        this.rootView = rootView;
        this.exit = exit;
        this.getusermessage = getusermessage;
        this.stay = stay;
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
    public static MyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root keeps no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws at addView, since attaching is done by
        // hand after inflation.
        View root = inflater.inflate(R.layout.my_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the name of the absent view ready for the
        // message; exit is checked before getusermessage and stay.
        missingId: {
            id = R.id.exit;
            Button exit = (Button) rootView.findViewById(id);
            if (exit == null) {
                break missingId;
            }
            id = R.id.getusermessage;
            ImageView getusermessage = (ImageView) rootView.findViewById(id);
            if (getusermessage == null) {
                break missingId;
            }
            id = R.id.stay;
            Button stay = (Button) rootView.findViewById(id);
            if (stay == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new MyDialogBinding((LinearLayout) rootView, exit, getusermessage, stay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
