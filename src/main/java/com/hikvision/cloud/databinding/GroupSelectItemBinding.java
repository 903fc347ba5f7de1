/*
 * Binds one group_select_item row made of a CheckBox and a title TextView. The inflate overloads
 * create the row detached and add it to a parent only when asked. bind resolves both views by id
 * in order and builds the binding, or throws a NullPointerException that names the first missing
 * id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class GroupSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleSelect;

  private GroupSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView titleSelect) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleSelect = titleSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach getRoot() itself because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_select_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSelectItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The checkbox is looked up first, so if both views are missing, only checkBox's id is
    // reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title_select;
      TextView titleSelect = rootView.findViewById(id);
      if (titleSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the row's top view is a ConstraintLayout.
      return new GroupSelectItemBinding((ConstraintLayout) rootView, checkBox, titleSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
