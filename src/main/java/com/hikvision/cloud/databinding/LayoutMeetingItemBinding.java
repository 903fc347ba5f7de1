/*
 * Holds typed references to the twelve child views of the meeting item card, which sit under a
 * MaterialCardView root: eleven text views and one plain divider view. Both inflate overloads lead
 * into bind, which can also be called on a view that was inflated elsewhere. bind resolves the
 * children by id one after another and throws on the first one it cannot find, so any instance it
 * returns has every field non-null. getRoot returns the card itself, for callers that need the
 * item's top-level view.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class LayoutMeetingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView itemCode;

  @NonNull
  public final MaterialTextView itemOrg;

  @NonNull
  public final MaterialTextView itemPeople;

  @NonNull
  public final MaterialTextView meetingCode;

  @NonNull
  public final MaterialTextView meetingDate;

  @NonNull
  public final MaterialTextView meetingDuration;

  /**
   * Typed as View rather than as a text view, so only generic View operations are available on the
   * divider.
   */
  @NonNull
  public final View meetingItemDivider;

  @NonNull
  public final MaterialTextView meetingName;

  @NonNull
  public final MaterialTextView meetingOrg;

  @NonNull
  public final MaterialTextView meetingPeople;

  @NonNull
  public final MaterialTextView meetingStatus;

  @NonNull
  public final MaterialTextView meetingTime;

  /**
   * Parameters arrive in the same order that bind looks them up, and each one is stored in the
   * field of the same name.
   */
  private LayoutMeetingItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView itemCode, @NonNull MaterialTextView itemOrg,
      @NonNull MaterialTextView itemPeople, @NonNull MaterialTextView meetingCode,
      @NonNull MaterialTextView meetingDate, @NonNull MaterialTextView meetingDuration,
      @NonNull View meetingItemDivider, @NonNull MaterialTextView meetingName,
      @NonNull MaterialTextView meetingOrg, @NonNull MaterialTextView meetingPeople,
      @NonNull MaterialTextView meetingStatus, @NonNull MaterialTextView meetingTime) {
    this.rootView = rootView;
    this.itemCode = itemCode;
    this.itemOrg = itemOrg;
    this.itemPeople = itemPeople;
    this.meetingCode = meetingCode;
    this.meetingDate = meetingDate;
    this.meetingDuration = meetingDuration;
    this.meetingItemDivider = meetingItemDivider;
    this.meetingName = meetingName;
    this.meetingOrg = meetingOrg;
    this.meetingPeople = meetingPeople;
    this.meetingStatus = meetingStatus;
    this.meetingTime = meetingTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the view; the addView below attaches it only when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The ids use two naming styles: snake_case for item_code, item_org, item_people and
    // meeting_item_divider, and camelCase for the rest. Each lookup must use the id exactly as the
    // layout declares it.
    missingId: {
      id = R.id.item_code;
      MaterialTextView itemCode = rootView.findViewById(id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.item_org;
      MaterialTextView itemOrg = rootView.findViewById(id);
      if (itemOrg == null) {
        break missingId;
      }

      id = R.id.item_people;
      MaterialTextView itemPeople = rootView.findViewById(id);
      if (itemPeople == null) {
        break missingId;
      }

      id = R.id.meetingCode;
      MaterialTextView meetingCode = rootView.findViewById(id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meetingDate;
      MaterialTextView meetingDate = rootView.findViewById(id);
      if (meetingDate == null) {
        break missingId;
      }

      id = R.id.meetingDuration;
      MaterialTextView meetingDuration = rootView.findViewById(id);
      if (meetingDuration == null) {
        break missingId;
      }

      id = R.id.meeting_item_divider;
      // Any view type passes this lookup because the target is a plain View; only its presence is
      // checked.
      View meetingItemDivider = rootView.findViewById(id);
      if (meetingItemDivider == null) {
        break missingId;
      }

      id = R.id.meetingName;
      MaterialTextView meetingName = rootView.findViewById(id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meetingOrg;
      MaterialTextView meetingOrg = rootView.findViewById(id);
      if (meetingOrg == null) {
        break missingId;
      }

      id = R.id.meetingPeople;
      MaterialTextView meetingPeople = rootView.findViewById(id);
      if (meetingPeople == null) {
        break missingId;
      }

      id = R.id.meetingStatus;
      MaterialTextView meetingStatus = rootView.findViewById(id);
      if (meetingStatus == null) {
        break missingId;
      }

      id = R.id.meetingTime;
      MaterialTextView meetingTime = rootView.findViewById(id);
      if (meetingTime == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new LayoutMeetingItemBinding((MaterialCardView) rootView, itemCode, itemOrg,
          itemPeople, meetingCode, meetingDate, meetingDuration, meetingItemDivider, meetingName,
          meetingOrg, meetingPeople, meetingStatus, meetingTime);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // for example, if meetingStatus is absent but every earlier id resolves, the message ends with
    // the meetingStatus resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
