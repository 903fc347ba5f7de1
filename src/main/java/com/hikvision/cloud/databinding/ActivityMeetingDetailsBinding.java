/*
 * Binds the activity_meeting_details layout: the root ConstraintLayout, start and end day and time
 * text views, a join button, several MaterialLayout rows, a member ChipGroup, two plain Views and
 * a nested ToolbarLayoutBinding. inflate creates the tree detached, adds it to the parent on
 * request, and passes the root to bind. bind checks each id in a fixed order and builds the
 * binding only when every view is present. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

/**
 * Every public field is non-null once a binding exists, because bind throws before it calls the
 * constructor if any view is absent.
 */
public final class ActivityMeetingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView endDay;

  @NonNull
  public final MaterialTextView endTime;

  @NonNull
  public final MaterialLayout itemCode;

  @NonNull
  public final MaterialButton join;

  @NonNull
  public final MaterialLayout meetingConvener;

  @NonNull
  public final MaterialTextView meetingDurationTime;

  @NonNull
  public final ConstraintLayout meetingMembers;

  @NonNull
  public final MaterialLayout meetingName;

  @NonNull
  public final MaterialLayout meetingPassword;

  @NonNull
  public final MaterialLayout memberMute;

  @NonNull
  public final MaterialLayout memberShield;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final ChipGroup members;

  @NonNull
  public final MaterialTextView startDay;

  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final ConstraintLayout timeConstrain;

  /**
   * This is a binding object for the toolbar's own layout, not a view; reach the toolbar's inner
   * views through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final MaterialLayout transcribe;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ActivityMeetingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView endDay, @NonNull MaterialTextView endTime,
      @NonNull MaterialLayout itemCode, @NonNull MaterialButton join,
      @NonNull MaterialLayout meetingConvener, @NonNull MaterialTextView meetingDurationTime,
      @NonNull ConstraintLayout meetingMembers, @NonNull MaterialLayout meetingName,
      @NonNull MaterialLayout meetingPassword, @NonNull MaterialLayout memberMute,
      @NonNull MaterialLayout memberShield, @NonNull TextView memberTitle,
      @NonNull ChipGroup members, @NonNull MaterialTextView startDay,
      @NonNull MaterialTextView startTime, @NonNull ConstraintLayout timeConstrain,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull MaterialLayout transcribe,
      @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.endDay = endDay;
    this.endTime = endTime;
    this.itemCode = itemCode;
    this.join = join;
    this.meetingConvener = meetingConvener;
    this.meetingDurationTime = meetingDurationTime;
    this.meetingMembers = meetingMembers;
    this.meetingName = meetingName;
    this.meetingPassword = meetingPassword;
    this.memberMute = memberMute;
    this.memberShield = memberShield;
    this.memberTitle = memberTitle;
    this.members = members;
    this.startDay = startDay;
    this.startTime = startTime;
    this.timeConstrain = timeConstrain;
    this.toolbar = toolbar;
    this.transcribe = transcribe;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that root is this layout's root, which bind needs for its
    // lookups and root cast.
    View root = inflater.inflate(R.layout.activity_meeting_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order, and that order decides which id is reported: if both endDay
    // and join are missing, endDay is named because it is checked first.
    missingId: {
      id = R.id.endDay;
      MaterialTextView endDay = rootView.findViewById(id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.endTime;
      MaterialTextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      // The layout id item_code differs from the field name itemCode; a change to the layout id
      // must also change this line.
      id = R.id.item_code;
      MaterialLayout itemCode = rootView.findViewById(id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.join;
      MaterialButton join = rootView.findViewById(id);
      if (join == null) {
        break missingId;
      }

      id = R.id.meetingConvener;
      MaterialLayout meetingConvener = rootView.findViewById(id);
      if (meetingConvener == null) {
        break missingId;
      }

      id = R.id.meeting_duration_time;
      MaterialTextView meetingDurationTime = rootView.findViewById(id);
      if (meetingDurationTime == null) {
        break missingId;
      }

      id = R.id.meetingMembers;
      ConstraintLayout meetingMembers = rootView.findViewById(id);
      if (meetingMembers == null) {
        break missingId;
      }

      id = R.id.meetingName;
      MaterialLayout meetingName = rootView.findViewById(id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meetingPassword;
      MaterialLayout meetingPassword = rootView.findViewById(id);
      if (meetingPassword == null) {
        break missingId;
      }

      id = R.id.member_mute;
      MaterialLayout memberMute = rootView.findViewById(id);
      if (memberMute == null) {
        break missingId;
      }

      id = R.id.member_shield;
      MaterialLayout memberShield = rootView.findViewById(id);
      if (memberShield == null) {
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

      id = R.id.startDay;
      MaterialTextView startDay = rootView.findViewById(id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.startTime;
      MaterialTextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_constrain;
      ConstraintLayout timeConstrain = rootView.findViewById(id);
      if (timeConstrain == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because it is the root of an included layout and is
      // wrapped in its own binding below.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind resolves the toolbar's inner views relative to this toolbar
      // view, not the activity root. The nested binding is built before the last lookups, so if
      // one of those fails it is discarded and the exception is thrown.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.transcribe;
      MaterialLayout transcribe = rootView.findViewById(id);
      if (transcribe == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type
      // (MaterialLayout, MaterialTextView, View), so swapping two of them still compiles but
      // assigns the wrong fields.
      return new ActivityMeetingDetailsBinding((ConstraintLayout) rootView, endDay, endTime,
          itemCode, join, meetingConvener, meetingDurationTime, meetingMembers, meetingName,
          meetingPassword, memberMute, memberShield, memberTitle, members, startDay, startTime,
          timeConstrain, binding_toolbar, transcribe, view, view1);
    }
    // id still holds the lookup that failed, because each break happens right after id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
