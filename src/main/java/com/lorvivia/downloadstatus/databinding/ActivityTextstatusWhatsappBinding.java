/*
 * Wraps an inflated activity_textstatus_whatsapp layout so callers reach its CoordinatorLayout
 * root, a TabLayout and a ViewPager through fields instead of their own lookups. Both inflate
 * overloads end in bind. bind looks up each child by id and either returns a complete instance or
 * throws with the name of an absent id, so a returned binding never holds a null view.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class ActivityTextstatusWhatsappBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills this field by casting the root itself
   * rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final TabLayout htabTabs;

  @NonNull
  public final ViewPager htabViewpager;

  private ActivityTextstatusWhatsappBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull TabLayout htabTabs,
      @NonNull ViewPager htabViewpager) {
    this.rootView = rootView;
    this.htabMaincontent = htabMaincontent;
    this.htabTabs = htabTabs;
    this.htabViewpager = htabViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextstatusWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextstatusWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root while still using parent for
    // its layout params. Passing true would return parent instead, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_textstatus_whatsapp, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextstatusWhatsappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout fails here with ClassCastException, before any
      // child is looked up.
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

      // Reached only when both children were found. If htab_tabs is present but htab_viewpager is
      // not, id still holds R.id.htab_viewpager at the break, and the exception message names that
      // resource.
      return new ActivityTextstatusWhatsappBinding((CoordinatorLayout) rootView, htabMaincontent,
          htabTabs, htabViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
