/*
 * Gives typed access to the views of the imagestatus_viewpager layout: a ConstraintLayout root
 * with a ProgressBar and a ViewPager. The inflate overloads create the tree and hand it to bind.
 * bind asks d_2.f for progress_bar and then viewPager, and constructs the holder only when both
 * results are non-null. Otherwise a NullPointerException names the first id that returned null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class ImagestatusViewpagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager viewPager;

  private ImagestatusViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ImagestatusViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagestatusViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's ConstraintLayout root. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.imagestatus_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagestatusViewpagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) d_2.f(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) d_2.f(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImagestatusViewpagerBinding((ConstraintLayout) rootView, progressBar, viewPager);
    }
    // A null viewPager after a found progress_bar leaves id at R.id.viewPager, so the message ends
    // in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
