/*
 * Binds the activity_directmessage layout, giving typed access to a description label, three text
 * inputs, a country-picker row and a send button under a LinearLayout root. inflate creates the
 * tree and passes it to bind, while bind alone wraps a tree that already exists. bind looks up the
 * six required children in a fixed order and stops at the first one that is missing, so an
 * instance always has every field non-null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lorvivia.downloadstatus.R;

public final class ActivityDirectmessageBinding {
    private final LinearLayout rootView;

    /**
     * Every public field is final and assigned once by the private constructor, so the set of
     * views can never change after bind returns.
     */
    public final TextView description;

    public final EditText isdCode;

    public final EditText messagetext;

    public final EditText numberEntry;

    public final LinearLayout selectCountry;

    public final MaterialButton sendmessage;

    private ActivityDirectmessageBinding(LinearLayout rootView, TextView description, EditText isdCode, EditText messagetext, EditText numberEntry, LinearLayout selectCountry, MaterialButton sendmessage) {
        this.rootView = rootView;
        this.description = description;
        this.isdCode = isdCode;
        this.messagetext = messagetext;
        this.numberEntry = numberEntry;
        this.selectCountry = selectCountry;
        this.sendmessage = sendmessage;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static ActivityDirectmessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDirectmessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView manually leaves bind working
        // on the layout root itself, not on the parent. A null parent combined with attachToParent
        // true would fail at addView.
        View root = inflater.inflate(R.layout.activity_directmessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDirectmessageBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // Lookups run in declaration order, and id is overwritten before each one. If, say,
            // isdCode and numberEntry were both absent, the exception would name only isdCode
            // because the break happens there first.
            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.isdCode;
            EditText isdCode = (EditText) rootView.findViewById(id);
            if (isdCode == null) {
                break missingId;
            }

            id = R.id.messagetext;
            EditText messagetext = (EditText) rootView.findViewById(id);
            if (messagetext == null) {
                break missingId;
            }

            id = R.id.numberEntry;
            EditText numberEntry = (EditText) rootView.findViewById(id);
            if (numberEntry == null) {
                break missingId;
            }

            // This child is cast to LinearLayout, so the layout must declare selectCountry as that
            // type or the cast fails before the null check.
            id = R.id.selectCountry;
            LinearLayout selectCountry = (LinearLayout) rootView.findViewById(id);
            if (selectCountry == null) {
                break missingId;
            }

            id = R.id.sendmessage;
            MaterialButton sendmessage = (MaterialButton) rootView.findViewById(id);
            if (sendmessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all six lookups have passed.
            return new ActivityDirectmessageBinding((LinearLayout) rootView, description, isdCode,
                    messagetext, numberEntry, selectCountry, sendmessage);
        }
        // The resource name of the failing id is appended to the fixed message prefix, so the
        // exception text identifies exactly one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
