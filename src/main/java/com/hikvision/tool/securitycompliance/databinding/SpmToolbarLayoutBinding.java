/*
 * Binding for the toolbar include shared by the web and permission-manager layouts: their bind
 * methods pass the included view found by R.id.toolbar_binding to bind here, which pulls out the
 * toolbar.
 */
package com.hikvision.tool.securitycompliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hikvision.tool.securitycompliance.R;

/**
 * Binds spm_toolbar_layout, the library's toolbar include: an AppBarLayout holding the toolbar.
 */
public final class SpmToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * WebActivity returns this from getToolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private SpmToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the view is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spm_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The view passed in is cast to AppBarLayout, so the include's id must sit on that
      // AppBarLayout root; a root of another type throws ClassCastException.
      return new SpmToolbarLayoutBinding((AppBarLayout) rootView, toolbar);
    }
    // Only one lookup can fail here, so the message always names R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
