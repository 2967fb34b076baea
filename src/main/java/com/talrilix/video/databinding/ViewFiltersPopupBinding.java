/*
 * Gives typed access to the view_filters_popup layout: a no-filter button, a backdrop, a card, a
 * grid and a title. The inflate overloads build the tree and pass it to bind. bind finds each
 * child by ID and throws on the first one missing. The overlay field is the root view itself, cast
 * rather than looked up, and all fields stay fixed after construction.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class ViewFiltersPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNoFilter;

  @NonNull
  public final View filtersBackdrop;

  @NonNull
  public final LinearLayout filtersCard;

  @NonNull
  public final GridLayout filtersGrid;

  /**
   * This refers to the same view as rootView; bind assigns both from its argument.
   */
  @NonNull
  public final FrameLayout filtersOverlay;

  @NonNull
  public final TextView filtersTitle;

  private ViewFiltersPopupBinding(@NonNull FrameLayout rootView, @NonNull Button btnNoFilter,
      @NonNull View filtersBackdrop, @NonNull LinearLayout filtersCard,
      @NonNull GridLayout filtersGrid, @NonNull FrameLayout filtersOverlay,
      @NonNull TextView filtersTitle) {
    this.rootView = rootView;
    this.btnNoFilter = btnNoFilter;
    this.filtersBackdrop = filtersBackdrop;
    this.filtersCard = filtersCard;
    this.filtersGrid = filtersGrid;
    this.filtersOverlay = filtersOverlay;
    this.filtersTitle = filtersTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFiltersPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the popup's root instead of parent,
    // which bind needs. Attachment is then done by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_filters_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersPopupBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to the first ID not found. With filtersCard absent, for example,
    // filtersGrid and filtersTitle are skipped and the message reports filtersCard.
    missingId: {
      id = R.id.btnNoFilter;
      Button btnNoFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnNoFilter == null) {
        break missingId;
      }

      id = R.id.filtersBackdrop;
      View filtersBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (filtersBackdrop == null) {
        break missingId;
      }

      id = R.id.filtersCard;
      LinearLayout filtersCard = ViewBindings.findChildViewById(rootView, id);
      if (filtersCard == null) {
        break missingId;
      }

      id = R.id.filtersGrid;
      GridLayout filtersGrid = ViewBindings.findChildViewById(rootView, id);
      if (filtersGrid == null) {
        break missingId;
      }

      // The root is itself the overlay, so it is cast instead of searched for. A non-FrameLayout
      // root fails here, before filtersTitle is looked up.
      FrameLayout filtersOverlay = (FrameLayout) rootView;

      id = R.id.filtersTitle;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      return new ViewFiltersPopupBinding((FrameLayout) rootView, btnNoFilter, filtersBackdrop,
          filtersCard, filtersGrid, filtersOverlay, filtersTitle);
    }
    // Converts the numeric ID left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
