/*
 * Holds typed references to the views of the change-nickname layout: a button, a text input and an
 * included toolbar that is wrapped in its own binding. Both inflate overloads end in bind, which
 * looks each view up by id under the given root. It then either builds the binding or throws,
 * naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputEditText;
import com.hikvision.cloud.R;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextInputEditText nicknameEdit;

  /**
   * The toolbar comes from an included layout, so it is held as its own binding rather than as a
   * single view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityChangeNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton done, @NonNull TextInputEditText nicknameEdit,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.done = done;
    this.nicknameEdit = nicknameEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // inflated root is returned instead of the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the labelled block
    // with id still naming the missing view, so the code after the block can report it.
    missingId: {
      id = R.id.done;
      MaterialButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.nickname_edit;
      TextInputEditText nicknameEdit = rootView.findViewById(id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChangeNicknameBinding((ConstraintLayout) rootView, done, nicknameEdit,
          binding_toolbar);
    }
    // For example, if nickname_edit is absent, id still holds R.id.nickname_edit and the message
    // ends with its full name in package:type/entry form. If the id is unknown to these resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
