/*
 * Binds a progress dialog layout: a Guideline, a ProgressBar and a MaterialTextView under a
 * ConstraintLayout. Each inflate overload funnels into bind, which resolves the three ids in order
 * and builds the binding through the private constructor. The first missing view ends bind with a
 * NullPointerException naming its resource.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the guideline is R.id.guideline, unlike MeetingDetailLayoutBinding, which uses
   * R.id.guideline2. Each binding looks up only its own layout's ids.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The field is a ProgressBar found under R.id.progressDialog, and progressText comes from
   * R.id.progressTv.
   */
  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public final MaterialTextView progressText;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ProgressBar progressDialog, @NonNull MaterialTextView progressText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progressDialog = progressDialog;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent afterwards, so bind always sees
    // the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run guideline, progressDialog, then progressTv. For example, a missing progressTv is
    // reported only after the first two are found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressDialog;
      ProgressBar progressDialog = rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.progressTv;
      MaterialTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and any other type throws ClassCastException.
      return new ProgressDialogBinding((ConstraintLayout) rootView, guideline, progressDialog,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
