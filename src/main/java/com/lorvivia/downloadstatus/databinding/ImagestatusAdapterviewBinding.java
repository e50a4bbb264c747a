/*
 * Gives typed access to the views of the imagestatus_adapterview layout: a RelativeLayout root
 * containing a LinearLayout with id abc and an ImageView with id imagestatus_adapter. The inflate
 * overloads create the tree and pass it to bind. bind finds abc and then imagestatus_adapter with
 * findViewById, and builds the holder only if both are present. Otherwise a NullPointerException
 * names the first missing id.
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

public final class ImagestatusAdapterviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final ImageView imagestatusAdapter;

  private ImagestatusAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout abc, @NonNull ImageView imagestatusAdapter) {
    this.rootView = rootView;
    this.abc = abc;
    this.imagestatusAdapter = imagestatusAdapter;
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
  public static ImagestatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagestatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not parent, is returned for bind;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.imagestatus_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagestatusAdapterviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abc;
      LinearLayout abc = (LinearLayout) rootView.findViewById(id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.imagestatus_adapter;
      ImageView imagestatusAdapter = (ImageView) rootView.findViewById(id);
      if (imagestatusAdapter == null) {
        break missingId;
      }

      return new ImagestatusAdapterviewBinding((RelativeLayout) rootView, abc, imagestatusAdapter);
    }
    // When abc is missing, id still holds R.id.abc and imagestatus_adapter is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
