/*
 * Binds the thirteen child views of the activity_settings layout, under a ScrollView root, into
 * public final fields: two image buttons, three check boxes, a bitrate text field, two text views
 * and five spinners. inflate builds the tree and hands it to bind. bind resolves every view by ID
 * before it calls the private constructor, so a binding is either complete or never created. A
 * failed lookup ends in a NullPointerException that names the missing resource.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final CheckBox checkboxEchoCanceler;

  @NonNull
  public final CheckBox checkboxNoiseSuppressor;

  @NonNull
  public final CheckBox checkboxStereo;

  @NonNull
  public final EditText editVideoBitrate;

  @NonNull
  public final TextView labelTheme;

  @NonNull
  public final TextView linkPrivacy;

  @NonNull
  public final Spinner spinnerAudioBitrate;

  @NonNull
  public final Spinner spinnerAudioSampleRate;

  @NonNull
  public final Spinner spinnerReconnect;

  @NonNull
  public final Spinner spinnerResolution;

  @NonNull
  public final Spinner spinnerTheme;

  /**
   * Only bind calls this, and it has already checked every argument for null.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnExit,
      @NonNull ImageButton btnSave, @NonNull CheckBox checkboxEchoCanceler,
      @NonNull CheckBox checkboxNoiseSuppressor, @NonNull CheckBox checkboxStereo,
      @NonNull EditText editVideoBitrate, @NonNull TextView labelTheme,
      @NonNull TextView linkPrivacy, @NonNull Spinner spinnerAudioBitrate,
      @NonNull Spinner spinnerAudioSampleRate, @NonNull Spinner spinnerReconnect,
      @NonNull Spinner spinnerResolution, @NonNull Spinner spinnerTheme) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.checkboxEchoCanceler = checkboxEchoCanceler;
    this.checkboxNoiseSuppressor = checkboxNoiseSuppressor;
    this.checkboxStereo = checkboxStereo;
    this.editVideoBitrate = editVideoBitrate;
    this.labelTheme = labelTheme;
    this.linkPrivacy = linkPrivacy;
    this.spinnerAudioBitrate = spinnerAudioBitrate;
    this.spinnerAudioSampleRate = spinnerAudioSampleRate;
    this.spinnerReconnect = spinnerReconnect;
    this.spinnerResolution = spinnerResolution;
    this.spinnerTheme = spinnerTheme;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false because attaching happens through addView below instead;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup writes its ID to id first, so a break leaves the missing view's ID there. When
    // several views are missing, only the first one in this alphabetical order is reported. For
    // example, if checkboxStereo and spinnerTheme are both absent, the message names
    // checkboxStereo and the spinners are never searched.
    missingId: {
      id = R.id.btnExit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkboxEchoCanceler;
      CheckBox checkboxEchoCanceler = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEchoCanceler == null) {
        break missingId;
      }

      id = R.id.checkboxNoiseSuppressor;
      CheckBox checkboxNoiseSuppressor = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoiseSuppressor == null) {
        break missingId;
      }

      id = R.id.checkboxStereo;
      CheckBox checkboxStereo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxStereo == null) {
        break missingId;
      }

      // The bitrate field is bound as an EditText, so callers read its text as typed and must
      // parse and range-check it themselves.
      id = R.id.editVideoBitrate;
      EditText editVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (editVideoBitrate == null) {
        break missingId;
      }

      id = R.id.labelTheme;
      TextView labelTheme = ViewBindings.findChildViewById(rootView, id);
      if (labelTheme == null) {
        break missingId;
      }

      id = R.id.linkPrivacy;
      TextView linkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linkPrivacy == null) {
        break missingId;
      }

      // The five spinners are resolved in the same way, in name order, and every one of them is
      // required.
      id = R.id.spinnerAudioBitrate;
      Spinner spinnerAudioBitrate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAudioBitrate == null) {
        break missingId;
      }

      id = R.id.spinnerAudioSampleRate;
      Spinner spinnerAudioSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAudioSampleRate == null) {
        break missingId;
      }

      id = R.id.spinnerReconnect;
      Spinner spinnerReconnect = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReconnect == null) {
        break missingId;
      }

      id = R.id.spinnerResolution;
      Spinner spinnerResolution = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolution == null) {
        break missingId;
      }

      id = R.id.spinnerTheme;
      Spinner spinnerTheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTheme == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ScrollView, even after
      // all thirteen views were found.
      return new ActivitySettingsBinding((ScrollView) rootView, btnExit, btnSave,
          checkboxEchoCanceler, checkboxNoiseSuppressor, checkboxStereo, editVideoBitrate,
          labelTheme, linkPrivacy, spinnerAudioBitrate, spinnerAudioSampleRate, spinnerReconnect,
          spinnerResolution, spinnerTheme);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the ID
    // left in id, so a missing spinnerTheme is reported by its id/spinnerTheme entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
