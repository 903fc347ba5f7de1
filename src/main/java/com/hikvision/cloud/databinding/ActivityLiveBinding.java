/*
 * Gives typed access to the activity_live layout: a join button, a JzvdStd video player from the
 * cn.jzvd library, and a toolbar section. inflate builds the tree and calls bind. bind looks up
 * join, playView and toolbar in that order, wraps the toolbar view in ToolbarLayoutBinding and
 * returns an instance with all fields set. Otherwise it throws, naming the first missing id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.google.android.material.button.MaterialButton;
import com.hikvision.cloud.R;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton joinButton;

  /**
   * Read from R.id.playView; this class only holds the reference and configures nothing on the
   * player.
   */
  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton joinButton, @NonNull JzvdStd videoPlayer,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.videoPlayer = videoPlayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attachToParent true requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.join;
      MaterialButton joinButton = rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.playView;
      JzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityLiveBinding((ConstraintLayout) rootView, joinButton, videoPlayer,
          binding_toolbar);
    }
    // Reached only through a break; if playView is absent, the message names playView even when
    // toolbar is also missing, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
