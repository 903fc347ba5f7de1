/*
 * Gives typed access to the fragment_setting layout, whose root is a LinearLayout holding a
 * Toolbar and a title TextView. Both inflate overloads build the tree and pass its root to bind.
 * bind looks up the two children in order and throws an exception naming the first one that is
 * absent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's top view to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar settingFragToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar settingFragToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.settingFragToolbar = settingFragToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // setting_frag_toolbar is checked first, so if both views are absent, the error names the
    // toolbar, not toolbarTitle.
    missingId: {
      id = R.id.setting_frag_toolbar;
      Toolbar settingFragToolbar = rootView.findViewById(id);
      if (settingFragToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new FragmentSettingBinding((LinearLayout) rootView, settingFragToolbar, toolbarTitle);
    }
    // Turns the numeric id into its resource name so the error names the missing view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
