/*
 * Gives typed access to the dialog_stats layout: a close button, an image and two text views.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * child by ID and throws as soon as one is absent. bind can also be called directly on a tree
 * inflated elsewhere. Every field is assigned once in the private constructor.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class DialogStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCloseStats;

  @NonNull
  public final ImageView imgStats;

  @NonNull
  public final TextView txtStatsTime;

  @NonNull
  public final TextView txtStatsTitle;

  private DialogStatsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnCloseStats,
      @NonNull ImageView imgStats, @NonNull TextView txtStatsTime,
      @NonNull TextView txtStatsTitle) {
    this.rootView = rootView;
    this.btnCloseStats = btnCloseStats;
    this.imgStats = imgStats;
    this.txtStatsTime = txtStatsTime;
    this.txtStatsTitle = txtStatsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent,
    // which is what bind needs, while a non-null parent still supplies layout parameters;
    // attachToParent true therefore requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first absent
    // view; with imgStats missing, for example, the text views are never searched and the message
    // carries imgStats' resource name.
    missingId: {
      id = R.id.btnCloseStats;
      ImageButton btnCloseStats = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseStats == null) {
        break missingId;
      }

      id = R.id.imgStats;
      ImageView imgStats = ViewBindings.findChildViewById(rootView, id);
      if (imgStats == null) {
        break missingId;
      }

      id = R.id.txtStatsTime;
      TextView txtStatsTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatsTime == null) {
        break missingId;
      }

      id = R.id.txtStatsTitle;
      TextView txtStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatsTitle == null) {
        break missingId;
      }

      return new DialogStatsBinding((FrameLayout) rootView, btnCloseStats, imgStats, txtStatsTime,
          txtStatsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
