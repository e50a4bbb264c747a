/*
 * Binds the all_image_status_adapterview layout, which has a RelativeLayout root holding a
 * CardView and three ImageViews. inflate inflates detached, optionally adds the root to parent,
 * then calls bind. bind fetches each child through d_2.f, casts it, and on the first null result
 * throws with that id's resource name. Unlike several sibling bindings, no field aliases the root.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class AllImageStatusAdapterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView share;

  /**
   * Only bind calls this constructor, and it passes views already checked for null.
   */
  private AllImageStatusAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView download, @NonNull ImageView imageView,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.download = download;
    this.imageView = imageView;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllImageStatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllImageStatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attach false so that it returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.all_image_status_adapterview, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllImageStatusAdapterviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The card is checked first, so when both it and an image view are absent, the message names
      // card_view.
      id = R.id.card_view;
      CardView cardView = (CardView) d_2.f(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = (ImageView) d_2.f(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) d_2.f(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = (ImageView) d_2.f(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed. A root of
      // another class therefore passes the missing-view checks and then throws ClassCastException.
      return new AllImageStatusAdapterviewBinding((RelativeLayout) rootView, cardView, download,
          imageView, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
