/*
 * Binds the image pager screen, a CoordinatorLayout root that holds a ViewPager and three
 * FloatingActionButtons. inflate inflates the layout and passes the root to bind, which resolves
 * each child by id in order and throws a NullPointerException naming the first absent one. The
 * root is exposed twice, through getRoot and as activityMain.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvivia.downloadstatus.R;

public final class WhatsappSaverImageViewpagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityMain;

  @NonNull
  public final FloatingActionButton plus;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FloatingActionButton wallpaper;

  private WhatsappSaverImageViewpagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityMain, @NonNull FloatingActionButton plus,
      @NonNull FloatingActionButton save, @NonNull ViewPager viewPager,
      @NonNull FloatingActionButton wallpaper) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.plus = plus;
    this.save = save;
    this.viewPager = viewPager;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappSaverImageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappSaverImageViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsapp_saver_image_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappSaverImageViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      // activityMain is the root view itself, not a looked-up child, so it cannot be missing and
      // needs no id check. If the root is not a CoordinatorLayout, this cast fails with
      // ClassCastException before any lookup runs.
      CoordinatorLayout activityMain = (CoordinatorLayout) rootView;

      // The lookups run plus, save, viewPager, then wallpaper. After a break, id holds the last
      // one assigned, so if save and wallpaper are both absent the message names save.
      id = R.id.plus;
      FloatingActionButton plus = (FloatingActionButton) rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = (FloatingActionButton) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      FloatingActionButton wallpaper = (FloatingActionButton) rootView.findViewById(id);
      if (wallpaper == null) {
        break missingId;
      }

      return new WhatsappSaverImageViewpagerBinding((CoordinatorLayout) rootView, activityMain, plus,
          save, viewPager, wallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
