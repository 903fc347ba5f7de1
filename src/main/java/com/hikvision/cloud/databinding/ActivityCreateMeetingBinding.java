/*
 * Binds the create-meeting layout. This covers a name input with its title, a time selector label
 * inside a RelativeLayout, a progress bar, a commit button, a container of the project's
 * MaterialLayout type, other layout containers and an included toolbar binding. inflate builds the
 * view tree and delegates to bind. bind performs ten id lookups in fixed order and constructs the
 * binding only after all succeed. Otherwise it throws with the resource name of the first view not
 * found, so callers never receive a partly filled binding.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

public final class ActivityCreateMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's own MaterialLayout from util.custom, so its methods come from that
   * class.
   */
  @NonNull
  public final MaterialLayout advanceSetting;

  /**
   * Held as an android.widget.Button.
   */
  @NonNull
  public final Button commitTv;

  /**
   * The progress bar is only referenced here; nothing in this class changes its visibility or
   * progress.
   */
  @NonNull
  public final ProgressBar createProgress;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final EditText meetingName;

  @NonNull
  public final TextView meetingNameTitle;

  @NonNull
  public final RelativeLayout meetingTimeRel;

  @NonNull
  public final TextView timeSelectTv;

  @NonNull
  public final RelativeLayout titleRel;

  /**
   * The only nested binding here; every other field is a direct view reference.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Ten view parameters follow the root. bind passes them in this exact order, and same-typed
   * pairs such as the two RelativeLayouts would compile even if swapped.
   */
  private ActivityCreateMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialLayout advanceSetting, @NonNull Button commitTv,
      @NonNull ProgressBar createProgress, @NonNull LinearLayout linearLayout4,
      @NonNull EditText meetingName, @NonNull TextView meetingNameTitle,
      @NonNull RelativeLayout meetingTimeRel, @NonNull TextView timeSelectTv,
      @NonNull RelativeLayout titleRel, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.advanceSetting = advanceSetting;
    this.commitTv = commitTv;
    this.createProgress = createProgress;
    this.linearLayout4 = linearLayout4;
    this.meetingName = meetingName;
    this.meetingNameTitle = meetingNameTitle;
    this.meetingTimeRel = meetingTimeRel;
    this.timeSelectTv = timeSelectTv;
    this.titleRel = titleRel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind requires
    // for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_create_meeting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMeetingBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // A shared id variable tracks the current lookup. A null result exits the labelled block with
    // id naming that view, and the code after the block reports it.
    missingId: {
      id = R.id.advanceSetting;
      MaterialLayout advanceSetting = rootView.findViewById(id);
      if (advanceSetting == null) {
        break missingId;
      }

      id = R.id.commit_tv;
      Button commitTv = rootView.findViewById(id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.create_progress;
      // A view with this id that is not a ProgressBar makes the implicit cast throw
      // ClassCastException before the null check.
      ProgressBar createProgress = rootView.findViewById(id);
      if (createProgress == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      // Held as a plain EditText; the text is read through this reference.
      EditText meetingName = rootView.findViewById(id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meeting_name_title;
      TextView meetingNameTitle = rootView.findViewById(id);
      if (meetingNameTitle == null) {
        break missingId;
      }

      id = R.id.meeting_time_rel;
      RelativeLayout meetingTimeRel = rootView.findViewById(id);
      if (meetingTimeRel == null) {
        break missingId;
      }

      id = R.id.time_select_tv;
      TextView timeSelectTv = rootView.findViewById(id);
      if (timeSelectTv == null) {
        break missingId;
      }

      id = R.id.title_rel;
      RelativeLayout titleRel = rootView.findViewById(id);
      if (titleRel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when every earlier lookup and the toolbar lookup have succeeded.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityCreateMeetingBinding((ConstraintLayout) rootView, advanceSetting,
          commitTv, createProgress, linearLayout4, meetingName, meetingNameTitle, meetingTimeRel,
          timeSelectTv, titleRel, binding_toolbar);
    }
    // For example, if time_select_tv is missing, the seven lookups before it succeed, id holds
    // R.id.time_select_tv, and its resource name is appended. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
