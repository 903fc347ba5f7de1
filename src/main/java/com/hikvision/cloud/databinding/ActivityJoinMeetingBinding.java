/*
 * Gives typed access to the activity_join_meeting layout: text inputs for meeting id, nickname and
 * password, camera and mic switches, a commit button, a progress bar, several grouping layouts and
 * a toolbar section. inflate builds the tree and passes its root to bind. bind resolves fifteen
 * ids in a fixed order, wraps the toolbar view in ToolbarLayoutBinding and calls the private
 * constructor with every view. An id that is not found ends the lookups early and throws a
 * NullPointerException naming that resource, so a returned instance never has a null field.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hikvision.cloud.R;

public final class ActivityJoinMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final SwitchMaterial joinCamera;

  @NonNull
  public final MaterialButton joinMeetingCommit;

  @NonNull
  public final SwitchMaterial joinMic;

  @NonNull
  public final ProgressBar joinProgressBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText meetingId;

  @NonNull
  public final EditText meetingNickName;

  @NonNull
  public final RelativeLayout meetingNickLayout;

  @NonNull
  public final EditText meetingPassword;

  @NonNull
  public final RelativeLayout meetingTimeLayout;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView nickTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so instances come only from bind, which checks each argument first; the parameter
   * order must match the call in bind, where the five RelativeLayout and three EditText arguments
   * could be swapped without a compile error.
   */
  private ActivityJoinMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cameraLayout, @NonNull SwitchMaterial joinCamera,
      @NonNull MaterialButton joinMeetingCommit, @NonNull SwitchMaterial joinMic,
      @NonNull ProgressBar joinProgressBar, @NonNull LinearLayout linearLayout,
      @NonNull EditText meetingId, @NonNull EditText meetingNickName,
      @NonNull RelativeLayout meetingNickLayout, @NonNull EditText meetingPassword,
      @NonNull RelativeLayout meetingTimeLayout, @NonNull RelativeLayout micLayout,
      @NonNull TextView nickTitle, @NonNull RelativeLayout titleLayout,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.joinCamera = joinCamera;
    this.joinMeetingCommit = joinMeetingCommit;
    this.joinMic = joinMic;
    this.joinProgressBar = joinProgressBar;
    this.linearLayout = linearLayout;
    this.meetingId = meetingId;
    this.meetingNickName = meetingNickName;
    this.meetingNickLayout = meetingNickLayout;
    this.meetingPassword = meetingPassword;
    this.meetingTimeLayout = meetingTimeLayout;
    this.micLayout = micLayout;
    this.nickTitle = nickTitle;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent contributes layout params only; attachToParent true with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_join_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera_rel;
      RelativeLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.join_camera;
      // The implicit cast to SwitchMaterial means a view of another class with this id throws
      // ClassCastException rather than breaking to the missing-id path.
      SwitchMaterial joinCamera = rootView.findViewById(id);
      if (joinCamera == null) {
        break missingId;
      }

      id = R.id.join_meeting_commit;
      MaterialButton joinMeetingCommit = rootView.findViewById(id);
      if (joinMeetingCommit == null) {
        break missingId;
      }

      id = R.id.join_mic;
      SwitchMaterial joinMic = rootView.findViewById(id);
      if (joinMic == null) {
        break missingId;
      }

      id = R.id.join_progressBar;
      ProgressBar joinProgressBar = rootView.findViewById(id);
      if (joinProgressBar == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.meeting_id;
      EditText meetingId = rootView.findViewById(id);
      if (meetingId == null) {
        break missingId;
      }

      id = R.id.meeting_nick_name;
      EditText meetingNickName = rootView.findViewById(id);
      if (meetingNickName == null) {
        break missingId;
      }

      id = R.id.meeting_nick_rel;
      RelativeLayout meetingNickLayout = rootView.findViewById(id);
      if (meetingNickLayout == null) {
        break missingId;
      }

      id = R.id.meeting_password;
      EditText meetingPassword = rootView.findViewById(id);
      if (meetingPassword == null) {
        break missingId;
      }

      id = R.id.meeting_time_rel;
      RelativeLayout meetingTimeLayout = rootView.findViewById(id);
      if (meetingTimeLayout == null) {
        break missingId;
      }

      id = R.id.mic_rel;
      RelativeLayout micLayout = rootView.findViewById(id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.nick_title;
      TextView nickTitle = rootView.findViewById(id);
      if (nickTitle == null) {
        break missingId;
      }

      id = R.id.title_rel;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View; only the ToolbarLayoutBinding built from it is stored.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityJoinMeetingBinding((ConstraintLayout) rootView, cameraLayout, joinCamera,
          joinMeetingCommit, joinMic, joinProgressBar, linearLayout, meetingId, meetingNickName,
          meetingNickLayout, meetingPassword, meetingTimeLayout, micLayout, nickTitle, titleLayout,
          binding_toolbar);
    }
    // id still holds the failed lookup; for example, a layout missing only nick_title reaches here
    // after twelve successful lookups, and the message names nick_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
