/*
 * Binds the activity_open_source_license layout into a text view and a nested toolbar binding. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up licenseTv and then
 * toolbar, and throws a NullPointerException naming the first one that is missing.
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

import com.hikvision.cloud.R;

public final class ActivityOpenSourceLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ActivityOpenSourceLicenseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView licenseText, @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.licenseText = licenseText;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, parent must be non-null, since
    // the root is then added to it by hand.
    View root = inflater.inflate(R.layout.activity_open_source_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id keeps the last ID tried. If licenseTv is found but toolbar is not, the break leaves id at
    // R.id.toolbar and that name is reported.
    missingId: {
      id = R.id.licenseTv;
      TextView licenseText = rootView.findViewById(id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOpenSourceLicenseBinding((ConstraintLayout) rootView, licenseText,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
