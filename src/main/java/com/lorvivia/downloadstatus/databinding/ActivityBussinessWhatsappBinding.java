/*
 * Turns the activity_bussiness_whatsapp layout into an object with typed handles to its root
 * CoordinatorLayout, tab strip and pager. Either inflate builds the view tree and passes it to
 * bind, or a caller hands an existing tree straight to bind. bind checks that every required child
 * is present and returns a filled instance, or throws naming the first id it could not find.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class ActivityBussinessWhatsappBinding {
    private final CoordinatorLayout rootView;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of
     * searching for a child.
     */
    public final CoordinatorLayout htabMaincontent;

    public final TabLayout htabTabs;

    public final ViewPager htabViewpager;

    private ActivityBussinessWhatsappBinding(CoordinatorLayout rootView, CoordinatorLayout htabMaincontent, TabLayout htabTabs, ViewPager htabViewpager) {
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

    public static ActivityBussinessWhatsappBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBussinessWhatsappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done separately with
        // addView. This means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bussiness_whatsapp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBussinessWhatsappBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another view type fails with
            // ClassCastException rather than the missing-view message.
            CoordinatorLayout htabMaincontent = (CoordinatorLayout) rootView;

            id = R.id.htab_tabs;
            TabLayout htabTabs = (TabLayout) rootView.findViewById(id);
            if (htabTabs == null) {
                break missingId;
            }

            id = R.id.htab_viewpager;
            ViewPager htabViewpager = (ViewPager) rootView.findViewById(id);
            if (htabViewpager == null) {
                break missingId;
            }

            return new ActivityBussinessWhatsappBinding((CoordinatorLayout) rootView, htabMaincontent,
                    htabTabs, htabViewpager);
        }
        // Reached only through a break, with id holding the first lookup that came back null. For
        // example, if the tabs are found but the pager is not, id is R.id.htab_viewpager and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
