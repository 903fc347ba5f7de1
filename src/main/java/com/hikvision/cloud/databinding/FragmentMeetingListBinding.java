/*
 * Gives typed access to the fragment_meeting_list layout, which has an empty-state group, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up five required children in a fixed order and creates the instance only
 * when every one is found; otherwise it throws an exception naming the first missing view.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class FragmentMeetingListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's top view to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView meetingList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMeetingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMessage,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView meetingList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.ivEmpty = ivEmpty;
    this.meetingList = meetingList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, which
    // needs a non-null parent when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in order: empty_view, empty_view_message, iv_empty, meeting_list, swipe_refresh.
    // The first null result ends the block with id still set to that view, so if only
    // swipe_refresh is missing, the four earlier views are found and then the error names
    // swipe_refresh.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_message;
      TextView emptyViewMessage = rootView.findViewById(id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.meeting_list;
      RecyclerView meetingList = rootView.findViewById(id);
      if (meetingList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new FragmentMeetingListBinding((ConstraintLayout) rootView, emptyView, emptyViewMessage,
          ivEmpty, meetingList, swipeRefresh);
    }
    // Turns the numeric id into its resource name so the error names the missing view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
