/*
 * Gives typed access to the fragment_security layout, whose root is a LinearLayout holding a
 * SwitchCompat and a TintDrawableCompatTextView. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up the two children in order and throws an exception naming the
 * first one that is absent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TintDrawableCompatTextView;

public final class FragmentSecurityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's top view to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat gestureSwitch;

  @NonNull
  public final TintDrawableCompatTextView modifyGesturePasswordItem;

  private FragmentSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat gestureSwitch,
      @NonNull TintDrawableCompatTextView modifyGesturePasswordItem) {
    this.rootView = rootView;
    this.gestureSwitch = gestureSwitch;
    this.modifyGesturePasswordItem = modifyGesturePasswordItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // gestureSwitch is checked first. If it is missing, the error names gestureSwitch whether or
    // not modifyGesturePasswordItem exists.
    missingId: {
      id = R.id.gestureSwitch;
      SwitchCompat gestureSwitch = rootView.findViewById(id);
      if (gestureSwitch == null) {
        break missingId;
      }

      id = R.id.modifyGesturePasswordItem;
      TintDrawableCompatTextView modifyGesturePasswordItem = rootView.findViewById(id);
      if (modifyGesturePasswordItem == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new FragmentSecurityBinding((LinearLayout) rootView, gestureSwitch,
          modifyGesturePasswordItem);
    }
    // Turns the numeric id into its resource name so the error names the missing view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
