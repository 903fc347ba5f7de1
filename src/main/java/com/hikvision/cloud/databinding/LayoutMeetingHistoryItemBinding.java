/*
 * Holds typed references to the seven text views of the meeting history item layout, which sit
 * under a ConstraintLayout root. Both inflate overloads build the view tree and then call bind,
 * and bind can also be called directly on a view that was inflated elsewhere. bind finds each
 * child by id in a fixed order and stops at the first one that is absent, so any instance it
 * returns has every field set. All fields are final and are set once in the private constructor,
 * so a binding never points at a different view later.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class LayoutMeetingHistoryItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView historyCountTitle;

  @NonNull
  public final MaterialTextView historyCreator;

  @NonNull
  public final MaterialTextView historyDate;

  @NonNull
  public final MaterialTextView historyReserveTitle;

  @NonNull
  public final MaterialTextView historyTime;

  @NonNull
  public final MaterialTextView historyTitle;

  @NonNull
  public final MaterialTextView historyTotal;

  private LayoutMeetingHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView historyCountTitle, @NonNull MaterialTextView historyCreator,
      @NonNull MaterialTextView historyDate, @NonNull MaterialTextView historyReserveTitle,
      @NonNull MaterialTextView historyTime, @NonNull MaterialTextView historyTitle,
      @NonNull MaterialTextView historyTotal) {
    this.rootView = rootView;
    this.historyCountTitle = historyCountTitle;
    this.historyCreator = historyCreator;
    this.historyDate = historyDate;
    this.historyReserveTitle = historyReserveTitle;
    this.historyTime = historyTime;
    this.historyTitle = historyTitle;
    this.historyTotal = historyTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; a caller who adds it to a container later must supply those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the root's layout params and
    // attachment happens below; passing attachToParent true with a null parent makes the addView
    // call throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_meeting_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so when several ids are absent the error names the earliest; for
    // example, if both history_date and history_time are absent, id still holds history_date when
    // the break happens.
    missingId: {
      id = R.id.history_count_title;
      MaterialTextView historyCountTitle = rootView.findViewById(id);
      if (historyCountTitle == null) {
        break missingId;
      }

      id = R.id.history_creator;
      MaterialTextView historyCreator = rootView.findViewById(id);
      if (historyCreator == null) {
        break missingId;
      }

      id = R.id.history_date;
      MaterialTextView historyDate = rootView.findViewById(id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_reserve_title;
      MaterialTextView historyReserveTitle = rootView.findViewById(id);
      if (historyReserveTitle == null) {
        break missingId;
      }

      id = R.id.history_time;
      MaterialTextView historyTime = rootView.findViewById(id);
      if (historyTime == null) {
        break missingId;
      }

      id = R.id.history_title;
      MaterialTextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.history_total;
      MaterialTextView historyTotal = rootView.findViewById(id);
      if (historyTotal == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, but only after all seven lookups have succeeded.
      return new LayoutMeetingHistoryItemBinding((ConstraintLayout) rootView, historyCountTitle,
          historyCreator, historyDate, historyReserveTitle, historyTime, historyTitle,
          historyTotal);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // which is appended to "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
