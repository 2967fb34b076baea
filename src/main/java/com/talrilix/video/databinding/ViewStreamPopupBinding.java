/*
 * Gives typed access to the view_stream_popup layout: six image buttons, plus a backdrop, a card
 * and a grid. Either inflate overload builds the tree and calls bind, which resolves the nine
 * children by ID in declaration order. A missing child ends the search at once and raises an
 * exception that names it. The overlay field is the root itself, so the layout's root must be a
 * FrameLayout.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class ViewStreamPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageButton btnMic;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSpectators;

  @NonNull
  public final ImageButton btnStats;

  @NonNull
  public final ImageButton btnVu;

  @NonNull
  public final View popupBackdrop;

  @NonNull
  public final LinearLayout popupCard;

  @NonNull
  public final GridLayout popupGrid;

  /**
   * Holds the same view as rootView, because bind fills both from its argument.
   */
  @NonNull
  public final FrameLayout popupOverlay;

  private ViewStreamPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull ImageButton btnMic, @NonNull ImageButton btnRecord,
      @NonNull ImageButton btnSpectators, @NonNull ImageButton btnStats,
      @NonNull ImageButton btnVu, @NonNull View popupBackdrop, @NonNull LinearLayout popupCard,
      @NonNull GridLayout popupGrid, @NonNull FrameLayout popupOverlay) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnMic = btnMic;
    this.btnRecord = btnRecord;
    this.btnSpectators = btnSpectators;
    this.btnStats = btnStats;
    this.btnVu = btnVu;
    this.popupBackdrop = popupBackdrop;
    this.popupCard = popupCard;
    this.popupGrid = popupGrid;
    this.popupOverlay = popupOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStreamPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unparented, so the caller must add getRoot to a hierarchy before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStreamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root rather than parent, so bind is handed the
    // popup tree itself. A true attachToParent requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_stream_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStreamPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID about to be searched, so after a break it names the first missing
    // view. If btnStats is absent, for example, btnVu, popupBackdrop, popupCard and popupGrid are
    // not searched, and the message names btnStats.
    missingId: {
      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnMic;
      ImageButton btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSpectators;
      ImageButton btnSpectators = ViewBindings.findChildViewById(rootView, id);
      if (btnSpectators == null) {
        break missingId;
      }

      id = R.id.btnStats;
      ImageButton btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.btnVu;
      ImageButton btnVu = ViewBindings.findChildViewById(rootView, id);
      if (btnVu == null) {
        break missingId;
      }

      id = R.id.popupBackdrop;
      View popupBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (popupBackdrop == null) {
        break missingId;
      }

      id = R.id.popupCard;
      LinearLayout popupCard = ViewBindings.findChildViewById(rootView, id);
      if (popupCard == null) {
        break missingId;
      }

      id = R.id.popupGrid;
      GridLayout popupGrid = ViewBindings.findChildViewById(rootView, id);
      if (popupGrid == null) {
        break missingId;
      }

      // Taken from the root by cast because the overlay is the root, not a child. This runs only
      // after all nine lookups succeed, so a missing child is reported before a wrong root type.
      FrameLayout popupOverlay = (FrameLayout) rootView;

      // rootView reaches the constructor twice, directly and through popupOverlay, so getRoot and
      // popupOverlay share one view.
      return new ViewStreamPopupBinding((FrameLayout) rootView, btnFlash, btnMic, btnRecord,
          btnSpectators, btnStats, btnVu, popupBackdrop, popupCard, popupGrid, popupOverlay);
    }
    // Only a break reaches this line; the failing ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
