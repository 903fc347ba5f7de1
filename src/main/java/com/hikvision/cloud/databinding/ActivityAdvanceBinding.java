/*
 * Binds a screen that holds a frame container and the shared toolbar inside a LinearLayout root.
 * bind checks advance_frame and then toolbar, wrapping the latter in ToolbarLayoutBinding, and
 * throws with the resource name of the first view missing.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class ActivityAdvanceBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other screens;
   * bind's cast fails if the layout's root changes type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout advanceFrame;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityAdvanceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout advanceFrame, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.advanceFrame = advanceFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching afterwards keeps bind
    // working on that root.
    View root = inflater.inflate(R.layout.activity_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If advance_frame is missing the toolbar is never looked up, so the message names
    // advance_frame even when both views are absent.
    missingId: {
      id = R.id.advance_frame;
      FrameLayout advanceFrame = rootView.findViewById(id);
      if (advanceFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityAdvanceBinding((LinearLayout) rootView, advanceFrame, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
