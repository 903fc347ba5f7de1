/*
 * Binds the complete-info layout. This covers four text inputs for account, nickname, password and
 * password confirmation, four MaterialTextView labels, a register button, a LinearLayout container
 * and an included toolbar. Both inflate overloads create the view tree and pass it to bind. bind
 * looks up all eleven views by id in a fixed order and throws at the first one that is absent. A
 * successfully returned binding therefore has every field non-null and tied to views under one
 * root.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four input fields use the project's own TextInputLayout class from util.custom.
   */
  @NonNull
  public final TextInputLayout completeAccountInput;

  @NonNull
  public final TextInputLayout completeNickNameInput;

  /**
   * The constructor assigns this field from its completePasswordInput parameter, which bind fills
   * from id complete_password.
   */
  @NonNull
  public final TextInputLayout completePassword;

  @NonNull
  public final TextInputLayout completePasswordDoneInput;

  /**
   * The four limit labels are all MaterialTextView, and each is looked up by its own id.
   */
  @NonNull
  public final MaterialTextView limitDigit;

  @NonNull
  public final MaterialTextView limitLength;

  @NonNull
  public final MaterialTextView limitLetter;

  @NonNull
  public final MaterialTextView limitMark;

  /**
   * Held as a plain android.widget.Button, so only Button methods are available without a cast.
   */
  @NonNull
  public final Button registerAndLogin;

  @NonNull
  public final LinearLayout tipsLl;

  /**
   * The included toolbar is exposed as a nested binding rather than as a View.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Eleven parameters of overlapping types; bind must pass them in exactly this order, because a
   * mix-up among same-typed views would compile and bind the wrong widgets.
   */
  private ActivityCompleteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout completeAccountInput,
      @NonNull TextInputLayout completeNickNameInput,
      @NonNull TextInputLayout completePasswordInput,
      @NonNull TextInputLayout completePasswordDoneInput,
      @NonNull MaterialTextView limitDigit, @NonNull MaterialTextView limitLength,
      @NonNull MaterialTextView limitLetter, @NonNull MaterialTextView limitMark,
      @NonNull Button registerAndLogin, @NonNull LinearLayout tipsLl,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.completeAccountInput = completeAccountInput;
    this.completeNickNameInput = completeNickNameInput;
    this.completePassword = completePasswordInput;
    this.completePasswordDoneInput = completePasswordDoneInput;
    this.limitDigit = limitDigit;
    this.limitLength = limitLength;
    this.limitLetter = limitLetter;
    this.limitMark = limitMark;
    this.registerAndLogin = registerAndLogin;
    this.tipsLl = tipsLl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params come only from the layout root's own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That way the returned view is the layout root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_complete_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteInfoBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // Before each lookup, id is set to that view's id. A null result breaks out with id naming the
    // view that was missing.
    missingId: {
      id = R.id.complete_account;
      TextInputLayout completeAccountInput = rootView.findViewById(id);
      if (completeAccountInput == null) {
        break missingId;
      }

      id = R.id.complete_nickName;
      // A view with this id but another class makes the implicit cast from findViewById throw
      // ClassCastException, which is separate from the null check.
      TextInputLayout completeNickNameInput = rootView.findViewById(id);
      if (completeNickNameInput == null) {
        break missingId;
      }

      id = R.id.complete_password;
      TextInputLayout completePasswordInput = rootView.findViewById(id);
      if (completePasswordInput == null) {
        break missingId;
      }

      id = R.id.complete_password_done;
      TextInputLayout completePasswordDoneInput = rootView.findViewById(id);
      if (completePasswordDoneInput == null) {
        break missingId;
      }

      id = R.id.limit_digit;
      MaterialTextView limitDigit = rootView.findViewById(id);
      if (limitDigit == null) {
        break missingId;
      }

      id = R.id.limit_length;
      MaterialTextView limitLength = rootView.findViewById(id);
      if (limitLength == null) {
        break missingId;
      }

      id = R.id.limit_letter;
      MaterialTextView limitLetter = rootView.findViewById(id);
      if (limitLetter == null) {
        break missingId;
      }

      id = R.id.limit_mark;
      MaterialTextView limitMark = rootView.findViewById(id);
      if (limitMark == null) {
        break missingId;
      }

      id = R.id.registerAndLogin;
      Button registerAndLogin = rootView.findViewById(id);
      if (registerAndLogin == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      // Lookups search descendants of rootView, so the container may sit anywhere below the root.
      LinearLayout tipsLl = rootView.findViewById(id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Executed only after every earlier lookup has succeeded and the toolbar view is confirmed
      // present.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // Casting the root throws ClassCastException if the inflated layout's root is not a
      // ConstraintLayout.
      return new ActivityCompleteInfoBinding((ConstraintLayout) rootView, completeAccountInput,
          completeNickNameInput, completePasswordInput, completePasswordDoneInput, limitDigit,
          limitLength, limitLetter, limitMark, registerAndLogin, tipsLl, binding_toolbar);
    }
    // For example, if limit_mark is absent, the six lookups before it succeed, id holds
    // R.id.limit_mark, and its resource name ends the message. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
