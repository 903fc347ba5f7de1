/*
 * Binds the update screen: a ConstraintLayout root holding an embedded toolbar layout and a
 * RecyclerView. bind resolves the embedded toolbar through ToolbarLayoutBinding.bind, so the
 * nested binding is complete before this one is built. A missing view raises a
 * NullPointerException naming its resource id.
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

public final class UpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RecyclerView updateRecycle;

  private UpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull RecyclerView updateRecycle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.updateRecycle = updateRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in ToolbarLayoutBinding, the parent only supplies layout parameters here. With
    // attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      View toolbar = rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the RecyclerView lookup. If toolbarApp is missing inside the toolbar,
      // ToolbarLayoutBinding.bind throws its own error naming toolbarApp, not an id from this
      // layout.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      RecyclerView updateRecycle = (RecyclerView) rootView.findViewById(id = R.id.updateRecycle);
      if (updateRecycle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new UpdateActivityBinding((ConstraintLayout) rootView, binding_toolbar, updateRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
