/*
 * Gives typed access to the views of group_item_layout: an add button, a progress bar, a
 * RecyclerView, and a toolbar exposed as its own ToolbarLayoutBinding. Every inflate path creates
 * the view detached and adds it to the parent only when asked. bind then finds each view by id and
 * constructs the binding. The first view that cannot be found causes a NullPointerException naming
 * its id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.cloud.R;

public final class GroupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addGroup;

  @NonNull
  public final ProgressBar groupProgress;

  @NonNull
  public final RecyclerView groupRcy;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private GroupItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addGroup, @NonNull ProgressBar groupProgress,
      @NonNull RecyclerView groupRcy, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.groupProgress = groupProgress;
    this.groupRcy = groupRcy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which bind requires to be a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static GroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while
    // attachToParent controls attachment. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.group_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and id keeps the last one tried, so the error names the first
    // missing view.
    missingId: {
      id = R.id.add_group;
      FloatingActionButton addGroup = rootView.findViewById(id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.group_progress;
      ProgressBar groupProgress = rootView.findViewById(id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.groupRcy;
      RecyclerView groupRcy = rootView.findViewById(id);
      if (groupRcy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view's subtree is wrapped in a ToolbarLayoutBinding rather than stored as a
      // plain view.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new GroupItemLayoutBinding((ConstraintLayout) rootView, addGroup, groupProgress,
          groupRcy, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
