/*
 * Gives typed access to the views of the gujarati_videostatus_adapterview layout: a RelativeLayout
 * root with a CardView, an ImageView and a TextView. Both inflate overloads build the tree and
 * pass it to bind, which asks d_2.f for card_view, imageView and namevideo in that order. All
 * three must be non-null for the holder to be built. Otherwise a NullPointerException reports the
 * first id that failed, and later ids are not checked.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class GujaratiVideostatusAdapterviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView namevideo;

  private GujaratiVideostatusAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView namevideo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.namevideo = namevideo;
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
  public static GujaratiVideostatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GujaratiVideostatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than parent.
    // parent, if given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.gujarati_videostatus_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GujaratiVideostatusAdapterviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) d_2.f(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) d_2.f(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.namevideo;
      TextView namevideo = (TextView) d_2.f(rootView, id);
      if (namevideo == null) {
        break missingId;
      }

      return new GujaratiVideostatusAdapterviewBinding((RelativeLayout) rootView, cardView,
          imageView, namevideo);
    }
    // A missing imageView leaves id at R.id.imageView, since the break comes before namevideo is
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
