/*
 * Gives typed access to the views of the image_viewpager layout, whose root is a RelativeLayout.
 * The inflate overloads build the tree and pass it to bind. bind finds imageView and
 * textviewlayout with findViewById and exposes the root twice, as rootView and as the public
 * layout field. The holder is built only when both lookups succeed; otherwise a
 * NullPointerException names the first id not found.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivia.downloadstatus.R;

public final class ImageViewpagerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout textviewlayout;

  private ImageViewpagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout layout, @NonNull LinearLayout textviewlayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.textviewlayout = textviewlayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ImageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the returned view is the layout's own root. addView below attaches
    // it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewpagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before textviewlayout
      // is looked up.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.textviewlayout;
      LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
      if (textviewlayout == null) {
        break missingId;
      }

      return new ImageViewpagerBinding((RelativeLayout) rootView, imageView, layout, textviewlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
