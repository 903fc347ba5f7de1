/*
 * Binds the activity_phone_number layout: a change button, a background image, the phone-number
 * text view and the nested toolbar binding. Either inflate overload inflates the layout and
 * delegates to bind. bind resolves the four IDs in order and wraps the toolbar view in
 * ToolbarLayoutBinding. It returns a binding whose view fields are all non-null, or else it
 * throws.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class ActivityPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final ImageView phoneBackground;

  /**
   * A MaterialTextView rather than a plain TextView, so the view under R.id.phone_number must be
   * of that type.
   */
  @NonNull
  public final MaterialTextView phoneNumberText;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivityPhoneNumberBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton changeButton, @NonNull ImageView phoneBackground,
      @NonNull MaterialTextView phoneNumberText, @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.changeButton = changeButton;
    this.phoneBackground = phoneBackground;
    this.phoneNumberText = phoneNumberText;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent fails at addView, so callers that attach must supply a
    // container.
    View root = inflater.inflate(R.layout.activity_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Each failed lookup breaks here with id still set to the ID just tried. For example, with
    // change_btn present and phone_bg absent, the exception names phone_bg.
    missingId: {
      id = R.id.change_btn;
      MaterialButton changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.phone_bg;
      ImageView phoneBackground = rootView.findViewById(id);
      if (phoneBackground == null) {
        break missingId;
      }

      id = R.id.phone_number;
      MaterialTextView phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // Casts the tree root, which must therefore be a ConstraintLayout.
      return new ActivityPhoneNumberBinding((ConstraintLayout) rootView, changeButton,
          phoneBackground, phoneNumberText, toolbarBinding);
    }
    // getResourceName expands the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
