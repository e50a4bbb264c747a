/*
 * Gives typed access to the views of the fragment_whatsapp_video_status layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads create the tree and pass it to bind. bind checks
 * messageTextVideo, prgressBarVideo, recyclerViewVideo and videos_container with findViewById in
 * that order, and takes the SwipeRefreshLayout from the root itself between the third and fourth.
 * The holder is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first id not found.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;

public final class FragmentWhatsappVideoStatusBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView messageTextVideo;

  @NonNull
  public final ProgressBar prgressBarVideo;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  /**
   * Holds the root again under its own name; bind assigns it from rootView, not from a child
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout videosContainer;

  private FragmentWhatsappVideoStatusBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView messageTextVideo, @NonNull ProgressBar prgressBarVideo,
      @NonNull RecyclerView recyclerViewVideo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout videosContainer) {
    this.rootView = rootView;
    this.messageTextVideo = messageTextVideo;
    this.prgressBarVideo = prgressBarVideo;
    this.recyclerViewVideo = recyclerViewVideo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videosContainer = videosContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public SwipeRefreshLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappVideoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappVideoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects. addView
    // below does the attaching when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_whatsapp_video_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappVideoStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.messageTextVideo;
      TextView messageTextVideo = (TextView) rootView.findViewById(id);
      if (messageTextVideo == null) {
        break missingId;
      }

      id = R.id.prgressBarVideo;
      ProgressBar prgressBarVideo = (ProgressBar) rootView.findViewById(id);
      if (prgressBarVideo == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideo;
      RecyclerView recyclerViewVideo = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      // Needs no null check since this is the root itself. Because the cast runs before the
      // videos_container lookup, a root of the wrong type throws ClassCastException even if that
      // child is also missing.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.videos_container;
      RelativeLayout videosContainer = (RelativeLayout) rootView.findViewById(id);
      if (videosContainer == null) {
        break missingId;
      }

      return new FragmentWhatsappVideoStatusBinding((SwipeRefreshLayout) rootView, messageTextVideo,
          prgressBarVideo, recyclerViewVideo, swipeRefreshLayout, videosContainer);
    }
    // When only videos_container is absent, id was last set to R.id.videos_container, so the
    // message ends in id/videos_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
