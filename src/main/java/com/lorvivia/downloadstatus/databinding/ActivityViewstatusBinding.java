/*
 * Binds the activity_viewstatus layout: a RelativeLayout root with three TextViews and a
 * LinearLayout, exposed as final fields. inflate inflates detached, attaches the root to parent
 * only when asked, then calls bind. bind looks up the four children in a fixed order through
 * findViewById, which searches the root and its descendants. It builds the binding only when all
 * four exist and otherwise throws NullPointerException naming the first missing id.
 */
package com.lorvivia.downloadstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivia.downloadstatus.R;

public final class ActivityViewstatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView; bind casts the root into this field instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout layoutRelative;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView textstatus;

  @NonNull
  public final LinearLayout textviewlayout;

  private ActivityViewstatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRelative, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView textstatus, @NonNull LinearLayout textviewlayout) {
    this.rootView = rootView;
    this.layoutRelative = layoutRelative;
    this.text5 = text5;
    this.text6 = text6;
    this.textstatus = textstatus;
    this.textviewlayout = textviewlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the layout root itself; with true it would
    // return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_viewstatus, parent, false);
    // This branch needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewstatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root of any other class fails this cast with ClassCastException before the text views
      // are searched.
      RelativeLayout layoutRelative = (RelativeLayout) rootView;

      // Lookups run text5, text6, textstatus, textviewlayout in that order, and this order decides
      // which id is reported when several are absent.
      id = R.id.text5;
      TextView text5 = (TextView) rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.textstatus;
      TextView textstatus = (TextView) rootView.findViewById(id);
      if (textstatus == null) {
        break missingId;
      }

      id = R.id.textviewlayout;
      LinearLayout textviewlayout = (LinearLayout) rootView.findViewById(id);
      if (textviewlayout == null) {
        break missingId;
      }

      return new ActivityViewstatusBinding((RelativeLayout) rootView, layoutRelative, text5, text6,
          textstatus, textviewlayout);
    }
    // Resources.getResourceName yields a full name of the form package:type/entry, which is
    // appended to the message, so a missing text6 is reported under its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
