/*
 * Gives typed access to the views of the imagestatus_imageviewpager_adapterview layout: a
 * RelativeLayout root holding a PhotoView from the PhotoView library and a LinearLayout. The
 * inflate overloads build the tree and pass it to bind. bind looks up imageView and then
 * textviewlayout with findViewById, and builds the holder only when both are found. The first
 * missing id is reported in a NullPointerException.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivia.downloadstatus.R;

public final class ImagestatusImageviewpagerAdapterviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final LinearLayout textviewlayout;

  private ImagestatusImageviewpagerAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView imageView, @NonNull LinearLayout textviewlayout) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static ImagestatusImageviewpagerAdapterviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagestatusImageviewpagerAdapterviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back for bind. A non-null parent still
    // lends its layout params, and addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.imagestatus_imageviewpager_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagestatusImageviewpagerAdapterviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      // If the view with this id is not a PhotoView, the cast throws ClassCastException before the
      // null check can run.
      PhotoView imageView = (PhotoView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textviewlayout;
      LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
      if (textviewlayout == null) {
        break missingId;
      }

      return new ImagestatusImageviewpagerAdapterviewBinding((RelativeLayout) rootView, imageView,
          textviewlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
