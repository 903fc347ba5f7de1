/*
 * Binds the settings menu layout: two MaterialLayout rows, found by the feedback and join_layout
 * ids, and the toolbar. inflate creates activity_setting_layout and passes the root to bind. bind
 * resolves the three children in that order and throws on the first missing one.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

public final class ActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialLayout feedbackLayout;

  @NonNull
  public final MaterialLayout joinLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivitySettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialLayout feedbackLayout, @NonNull MaterialLayout joinLayout,
      @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.joinLayout = joinLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-based layout params without
    // adding it; the manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The feedback row is looked up by the id feedback. If it exists but join_layout does not, id
    // stays at R.id.join_layout and that name is reported.
    missingId: {
      id = R.id.feedback;
      MaterialLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.join_layout;
      MaterialLayout joinLayout = rootView.findViewById(id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // for any other type.
      return new ActivitySettingLayoutBinding((ConstraintLayout) rootView, feedbackLayout,
          joinLayout, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
