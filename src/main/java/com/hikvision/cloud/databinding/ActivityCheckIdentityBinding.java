/*
 * Binds the check-identity layout. This covers email and phone inputs, a verification-code input,
 * a next-step button, two nested ConstraintLayout containers with a title and a type label, and an
 * included toolbar. inflate produces the view tree and delegates to bind. bind resolves all nine
 * lookups against the root in declaration order before constructing anything. A missing view
 * aborts binding with an exception naming its id, so a returned instance always has every field
 * set.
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
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityCheckIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's own TextInputLayout from util.custom, not the Material library class.
   */
  @NonNull
  public final TextInputLayout checkEmail;

  @NonNull
  public final MaterialButton checkNextStep;

  @NonNull
  public final TextInputLayout checkPhone;

  /**
   * Filled from the view with id register_code; the constructor parameter is named registerCode.
   */
  @NonNull
  public final TextInputLayout registerCodeInput;

  @NonNull
  public final ConstraintLayout selectRel;

  /**
   * A plain TextView, unlike selectType, which is a MaterialTextView; code that uses these fields
   * depends on these exact types.
   */
  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final MaterialTextView selectType;

  @NonNull
  public final ConstraintLayout selectTypeRel;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Parameter order here must match the argument order used in bind, since several parameters
   * share a type and a swap would still compile.
   */
  private ActivityCheckIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout checkEmail, @NonNull MaterialButton checkNextStep,
      @NonNull TextInputLayout checkPhone, @NonNull TextInputLayout registerCode,
      @NonNull ConstraintLayout selectRel, @NonNull TextView selectTitle,
      @NonNull MaterialTextView selectType, @NonNull ConstraintLayout selectTypeRel,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.checkEmail = checkEmail;
    this.checkNextStep = checkNextStep;
    this.checkPhone = checkPhone;
    this.registerCodeInput = registerCode;
    this.selectRel = selectRel;
    this.selectTitle = selectTitle;
    this.selectType = selectType;
    this.selectTypeRel = selectTypeRel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller then attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_check_identity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckIdentityBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // Nine lookups share one id variable. When any of them is null, control leaves the labelled
    // block and id still identifies that view for the error message.
    missingId: {
      id = R.id.check_email;
      TextInputLayout checkEmail = rootView.findViewById(id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.check_next_step;
      MaterialButton checkNextStep = rootView.findViewById(id);
      if (checkNextStep == null) {
        break missingId;
      }

      id = R.id.check_phone;
      TextInputLayout checkPhone = rootView.findViewById(id);
      if (checkPhone == null) {
        break missingId;
      }

      id = R.id.register_code;
      // If the layout's type for register_code differs from TextInputLayout, the implicit cast
      // from findViewById throws ClassCastException rather than reaching the null check.
      TextInputLayout registerCode = rootView.findViewById(id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.select_rel;
      // Searches the whole subtree under rootView, so nested containers such as this one are found
      // as long as they are descendants of the root.
      ConstraintLayout selectRel = rootView.findViewById(id);
      if (selectRel == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.select_type;
      MaterialTextView selectType = rootView.findViewById(id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.select_type_rel;
      ConstraintLayout selectTypeRel = rootView.findViewById(id);
      if (selectTypeRel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached after the null check above, so the nested bind always receives an existing
      // view.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the root itself to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCheckIdentityBinding((ConstraintLayout) rootView, checkEmail,
          checkNextStep, checkPhone, registerCode, selectRel, selectTitle, selectType,
          selectTypeRel, binding_toolbar);
    }
    // For example, if select_type is missing, the eight earlier lookups succeed, id is
    // R.id.select_type, and that entry's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
