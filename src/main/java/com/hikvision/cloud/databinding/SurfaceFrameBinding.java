/*
 * Wraps a surface frame layout whose root is a LinearLayout and binds no child views. Each inflate
 * overload passes the new root to bind, which only checks it for null and casts it.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class SurfaceFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SurfaceFrameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.surface_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to look up, null is the only failure case checked. It is rejected explicitly
   * because casting null succeeds and would otherwise produce a binding whose getRoot returns
   * null.
   */
  @NonNull
  public static SurfaceFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SurfaceFrameBinding((LinearLayout) rootView);
  }
}
