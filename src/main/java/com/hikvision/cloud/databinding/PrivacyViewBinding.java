/*
 * Binds a privacy view: two MaterialTextViews under a ConstraintLayout. Each inflate overload
 * inflates the layout and calls bind, which looks up both texts and returns the binding, or throws
 * a NullPointerException naming the first missing id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class PrivacyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.privacy_info_tv, while privacyText comes from R.id.privacy_tv. The field
   * names drop the tv suffix.
   */
  @NonNull
  public final MaterialTextView privacyInfoText;

  @NonNull
  public final MaterialTextView privacyText;

  private PrivacyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView privacyInfoText, @NonNull MaterialTextView privacyText) {
    this.rootView = rootView;
    this.privacyInfoText = privacyInfoText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. A
    // parent passed here is only used for layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // privacy_info_tv is checked first, so if both texts are missing the message names only that
    // id.
    missingId: {
      id = R.id.privacy_info_tv;
      MaterialTextView privacyInfoText = rootView.findViewById(id);
      if (privacyInfoText == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      MaterialTextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PrivacyViewBinding((ConstraintLayout) rootView, privacyInfoText, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
