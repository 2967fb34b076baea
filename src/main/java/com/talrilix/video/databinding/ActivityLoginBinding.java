/*
 * Binds the five child views of the activity_login layout, whose root must be a LinearLayout, into
 * public final fields. Both inflate overloads build the view tree and pass it to bind, and bind is
 * the only caller of the private constructor. bind looks up each view by ID and throws at the
 * first one that is absent, so a binding that exists never holds a null view.
 */
package com.talrilix.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrilix.video.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ImageButton loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText emailInput,
      @NonNull ImageButton loginButton, @NonNull ImageView logoImage,
      @NonNull EditText passwordInput, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.passwordInput = passwordInput;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // third argument is always false; attaching is done by hand below, so attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in alphabetical order of field name and each one sets id before searching. If
    // loginButton is absent, id still holds R.id.loginButton when the break fires, and logoImage
    // and the later views are never looked up.
    missingId: {
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.loginButton;
      ImageButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all five views were found.
      return new ActivityLoginBinding((LinearLayout) rootView, emailInput, loginButton, logoImage,
          passwordInput, welcomeText);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
