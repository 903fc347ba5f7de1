/*
 * Binds one group_name_item row: a group title with edit and delete buttons. inflate creates the
 * row detached and adds it to the parent only on request. bind then resolves the three views by id
 * in a fixed order and builds the binding. The first id that cannot be found is named in a
 * NullPointerException.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class GroupNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteGroup;

  @NonNull
  public final ImageButton editGroup;

  @NonNull
  public final TextView groupName;

  private GroupNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteGroup, @NonNull ImageButton editGroup,
      @NonNull TextView groupName) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.editGroup = editGroup;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_name_item, parent, false);
    if (attachToParent) {
      // addView throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNameItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id holds the last lookup attempted, so the message names the view that failed.
    missingId: {
      id = R.id.delete_group;
      ImageButton deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.edit_group;
      ImageButton editGroup = rootView.findViewById(id);
      if (editGroup == null) {
        break missingId;
      }

      // groupName is filled from the view with id group, not group_name, so the layout must keep
      // that id.
      id = R.id.group;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new GroupNameItemBinding((ConstraintLayout) rootView, deleteGroup, editGroup,
          groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
