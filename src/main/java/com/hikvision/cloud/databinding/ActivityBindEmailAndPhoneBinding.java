/*
 * Binds the screen for binding an email and phone: a done button, email, phone and
 * verification-code inputs of the app's custom TextInputLayout, and the shared toolbar. bind finds
 * each view in field order, wraps the toolbar in ToolbarLayoutBinding before checking verify_code,
 * and throws naming the first missing id. inflate builds the layout and delegates to bind.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityBindEmailAndPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeDone;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputLayout phoneInput;

  /**
   * Nested binding; its views are reached through this object rather than as direct fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextInputLayout verifyCode;

  /**
   * Private; bind is the only caller and passes views already checked non-null.
   */
  private ActivityBindEmailAndPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeDone, @NonNull TextInputLayout emailInput,
      @NonNull TextInputLayout phoneInput, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextInputLayout verifyCode) {
    this.rootView = rootView;
    this.changeDone = changeDone;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailAndPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailAndPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root, then attaches manually when
    // asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_email_and_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailAndPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because the toolbar check and its ToolbarLayoutBinding.bind call come before verify_code, a
    // fault inside the toolbar is reported before a missing verify_code.
    missingId: {
      id = R.id.change_done;
      MaterialButton changeDone = rootView.findViewById(id);
      if (changeDone == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputLayout phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.verify_code;
      TextInputLayout verifyCode = rootView.findViewById(id);
      if (verifyCode == null) {
        break missingId;
      }

      return new ActivityBindEmailAndPhoneBinding((ConstraintLayout) rootView, changeDone,
          emailInput, phoneInput, binding_toolbar, verifyCode);
    }
    // For example, with change_done present and email_input absent, the break leaves id at
    // R.id.email_input and the message ends in id/email_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
