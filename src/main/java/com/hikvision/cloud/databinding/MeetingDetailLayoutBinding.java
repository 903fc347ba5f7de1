/*
 * Holds typed references to the meeting detail layout's views: one Guideline and eleven
 * MaterialTextViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up each view by id in a fixed order and builds the instance through the private constructor, so
 * every public field is non-null once an instance exists. A missing view stops the lookups at that
 * point and becomes a NullPointerException naming the resource. Callers keep the binding, read the
 * fields directly, and use getRoot for the view to place on screen or in a parent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class MeetingDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is found under R.id.guideline2, not R.id.guideline, so renaming the id in the
   * layout or here means keeping bind in step.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView infoMeetingName;

  @NonNull
  public final MaterialTextView meetingCode;

  @NonNull
  public final MaterialTextView meetingCodeDetail;

  @NonNull
  public final MaterialTextView meetingCreator;

  @NonNull
  public final MaterialTextView meetingCreatorDetail;

  @NonNull
  public final MaterialTextView meetingDetailName;

  @NonNull
  public final MaterialTextView meetingPassword;

  @NonNull
  public final MaterialTextView meetingPasswordDetail;

  @NonNull
  public final MaterialTextView meetingTimeDetail;

  @NonNull
  public final MaterialTextView meetingTimeDuration;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private MeetingDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialTextView infoMeetingName,
      @NonNull MaterialTextView meetingCode, @NonNull MaterialTextView meetingCodeDetail,
      @NonNull MaterialTextView meetingCreator, @NonNull MaterialTextView meetingCreatorDetail,
      @NonNull MaterialTextView meetingDetailName, @NonNull MaterialTextView meetingPassword,
      @NonNull MaterialTextView meetingPasswordDetail,
      @NonNull MaterialTextView meetingTimeDetail,
      @NonNull MaterialTextView meetingTimeDuration, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.infoMeetingName = infoMeetingName;
    this.meetingCode = meetingCode;
    this.meetingCodeDetail = meetingCodeDetail;
    this.meetingCreator = meetingCreator;
    this.meetingCreatorDetail = meetingCreatorDetail;
    this.meetingDetailName = meetingDetailName;
    this.meetingPassword = meetingPassword;
    this.meetingPasswordDetail = meetingPasswordDetail;
    this.meetingTimeDetail = meetingTimeDetail;
    this.meetingTimeDuration = meetingTimeDuration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * LayoutInflater ignores the layout_ attributes on the XML root.
   */
  @NonNull
  public static MeetingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done separately because inflating with true would return the parent instead of
    // the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.meeting_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingDetailLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. For example, if guideline2 and info_meeting_name are found but meeting_code is
    // not, id stays R.id.meeting_code and no later id is checked.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_meeting_name;
      MaterialTextView infoMeetingName = rootView.findViewById(id);
      if (infoMeetingName == null) {
        break missingId;
      }

      id = R.id.meeting_code;
      MaterialTextView meetingCode = rootView.findViewById(id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meeting_code_detail;
      MaterialTextView meetingCodeDetail = rootView.findViewById(id);
      if (meetingCodeDetail == null) {
        break missingId;
      }

      id = R.id.meeting_creator;
      MaterialTextView meetingCreator = rootView.findViewById(id);
      if (meetingCreator == null) {
        break missingId;
      }

      id = R.id.meeting_creator_detail;
      MaterialTextView meetingCreatorDetail = rootView.findViewById(id);
      if (meetingCreatorDetail == null) {
        break missingId;
      }

      id = R.id.meeting_detail_name;
      MaterialTextView meetingDetailName = rootView.findViewById(id);
      if (meetingDetailName == null) {
        break missingId;
      }

      id = R.id.meeting_password;
      MaterialTextView meetingPassword = rootView.findViewById(id);
      if (meetingPassword == null) {
        break missingId;
      }

      id = R.id.meeting_password_detail;
      MaterialTextView meetingPasswordDetail = rootView.findViewById(id);
      if (meetingPasswordDetail == null) {
        break missingId;
      }

      id = R.id.meeting_time_detail;
      MaterialTextView meetingTimeDetail = rootView.findViewById(id);
      if (meetingTimeDetail == null) {
        break missingId;
      }

      id = R.id.meeting_time_duration;
      MaterialTextView meetingTimeDuration = rootView.findViewById(id);
      if (meetingTimeDuration == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new MeetingDetailLayoutBinding((ConstraintLayout) rootView, guideline, infoMeetingName,
          meetingCode, meetingCodeDetail, meetingCreator, meetingCreatorDetail, meetingDetailName,
          meetingPassword, meetingPasswordDetail, meetingTimeDetail, meetingTimeDuration, title);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/meeting_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
