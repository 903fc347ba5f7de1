/*
 * Binds the change-phone-number layout: a confirm button, two inputs of the project's own
 * TextInputLayout type from util.custom, and an included toolbar binding. inflate builds the view
 * tree and hands it to bind, which resolves the views in a fixed order. bind returns a fully
 * populated instance or fails on the first missing id, so no field is ever left null.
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

/**
 * Instances come only from the static factories, because the constructor is private.
 */
public final class ActivityChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeDone;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final TextInputLayout phoneInput;

  /**
   * Held as a nested binding because the toolbar view is an included layout rather than a single
   * widget.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityChangePhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeDone, @NonNull TextInputLayout codeInput,
      @NonNull TextInputLayout phoneInput, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.changeDone = changeDone;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // The lookups run in the order change_done, codeInput, phoneInput, toolbar. The first one that
    // returns null jumps past the constructor call with id left pointing at that view.
    missingId: {
      id = R.id.change_done;
      MaterialButton changeDone = rootView.findViewById(id);
      if (changeDone == null) {
        break missingId;
      }

      id = R.id.codeInput;
      // findViewById infers its type from the assignment, so a view with this id but a different
      // class throws ClassCastException here.
      TextInputLayout codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputLayout phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the toolbar view is confirmed present, so it never receives null.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityChangePhoneNumberBinding((ConstraintLayout) rootView, changeDone,
          codeInput, phoneInput, binding_toolbar);
    }
    // Translates the numeric id into its resource name, so the error reads, for example, "...ID:
    // <package>:id/codeInput" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
