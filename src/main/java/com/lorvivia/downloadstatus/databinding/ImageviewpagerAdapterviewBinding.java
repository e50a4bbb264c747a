/*
 * Gives typed access to the single PhotoView in the imageviewpager_adapterview layout, whose root
 * is a RelativeLayout. The inflate overloads build the tree and pass it to bind. bind asks d_2.f
 * for imageView and builds the holder only if the result is non-null; otherwise it throws a
 * NullPointerException naming that id.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivia.downloadstatus.R;

public final class ImageviewpagerAdapterviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageView;

  private ImageviewpagerAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static ImageviewpagerAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewpagerAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is this layout's root. addView below
    // attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.imageviewpager_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewpagerAdapterviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      PhotoView imageView = (PhotoView) d_2.f(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ImageviewpagerAdapterviewBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
