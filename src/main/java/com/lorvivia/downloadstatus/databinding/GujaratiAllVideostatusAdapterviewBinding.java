/*
 * Gives typed access to the views of the gujarati_all_videostatus_adapterview layout: a
 * RelativeLayout root holding a CardView, an ImageView, a TextView and a second ImageView named
 * option. The inflate overloads create the tree and hand it to bind. bind resolves card_view,
 * imageView, namevideo and option through d_2.f in that order and builds the holder only when all
 * four are non-null. The first null result stops the checks and is reported by id in a
 * NullPointerException.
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

public final class GujaratiAllVideostatusAdapterviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView namevideo;

  @NonNull
  public final ImageView option;

  private GujaratiAllVideostatusAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView namevideo,
      @NonNull ImageView option) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.namevideo = namevideo;
    this.option = option;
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
  public static GujaratiAllVideostatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GujaratiAllVideostatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's RelativeLayout root comes back, as bind
    // requires. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.gujarati_all_videostatus_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GujaratiAllVideostatusAdapterviewBinding bind(@NonNull View rootView) {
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

      id = R.id.option;
      ImageView option = (ImageView) d_2.f(rootView, id);
      if (option == null) {
        break missingId;
      }

      // This root cast succeeds only if the layout's top element is a RelativeLayout; any other
      // type throws ClassCastException.
      return new GujaratiAllVideostatusAdapterviewBinding((RelativeLayout) rootView, cardView, imageView, namevideo, option);
    }
    // If card_view, imageView and namevideo resolve but option does not, id still equals
    // R.id.option here, so the message names option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
