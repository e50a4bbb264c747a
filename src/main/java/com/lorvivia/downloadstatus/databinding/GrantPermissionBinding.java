/*
 * Gives typed access to the views of the grant_permission layout: a LinearLayout root with a
 * Button and an ImageView. The inflate overloads build the tree and pass it to bind. bind asks
 * d_2.f for add_permission and then for getusermessage, and constructs the holder only if neither
 * result is null. Otherwise it throws a NullPointerException naming the id that came back null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class GrantPermissionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPermission;

  @NonNull
  public final ImageView getusermessage;

  private GrantPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button addPermission,
      @NonNull ImageView getusermessage) {
    this.rootView = rootView;
    this.addPermission = addPermission;
    this.getusermessage = getusermessage;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is this layout's LinearLayout root. A
    // non-null parent is used only for layout params until the addView below.
    View root = inflater.inflate(R.layout.grant_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrantPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_permission;
      // A non-null result of another class would throw ClassCastException at this cast, before the
      // null check is reached.
      Button addPermission = (Button) d_2.f(rootView, id);
      if (addPermission == null) {
        break missingId;
      }

      id = R.id.getusermessage;
      ImageView getusermessage = (ImageView) d_2.f(rootView, id);
      if (getusermessage == null) {
        break missingId;
      }

      return new GrantPermissionBinding((LinearLayout) rootView, addPermission, getusermessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
