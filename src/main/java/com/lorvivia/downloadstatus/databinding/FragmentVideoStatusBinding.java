/*
 * Gives typed access to the views of the fragment_video_status layout: a ConstraintLayout root
 * holding a ProgressBar and a RecyclerView. Both inflate overloads create the tree and pass it to
 * bind. bind resolves each child by id through d_2.f in a fixed order and builds the holder only
 * when every result is non-null. Otherwise it throws a NullPointerException naming the first id
 * that came back null.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lorvivia.downloadstatus.R;

public final class FragmentVideoStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview2;

  private FragmentVideoStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerview2 = recyclerview2;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here, so the inflater returns the layout's own root, which bind
    // needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_video_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) d_2.f(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = (RecyclerView) d_2.f(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      return new FragmentVideoStatusBinding((ConstraintLayout) rootView, progressBar, recyclerview2);
    }
    // getResourceName gives a name of the form package:id/entry, so the message ends in
    // id/progress_bar when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
