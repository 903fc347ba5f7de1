/*
 * Binds the auth screen: a next-step button, the passwordNext input of the app's own
 * TextInputLayout type, and the shared toolbar. inflate builds the layout and calls bind, which
 * looks up the three children in order and returns the binding only if all of them exist.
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

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextStep;

  /**
   * This is com.hikvision.cloud.util.custom.TextInputLayout, not the Material class of the same
   * name. The view in the layout must be that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputLayout passwordNext;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton nextStep,
      @NonNull TextInputLayout passwordNext, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.nextStep = nextStep;
    this.passwordNext = passwordNext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. Adding it to parent
    // afterwards gives the same result as attaching while keeping that return value.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.next_step;
      MaterialButton nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.password_next;
      TextInputLayout passwordNext = rootView.findViewById(id);
      if (passwordNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityAuthBinding((ConstraintLayout) rootView, nextStep, passwordNext,
          binding_toolbar);
    }
    // id holds the last id tried, which is the missing one; for example, a missing password_next
    // yields a message ending in id/password_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
