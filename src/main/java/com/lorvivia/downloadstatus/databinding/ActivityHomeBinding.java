/*
 * Binds the activity_home layout, whose root is a DrawerLayout holding a required NavigationView.
 * inflate feeds a freshly inflated tree into bind, and bind validates the tree and either returns
 * the binding or throws.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvivia.downloadstatus.R;

public final class ActivityHomeBinding {
    private final DrawerLayout rootView;

    /**
     * The same object as rootView, because the drawer is the layout root and is not a separate
     * child.
     */
    public final DrawerLayout drawerLayout;

    public final NavigationView navView;

    private ActivityHomeBinding(DrawerLayout rootView, DrawerLayout drawerLayout, NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public DrawerLayout getRootLayout() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it afterwards when requested, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHomeBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The cast happens first, so a root of any other type fails with ClassCastException
            // rather than the missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.nav_view;
            NavigationView navView = (NavigationView) rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, navView);
        }
        // navView is the only lookup, so the message always names nav_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
