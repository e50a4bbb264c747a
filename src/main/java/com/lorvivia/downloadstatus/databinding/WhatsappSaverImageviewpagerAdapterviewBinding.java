/*
 * Binds the pager page layout, a RelativeLayout root holding an ImageView and a VideoView, and
 * exposes both as typed fields. Both inflate overloads route through bind, which obtains each
 * child through d_2.f. bind throws a NullPointerException naming the first child that came back
 * null, and otherwise builds the binding.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class WhatsappSaverImageviewpagerAdapterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VideoView video;

  private WhatsappSaverImageviewpagerAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull VideoView video) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappSaverImageviewpagerAdapterviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappSaverImageviewpagerAdapterviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters.
    // When attachToParent is true, the root is then added explicitly, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.whatsapp_saver_imageviewpager_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappSaverImageviewpagerAdapterviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) d_2.f(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // id is overwritten only after imageView passes its check, so a break here reports the video
      // id, not the imageView id.
      id = R.id.video;
      VideoView video = (VideoView) d_2.f(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WhatsappSaverImageviewpagerAdapterviewBinding((RelativeLayout) rootView, imageView,
          video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
