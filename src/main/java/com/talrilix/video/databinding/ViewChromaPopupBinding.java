/*
 * Gives typed access to the view_chroma_popup layout: two buttons, a backdrop, a card, a grid, a
 * scroll view, a title and a seek bar. Both inflate overloads end in bind, which resolves every
 * child by ID in a fixed order and stops at the first one missing. The overlay field is not looked
 * up; it is the root view itself. As a result the layout's root must be a FrameLayout, or the cast
 * in bind fails.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class ViewChromaPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnChromaClose;

  @NonNull
  public final Button btnChromaOff;

  @NonNull
  public final View chromaBackdrop;

  @NonNull
  public final LinearLayout chromaCard;

  @NonNull
  public final GridLayout chromaGrid;

  /**
   * This is the same object as rootView, because bind fills both from the one view it receives.
   */
  @NonNull
  public final FrameLayout chromaOverlay;

  @NonNull
  public final ScrollView chromaScroll;

  @NonNull
  public final TextView chromaTitle;

  @NonNull
  public final SeekBar seekChroma;

  private ViewChromaPopupBinding(@NonNull FrameLayout rootView, @NonNull Button btnChromaClose,
      @NonNull Button btnChromaOff, @NonNull View chromaBackdrop,
      @NonNull LinearLayout chromaCard, @NonNull GridLayout chromaGrid,
      @NonNull FrameLayout chromaOverlay, @NonNull ScrollView chromaScroll,
      @NonNull TextView chromaTitle, @NonNull SeekBar seekChroma) {
    this.rootView = rootView;
    this.btnChromaClose = btnChromaClose;
    this.btnChromaOff = btnChromaOff;
    this.chromaBackdrop = chromaBackdrop;
    this.chromaCard = chromaCard;
    this.chromaGrid = chromaGrid;
    this.chromaOverlay = chromaOverlay;
    this.chromaScroll = chromaScroll;
    this.chromaTitle = chromaTitle;
    this.seekChroma = seekChroma;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChromaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new tree keeps default layout parameters and is not added
    // to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChromaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards makes inflate return the inflated root, not
    // parent, so bind always receives the popup's own tree. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_chroma_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChromaPopupBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be searched, so breaking out of this block
    // leaves id holding the ID that failed. If chromaGrid is absent, for example, id still holds
    // chromaGrid's ID when the exception is built, and chromaScroll, chromaTitle and seekChroma
    // are never searched.
    missingId: {
      id = R.id.btnChromaClose;
      Button btnChromaClose = ViewBindings.findChildViewById(rootView, id);
      if (btnChromaClose == null) {
        break missingId;
      }

      id = R.id.btnChromaOff;
      Button btnChromaOff = ViewBindings.findChildViewById(rootView, id);
      if (btnChromaOff == null) {
        break missingId;
      }

      id = R.id.chromaBackdrop;
      View chromaBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (chromaBackdrop == null) {
        break missingId;
      }

      id = R.id.chromaCard;
      LinearLayout chromaCard = ViewBindings.findChildViewById(rootView, id);
      if (chromaCard == null) {
        break missingId;
      }

      id = R.id.chromaGrid;
      GridLayout chromaGrid = ViewBindings.findChildViewById(rootView, id);
      if (chromaGrid == null) {
        break missingId;
      }

      // The overlay is the root itself rather than a child, so it is taken by cast. A root of
      // another type throws ClassCastException here, after the first five lookups have already
      // passed.
      FrameLayout chromaOverlay = (FrameLayout) rootView;

      id = R.id.chromaScroll;
      ScrollView chromaScroll = ViewBindings.findChildViewById(rootView, id);
      if (chromaScroll == null) {
        break missingId;
      }

      id = R.id.chromaTitle;
      TextView chromaTitle = ViewBindings.findChildViewById(rootView, id);
      if (chromaTitle == null) {
        break missingId;
      }

      id = R.id.seekChroma;
      SeekBar seekChroma = ViewBindings.findChildViewById(rootView, id);
      if (seekChroma == null) {
        break missingId;
      }

      // rootView is passed twice here, once as the root and once through chromaOverlay, so getRoot
      // and the overlay field refer to one view.
      return new ViewChromaPopupBinding((FrameLayout) rootView, btnChromaClose, btnChromaOff,
          chromaBackdrop, chromaCard, chromaGrid, chromaOverlay, chromaScroll, chromaTitle,
          seekChroma);
    }
    // Reached only by a break. It turns the failing ID into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
