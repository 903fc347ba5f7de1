/*
 * Wraps the toolbar layout as a typed binding: an AppBarLayout root that holds a MaterialToolbar.
 * Both inflate paths end in bind, which finds the toolbar and throws if it is absent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hikvision.cloud.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarApp;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbarApp = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters. Attaching
    // is done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
     MaterialToolbar toolbar = (MaterialToolbar)
          rootView.findViewById(R.id.toolbarApp);
      if (toolbar == null) {
          String missingId = rootView.getResources().getResourceName(R.id.toolbarApp);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    // The cast requires rootView to be an AppBarLayout. UpdateActivityBinding passes in the view
    // it finds by R.id.toolbar here.
    return new ToolbarLayoutBinding((AppBarLayout) rootView, toolbar);
  }
}
