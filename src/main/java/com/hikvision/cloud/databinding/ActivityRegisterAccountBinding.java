/*
 * Binds the activity_register_account layout: a next-step button, three TextInputLayout fields for
 * code, email and phone, a tip text view and the toolbar binding. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the six IDs in a fixed order and stops at
 * the first one it cannot find; otherwise it builds the binding through the private constructor.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton nextStepButton;

  /**
   * TextInputLayout here is the project's own class from util.custom, not the Material library
   * one, so the view under R.id.register_code must be of that type.
   */
  @NonNull
  public final TextInputLayout registerCodeLayout;

  @NonNull
  public final TextInputLayout registerEmailLayout;

  @NonNull
  public final TextInputLayout registerPhoneLayout;

  @NonNull
  public final TextView registerTipText;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ActivityRegisterAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton nextStepButton, @NonNull TextInputLayout registerCodeLayout,
      @NonNull TextInputLayout registerEmailLayout, @NonNull TextInputLayout registerPhoneLayout,
      @NonNull TextView registerTipText, @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.nextStepButton = nextStepButton;
    this.registerCodeLayout = registerCodeLayout;
    this.registerEmailLayout = registerEmailLayout;
    this.registerPhoneLayout = registerPhoneLayout;
    this.registerTipText = registerTipText;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run next_step, register_code, register_email, register_phone, register_tip, then
    // toolbar. A break leaves id at the first one that returned null. For example, with all three
    // input fields present but register_tip absent, the message names register_tip.
    missingId: {
      id = R.id.next_step;
      MaterialButton nextStepButton = rootView.findViewById(id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.register_code;
      TextInputLayout registerCodeLayout = rootView.findViewById(id);
      if (registerCodeLayout == null) {
        break missingId;
      }

      id = R.id.register_email;
      TextInputLayout registerEmailLayout = rootView.findViewById(id);
      if (registerEmailLayout == null) {
        break missingId;
      }

      id = R.id.register_phone;
      TextInputLayout registerPhoneLayout = rootView.findViewById(id);
      if (registerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.register_tip;
      TextView registerTipText = rootView.findViewById(id);
      if (registerTipText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // rootView is cast to ConstraintLayout, so binding a tree with any other root type throws
      // ClassCastException.
      return new ActivityRegisterAccountBinding((ConstraintLayout) rootView, nextStepButton,
          registerCodeLayout, registerEmailLayout, registerPhoneLayout, registerTipText,
          toolbarBinding);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
