/*
 * Binds the activity_video_status_play layout: a CoordinatorLayout root holding three
 * FloatingActionButtons and a ViewPager2. inflate always inflates detached, adds the root to
 * parent only on request, then passes it to bind. bind obtains each child through d_2.f, casts it
 * to the field's type, and throws at the first null result with that id's resource name. The root
 * is kept twice, as rootView and as activityMain.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.d_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvivia.downloadstatus.R;

public final class ActivityVideoStatusPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same instance as rootView; bind fills it by casting the root rather than by looking
   * up a child.
   */
  @NonNull
  public final CoordinatorLayout activityMain;

  @NonNull
  public final FloatingActionButton plus;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final FloatingActionButton wallpaper;

  private ActivityVideoStatusPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityMain, @NonNull FloatingActionButton plus,
      @NonNull FloatingActionButton save, @NonNull ViewPager2 viewpager,
      @NonNull FloatingActionButton wallpaper) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.plus = plus;
    this.save = save;
    this.viewpager = viewpager;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoStatusPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoStatusPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root is returned rather than parent, while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_status_play, parent, false);
    // A true attachToParent with a null parent throws on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoStatusPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CoordinatorLayout activityMain = (CoordinatorLayout) rootView;

      // Each child comes from d_2.f(rootView, id) and is cast before the check. Only a null result
      // counts as missing; a view of another class under the same id throws ClassCastException
      // instead.
      id = R.id.plus;
      FloatingActionButton plus = (FloatingActionButton) d_2.f(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = (FloatingActionButton) d_2.f(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast is to ViewPager2, so a layout that puts a different pager class under this id
      // fails here rather than at the null check.
      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) d_2.f(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      FloatingActionButton wallpaper = (FloatingActionButton) d_2.f(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // Built only after plus, save, viewpager and wallpaper are all non-null. If save alone were
      // absent, id would hold R.id.save at the break, and the message would name that resource.
      return new ActivityVideoStatusPlayBinding((CoordinatorLayout) rootView, activityMain, plus,
          save, viewpager, wallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
