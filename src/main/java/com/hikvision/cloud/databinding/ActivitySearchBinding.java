/*
 * Wraps the search screen's inflated layout and gives typed references to its empty-state views,
 * its list and its toolbar. Callers either use inflate, which builds the activity_search view tree
 * and hands its root to bind, or call bind on a tree they already have. bind looks up each
 * required child by id and stops at the first one it cannot find, so an instance exists only when
 * all five children are present.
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
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMessage,
      @NonNull ImageView emptyIcon, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyIcon = emptyIcon;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it. Attaching is
    // always false here and done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup, so after a break id names the first missing view. For
    // example, if empty_view is found but empty_view_message is not, the exception names
    // empty_view_message and the later views are never looked up.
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
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type raises
      // ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, emptyView, emptyViewMessage,
          emptyIcon, recyclerView, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
