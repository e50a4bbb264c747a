/*
 * Binds the fragment_home layout: a CoordinatorLayout root with a TabLayout and a ViewPager.
 * inflate inflates detached, adds the root to parent on request, and calls bind. bind obtains each
 * child through d_2.f, casts it, and either returns a full binding or throws with the resource
 * name of the first child that came back null. The root is stored both as rootView and as
 * htabMaincontent.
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

import com.bumptech.glide.d_2;
import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final TabLayout htabTabs;

  @NonNull
  public final ViewPager htabViewpager;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs, while parent can
    // still supply layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout throws ClassCastException here, before either child
      // is fetched.
      CoordinatorLayout htabMaincontent = (CoordinatorLayout) rootView;

      id = R.id.htab_tabs;
      // Only a null result from d_2.f counts as missing; a view of another class under this id
      // fails the cast instead.
      TabLayout htabTabs = (TabLayout) d_2.f(rootView, id);
      if (htabTabs == null) {
        break missingId;
      }

      id = R.id.htab_viewpager;
      ViewPager htabViewpager = (ViewPager) d_2.f(rootView, id);
      if (htabViewpager == null) {
        break missingId;
      }

      // If htab_tabs came back null, the break happens with id equal to R.id.htab_tabs, and
      // htab_viewpager is never fetched.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, htabMaincontent, htabTabs,
          htabViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
