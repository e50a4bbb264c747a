/*
 * Binds the activity_save_status layout, giving typed access to its CoordinatorLayout root, a
 * TabLayout and a ViewPager. inflate inflates the layout and passes the tree to bind, and bind may
 * also be called directly on an existing tree. bind looks up the tabs and then the pager, and
 * returns only when both are present.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class ActivitySaveStatusBinding {
    private final CoordinatorLayout rootView;

    /**
     * The same object as rootView, because bind assigns the root here instead of looking up a
     * child view.
     */
    public final CoordinatorLayout htabMaincontent;

    public final TabLayout htabTabs;

    public final ViewPager htabViewpager;

    private ActivitySaveStatusBinding(CoordinatorLayout rootView, CoordinatorLayout htabMaincontent, TabLayout htabTabs, ViewPager htabViewpager) {
        this.rootView = rootView;
        this.htabMaincontent = htabMaincontent;
        this.htabTabs = htabTabs;
        this.htabViewpager = htabViewpager;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    public static ActivitySaveStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySaveStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView afterwards rather than by the inflater, so attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_save_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySaveStatusBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The root is cast before the lookups, so a root of the wrong type throws
            // ClassCastException instead of the missing-view message.
            CoordinatorLayout htabMaincontent = (CoordinatorLayout) rootView;

            id = R.id.htab_tabs;
            TabLayout htabTabs = (TabLayout) rootView.findViewById(id);
            if (htabTabs == null) {
                break missingId;
            }

            // This lookup runs only if the tabs were found, so only one missing id is ever
            // reported.
            id = R.id.htab_viewpager;
            ViewPager htabViewpager = (ViewPager) rootView.findViewById(id);
            if (htabViewpager == null) {
                break missingId;
            }

            return new ActivitySaveStatusBinding((CoordinatorLayout) rootView, htabMaincontent,
                    htabTabs, htabViewpager);
        }
        // Only break reaches this code, with id set to the id whose lookup returned null, and that
        // name is placed in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
