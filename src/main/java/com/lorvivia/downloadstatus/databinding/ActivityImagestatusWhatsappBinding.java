/*
 * Binds the activity_imagestatus_whatsapp layout: a CoordinatorLayout root with a TabLayout and a
 * ViewPager. inflate creates the tree and calls bind, and bind can also wrap a tree that is
 * already inflated. Its children are found through d_2.f, and bind throws naming the first one
 * that comes back null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.d_2;
import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class ActivityImagestatusWhatsappBinding {
    private final CoordinatorLayout rootView;

    /**
     * The same instance as rootView, because bind casts the root rather than searching for this
     * view.
     */
    public final CoordinatorLayout htabMaincontent;

    public final TabLayout htabTabs;

    public final ViewPager htabViewpager;

    private ActivityImagestatusWhatsappBinding(CoordinatorLayout rootView, CoordinatorLayout htabMaincontent, TabLayout htabTabs, ViewPager htabViewpager) {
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

    public static ActivityImagestatusWhatsappBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImagestatusWhatsappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; addView does it afterwards when requested, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_imagestatus_whatsapp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImagestatusWhatsappBinding bind(View rootView) {
        // id is set before each lookup so a failure can name the missing view
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails here with
            // ClassCastException.
            CoordinatorLayout htabMaincontent = (CoordinatorLayout) rootView;

            id = R.id.htab_tabs;
            // The lookup goes through d_2.f instead of findViewById, and its result is
            // null-checked the same way.
            TabLayout htabTabs = (TabLayout) d_2.f(rootView, id);
            if (htabTabs == null) {
                break missingId;
            }

            id = R.id.htab_viewpager;
            ViewPager htabViewpager = (ViewPager) d_2.f(rootView, id);
            if (htabViewpager == null) {
                break missingId;
            }

            return new ActivityImagestatusWhatsappBinding((CoordinatorLayout) rootView, htabMaincontent,
                    htabTabs, htabViewpager);
        }
        // id holds the tabs id or the pager id, whichever lookup failed first, and its resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
