/*
 * Binds the activity_reserve_meeting layout. It covers camera and microphone switches with their
 * rows, meeting duration and start time, a name input, and a password input with its row. It also
 * covers a member area with a chip group, a reserve button and the nested toolbar binding. The
 * inflate overloads inflate the layout and delegate to bind, which looks up thirteen view IDs and
 * the toolbar in a fixed order. bind throws a NullPointerException naming the first one that is
 * missing. On success every public field is non-null and final, so a binding always reflects the
 * single tree it was built from.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;
import com.hikvision.cloud.util.custom.TextInputLayout;

public final class ActivityReserveMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The switch found under R.id.camera_auto_enable; its row container is held separately in
   * cameraAutoEnableRel.
   */
  @NonNull
  public final SwitchMaterial cameraAutoEnable;

  @NonNull
  public final RelativeLayout cameraAutoEnableRel;

  @NonNull
  public final MaterialLayout meetingDuration;

  @NonNull
  public final ConstraintLayout meetingMember;

  @NonNull
  public final TextInputLayout meetingNameLayout;

  /**
   * The edit text under R.id.meeting_password itself, not a wrapping layout; the constructor
   * receives it as meetingPasswordInput.
   */
  @NonNull
  public final TextInputEditText meetingPassword;

  @NonNull
  public final RelativeLayout meetingPasswordRel;

  @NonNull
  public final MaterialLayout meetingStartTime;

  @NonNull
  public final TextView memberTitle;

  /**
   * The ChipGroup found under R.id.members, distinct from the memberTitle text and the
   * meetingMember container.
   */
  @NonNull
  public final ChipGroup members;

  @NonNull
  public final SwitchMaterial micAutoEnable;

  @NonNull
  public final RelativeLayout micAutoEnableRel;

  @NonNull
  public final MaterialButton reserveButton;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  /**
   * Parameter order must match the argument order in bind. Several neighbours share a type, such
   * as the two SwitchMaterial and three RelativeLayout parameters, so a swap would still compile.
   */
  private ActivityReserveMeetingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SwitchMaterial cameraAutoEnable, @NonNull RelativeLayout cameraAutoEnableRel,
      @NonNull MaterialLayout meetingDuration, @NonNull ConstraintLayout meetingMember,
      @NonNull TextInputLayout meetingNameLayout,
      @NonNull TextInputEditText meetingPasswordInput,
      @NonNull RelativeLayout meetingPasswordRel, @NonNull MaterialLayout meetingStartTime,
      @NonNull TextView memberTitle, @NonNull ChipGroup members,
      @NonNull SwitchMaterial micAutoEnable, @NonNull RelativeLayout micAutoEnableRel,
      @NonNull MaterialButton reserveButton, @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.cameraAutoEnable = cameraAutoEnable;
    this.cameraAutoEnableRel = cameraAutoEnableRel;
    this.meetingDuration = meetingDuration;
    this.meetingMember = meetingMember;
    this.meetingNameLayout = meetingNameLayout;
    this.meetingPassword = meetingPasswordInput;
    this.meetingPasswordRel = meetingPasswordRel;
    this.meetingStartTime = meetingStartTime;
    this.memberTitle = memberTitle;
    this.members = members;
    this.micAutoEnable = micAutoEnable;
    this.micAutoEnableRel = micAutoEnableRel;
    this.reserveButton = reserveButton;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReserveMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_reserve_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReserveMeetingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id tracks the ID being looked up, so a break reports that view. For example, if every view
    // up to members resolves but mic_auto_enable does not, the message names mic_auto_enable and
    // no binding is built.
    missingId: {
      id = R.id.camera_auto_enable;
      SwitchMaterial cameraAutoEnable = rootView.findViewById(id);
      if (cameraAutoEnable == null) {
        break missingId;
      }

      id = R.id.camera_auto_enable_rel;
      RelativeLayout cameraAutoEnableRel = rootView.findViewById(id);
      if (cameraAutoEnableRel == null) {
        break missingId;
      }

      id = R.id.meeting_duration;
      MaterialLayout meetingDuration = rootView.findViewById(id);
      if (meetingDuration == null) {
        break missingId;
      }

      id = R.id.meeting_member;
      ConstraintLayout meetingMember = rootView.findViewById(id);
      if (meetingMember == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      TextInputLayout meetingNameLayout = rootView.findViewById(id);
      if (meetingNameLayout == null) {
        break missingId;
      }

      id = R.id.meeting_password;
      // Bound as TextInputEditText, so the view under this ID must be an edit text, not its
      // surrounding layout.
      TextInputEditText meetingPasswordInput = rootView.findViewById(id);
      if (meetingPasswordInput == null) {
        break missingId;
      }

      id = R.id.meeting_password_rel;
      RelativeLayout meetingPasswordRel = rootView.findViewById(id);
      if (meetingPasswordRel == null) {
        break missingId;
      }

      id = R.id.meeting_start_time;
      MaterialLayout meetingStartTime = rootView.findViewById(id);
      if (meetingStartTime == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = rootView.findViewById(id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.members;
      ChipGroup members = rootView.findViewById(id);
      if (members == null) {
        break missingId;
      }

      id = R.id.mic_auto_enable;
      SwitchMaterial micAutoEnable = rootView.findViewById(id);
      if (micAutoEnable == null) {
        break missingId;
      }

      id = R.id.mic_auto_enable_rel;
      RelativeLayout micAutoEnableRel = rootView.findViewById(id);
      if (micAutoEnableRel == null) {
        break missingId;
      }

      id = R.id.reserve;
      MaterialButton reserveButton = rootView.findViewById(id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityReserveMeetingBinding((ConstraintLayout) rootView, cameraAutoEnable,
          cameraAutoEnableRel, meetingDuration, meetingMember, meetingNameLayout,
          meetingPasswordInput, meetingPasswordRel, meetingStartTime, memberTitle, members,
          micAutoEnable, micAutoEnableRel, reserveButton, toolbarBinding);
    }
    // Converts the numeric ID left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
