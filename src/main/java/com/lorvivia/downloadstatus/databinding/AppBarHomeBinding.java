/*
 * Binds the app_bar_home layout: a CoordinatorLayout root holding a FrameLayout, a TabLayout, a
 * ViewPager, a LinearLayoutCompat and an androidx Toolbar. inflate inflates detached, adds the
 * root to parent on request, and hands it to bind. bind searches for the five children with
 * findViewById in a fixed order, builds the binding once every one is found, and otherwise throws
 * with the resource name of the first absent id.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class AppBarHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout htabTabs;

  @NonNull
  public final ViewPager htabViewpager;

  @NonNull
  public final LinearLayoutCompat linerlayout;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout must use that class under this id for
   * the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private AppBarHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull TabLayout htabTabs, @NonNull ViewPager htabViewpager,
      @NonNull LinearLayoutCompat linerlayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.htabTabs = htabTabs;
    this.htabViewpager = htabViewpager;
    this.linerlayout = linerlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is frame, htab_tabs, htab_viewpager, linerlayout, toolbar. If only linerlayout and
      // toolbar were missing, id would hold R.id.linerlayout at the break, and that name would be
      // reported.
      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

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

      id = R.id.linerlayout;
      LinearLayoutCompat linerlayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (linerlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A platform android.widget.Toolbar under this id would throw ClassCastException here,
      // because the cast targets the appcompat class.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five children are found, so a root of
      // the wrong class fails here rather than earlier.
      return new AppBarHomeBinding((CoordinatorLayout) rootView, frame, htabTabs, htabViewpager,
          linerlayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
