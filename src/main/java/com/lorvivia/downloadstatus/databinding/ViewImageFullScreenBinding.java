/*
 * Wraps the inflated full-screen image layout, whose root is a LinearLayout holding one ImageView,
 * so callers reach that child through a typed field instead of looking it up themselves. Both
 * inflate overloads end in bind, and a caller that already holds an inflated root can call bind
 * directly.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class ViewImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  private ViewImageFullScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater use it for the root's layout parameters.
    // The explicit addView below does the attaching, so parent must not be null when
    // attachToParent is true. The cast in bind requires the root to be a LinearLayout.
    View root = inflater.inflate(R.layout.view_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageFullScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) d_2.f(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ViewImageFullScreenBinding((LinearLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
