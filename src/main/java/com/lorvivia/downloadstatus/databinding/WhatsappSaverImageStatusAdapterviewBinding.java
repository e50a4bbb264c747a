/*
 * Binds a RelativeLayout item layout holding three ImageViews and a CardView, and gives callers
 * one typed field per child. Inflation goes through bind, which fetches each child in field order
 * and stops at the first null, reporting that child's resource name. A binding is built only once
 * all four children are non-null.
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

public final class WhatsappSaverImageStatusAdapterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btn3;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView imageView;

  private WhatsappSaverImageStatusAdapterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btn3, @NonNull CardView cardView, @NonNull ImageView download,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btn3 = btn3;
    this.cardView = cardView;
    this.download = download;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappSaverImageStatusAdapterviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappSaverImageStatusAdapterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent is used here only for the root's layout parameters. The addView call
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.whatsapp_saver_image_status_adapterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappSaverImageStatusAdapterviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id holds the id of the child
      // that came back null. For example, if card_view is missing, its resource name appears in
      // the message even though btn3 was found.
      id = R.id.btn3;
      ImageView btn3 = (ImageView) d_2.f(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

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

      // The cast requires the inflated root to be a RelativeLayout.
      return new WhatsappSaverImageStatusAdapterviewBinding((RelativeLayout) rootView, btn3,
          cardView, download, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
