/*
 * Gives typed access to the activity_group_select layout, a RecyclerView plus a toolbar section.
 * inflate builds the view tree and hands the root to bind. bind looks up group_select_rec and then
 * toolbar, wraps the toolbar view in ToolbarLayoutBinding and returns an instance with every field
 * set, or throws a NullPointerException naming the first id not found.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class ActivityGroupSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupSelectList;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityGroupSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupSelectList, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.groupSelectList = groupSelectList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout params; calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_select_rec;
      RecyclerView groupSelectList = rootView.findViewById(id);
      if (groupSelectList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Read as a plain View because only ToolbarLayoutBinding.bind uses it; the wrapper built
      // from it, not this view, is what gets stored.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityGroupSelectBinding((ConstraintLayout) rootView, groupSelectList,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
