/*
 * Binds the fragment_status layout: a RelativeLayout root with two TextViews, a RecyclerView and a
 * SwipeRefreshLayout. inflate inflates detached, optionally adds the root to parent, and passes it
 * to bind. bind looks up the four children with findViewById in a fixed order. It returns a
 * binding only when every lookup succeeds and otherwise throws NullPointerException carrying the
 * full resource name of the first missing id.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivia.downloadstatus.R;

public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView grantpermissionand11;

  @NonNull
  public final TextView noresultfound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the layout must use that class under
   * swipeRecyclerViewlayout for the cast in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRecyclerViewlayout;

  private FragmentStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView grantpermissionand11, @NonNull TextView noresultfound,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRecyclerViewlayout) {
    this.rootView = rootView;
    this.grantpermissionand11 = grantpermissionand11;
    this.noresultfound = noresultfound;
    this.recyclerView = recyclerView;
    this.swipeRecyclerViewlayout = swipeRecyclerViewlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root; with true the inflater would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    // When attachToParent is true, a null parent would fail on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is grantpermissionand11, noresultfound, recycler_view, swipeRecyclerViewlayout. If
      // noresultfound and recycler_view were both absent, id would hold R.id.noresultfound at the
      // break, and that name would be reported.
      id = R.id.grantpermissionand11;
      TextView grantpermissionand11 = (TextView) rootView.findViewById(id);
      if (grantpermissionand11 == null) {
        break missingId;
      }

      id = R.id.noresultfound;
      TextView noresultfound = (TextView) rootView.findViewById(id);
      if (noresultfound == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerViewlayout;
      // A view of another class under this id throws ClassCastException before the null check can
      // report it.
      SwipeRefreshLayout swipeRecyclerViewlayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRecyclerViewlayout == null) {
        break missingId;
      }

      // Reached only with all four children non-null; the root cast to RelativeLayout happens
      // last.
      return new FragmentStatusBinding((RelativeLayout) rootView, grantpermissionand11, noresultfound, recyclerView, swipeRecyclerViewlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
