/*
 * Binds the activity_stream layout, which has a FrameLayout root, into public final fields. These
 * cover the OpenGlView preview, seven image buttons, six text views for the timer, stats and
 * viewer count, two progress bars and several overlay containers. inflate builds the tree and
 * passes it to bind, the only caller of the private constructor. bind resolves twenty-four
 * children by ID in alphabetical field order and takes the root itself as streamFrame, so the same
 * FrameLayout is reachable both through getRoot() and through streamFrame. The first unresolved ID
 * stops binding with a NullPointerException that names it.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pedro.library.view.OpenGlView;
import com.talrilix.video.R;

public final class ActivityStreamBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it refers to the same object as streamFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; redDot is
   * declared the same way.
   */
  @NonNull
  public final View blackFadeView;

  @NonNull
  public final ImageButton btnFiltroCKey;

  @NonNull
  public final ImageButton btnFiltros;

  @NonNull
  public final ImageButton btnPopup;

  @NonNull
  public final ImageButton btnRotate;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnStartStop;

  @NonNull
  public final ImageButton btnSwitchCamera;

  @NonNull
  public final FrameLayout insetsOverlay;

  /**
   * The preview surface comes from the com.pedro.library package, and bind locates it like any
   * other child by its ID.
   */
  @NonNull
  public final OpenGlView openglView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View redDot;

  @NonNull
  public final LinearLayout statsOverlay;

  /**
   * The same object as rootView, because bind assigns the root to both fields, so this field is
   * never a separate child view.
   */
  @NonNull
  public final FrameLayout streamFrame;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout topRightButtons;

  @NonNull
  public final TextView txtBitrate;

  @NonNull
  public final TextView txtFps;

  @NonNull
  public final TextView txtPing;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final LinearLayout viewerContainer;

  @NonNull
  public final TextView viewerCount;

  @NonNull
  public final ImageView viewerIcon;

  /**
   * A second ProgressBar alongside progressBar; the two are distinct views with their own IDs.
   */
  @NonNull
  public final ProgressBar vuMeter;

  @NonNull
  public final FrameLayout vuOverlay;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * streamFrame.
   */
  private ActivityStreamBinding(@NonNull FrameLayout rootView, @NonNull View blackFadeView,
      @NonNull ImageButton btnFiltroCKey, @NonNull ImageButton btnFiltros,
      @NonNull ImageButton btnPopup, @NonNull ImageButton btnRotate,
      @NonNull ImageButton btnSettings, @NonNull ImageButton btnStartStop,
      @NonNull ImageButton btnSwitchCamera, @NonNull FrameLayout insetsOverlay,
      @NonNull OpenGlView openglView, @NonNull ProgressBar progressBar, @NonNull View redDot,
      @NonNull LinearLayout statsOverlay, @NonNull FrameLayout streamFrame,
      @NonNull TextView timerText, @NonNull LinearLayout topRightButtons,
      @NonNull TextView txtBitrate, @NonNull TextView txtFps, @NonNull TextView txtPing,
      @NonNull TextView txtResolution, @NonNull LinearLayout viewerContainer,
      @NonNull TextView viewerCount, @NonNull ImageView viewerIcon, @NonNull ProgressBar vuMeter,
      @NonNull FrameLayout vuOverlay) {
    this.rootView = rootView;
    this.blackFadeView = blackFadeView;
    this.btnFiltroCKey = btnFiltroCKey;
    this.btnFiltros = btnFiltros;
    this.btnPopup = btnPopup;
    this.btnRotate = btnRotate;
    this.btnSettings = btnSettings;
    this.btnStartStop = btnStartStop;
    this.btnSwitchCamera = btnSwitchCamera;
    this.insetsOverlay = insetsOverlay;
    this.openglView = openglView;
    this.progressBar = progressBar;
    this.redDot = redDot;
    this.statsOverlay = statsOverlay;
    this.streamFrame = streamFrame;
    this.timerText = timerText;
    this.topRightButtons = topRightButtons;
    this.txtBitrate = txtBitrate;
    this.txtFps = txtFps;
    this.txtPing = txtPing;
    this.txtResolution = txtResolution;
    this.viewerContainer = viewerContainer;
    this.viewerCount = viewerCount;
    this.viewerIcon = viewerIcon;
    this.vuMeter = vuMeter;
    this.vuOverlay = vuOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and attaching happens through
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the first missing ID in
    // id. If btnRotate and txtPing are both absent, only btnRotate is reported and the later
    // lookups never run.
    missingId: {
      id = R.id.blackFadeView;
      View blackFadeView = ViewBindings.findChildViewById(rootView, id);
      if (blackFadeView == null) {
        break missingId;
      }

      id = R.id.btnFiltroCKey;
      ImageButton btnFiltroCKey = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltroCKey == null) {
        break missingId;
      }

      id = R.id.btnFiltros;
      ImageButton btnFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltros == null) {
        break missingId;
      }

      id = R.id.btnPopup;
      ImageButton btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      ImageButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnStartStop;
      ImageButton btnStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStop == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.insetsOverlay;
      FrameLayout insetsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (insetsOverlay == null) {
        break missingId;
      }

      id = R.id.openglView;
      OpenGlView openglView = ViewBindings.findChildViewById(rootView, id);
      if (openglView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The resource ID is red_dot while the field is named redDot, so a failure here reports the
      // red_dot entry rather than the field name.
      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.statsOverlay;
      LinearLayout statsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statsOverlay == null) {
        break missingId;
      }

      // No lookup happens here, because findChildViewById searches the root's children and would
      // not return the root itself, so the root is cast directly. A non-FrameLayout root throws
      // ClassCastException at this point, before timerText is looked up.
      FrameLayout streamFrame = (FrameLayout) rootView;

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.topRightButtons;
      LinearLayout topRightButtons = ViewBindings.findChildViewById(rootView, id);
      if (topRightButtons == null) {
        break missingId;
      }

      id = R.id.txtBitrate;
      TextView txtBitrate = ViewBindings.findChildViewById(rootView, id);
      if (txtBitrate == null) {
        break missingId;
      }

      id = R.id.txtFps;
      TextView txtFps = ViewBindings.findChildViewById(rootView, id);
      if (txtFps == null) {
        break missingId;
      }

      id = R.id.txtPing;
      TextView txtPing = ViewBindings.findChildViewById(rootView, id);
      if (txtPing == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.viewerContainer;
      LinearLayout viewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerContainer == null) {
        break missingId;
      }

      id = R.id.viewerCount;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      id = R.id.viewerIcon;
      ImageView viewerIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerIcon == null) {
        break missingId;
      }

      id = R.id.vuMeter;
      ProgressBar vuMeter = ViewBindings.findChildViewById(rootView, id);
      if (vuMeter == null) {
        break missingId;
      }

      id = R.id.vuOverlay;
      FrameLayout vuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vuOverlay == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and both casts refer to the same object.
      return new ActivityStreamBinding((FrameLayout) rootView, blackFadeView, btnFiltroCKey,
          btnFiltros, btnPopup, btnRotate, btnSettings, btnStartStop, btnSwitchCamera, insetsOverlay,
          openglView, progressBar, redDot, statsOverlay, streamFrame, timerText, topRightButtons,
          txtBitrate, txtFps, txtPing, txtResolution, viewerContainer, viewerCount, viewerIcon,
          vuMeter, vuOverlay);
    }
    // Reached only through a break; getResourceName turns the ID left in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
