/*
 * Binds the activity_modify_password layout: four limit_ text views, a commit button, two password
 * fields of the app's own TextInputLayout type, a tips text and its container, and a nested
 * toolbar binding. inflate creates the tree detached, adds it to the parent on request, and then
 * calls bind. bind fills every field only if all ids are found. Otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView limitDigit;

  @NonNull
  public final MaterialTextView limitLength;

  @NonNull
  public final MaterialTextView limitLetter;

  @NonNull
  public final MaterialTextView limitMark;

  @NonNull
  public final MaterialButton modCommit;

  /**
   * This is the TextInputLayout class imported from com.hikvision.cloud.util.custom, not the
   * Material one used by the login binding.
   */
  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout passwordCommit;

  @NonNull
  public final MaterialTextView passwordTips;

  /**
   * Backed by the layout id tips_ll, not by an id matching the field name.
   */
  @NonNull
  public final LinearLayout tipsLayout;

  /**
   * A binding for the included toolbar layout, not a view; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityModifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView limitDigit, @NonNull MaterialTextView limitLength,
      @NonNull MaterialTextView limitLetter, @NonNull MaterialTextView limitMark,
      @NonNull MaterialButton modCommit, @NonNull TextInputLayout password,
      @NonNull TextInputLayout passwordCommit, @NonNull MaterialTextView passwordTips,
      @NonNull LinearLayout tipsLayout, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.limitDigit = limitDigit;
    this.limitLength = limitLength;
    this.limitLetter = limitLetter;
    this.limitMark = limitMark;
    this.modCommit = modCommit;
    this.password = password;
    this.passwordCommit = passwordCommit;
    this.passwordTips = passwordTips;
    this.tipsLayout = tipsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that root is this layout's root; it is attached below only
    // on request.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view; if every
    // view is found, the method returns the binding from inside the block.
    missingId: {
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

      id = R.id.modCommit;
      MaterialButton modCommit = rootView.findViewById(id);
      if (modCommit == null) {
        break missingId;
      }

      // The id name password holds a TextInputEditText in the login binding. Here the result is
      // assigned to the custom TextInputLayout, so in this layout the view with that id must be of
      // that type or a ClassCastException is thrown.
      id = R.id.password;
      TextInputLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // The layout id password_commit maps to the field passwordCommit, so a rename in the layout
      // must be repeated here.
      id = R.id.password_commit;
      TextInputLayout passwordCommit = rootView.findViewById(id);
      if (passwordCommit == null) {
        break missingId;
      }

      id = R.id.password_tips;
      MaterialTextView passwordTips = rootView.findViewById(id);
      if (passwordTips == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout, which is wrapped
      // in its own binding next.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind resolves the inner views relative to the toolbar view found
      // above, not the activity root.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast assumes that the layout's root is a ConstraintLayout. The two TextInputLayout
      // arguments share a type, so swapping password and passwordCommit would still compile.
      return new ActivityModifyPasswordBinding((ConstraintLayout) rootView, limitDigit,
          limitLength, limitLetter, limitMark, modCommit, password, passwordCommit, passwordTips,
          tipsLayout, binding_toolbar);
    }
    // getResourceName converts the failing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
