/*
 * View binding for one layout: inflate creates the views and hands the root to bind, which finds
 * each required child by id and keeps them with the root in final fields. The toolbar include gets
 * its own binding through SpmToolbarLayoutBinding.bind. A missing view ends in a
 * NullPointerException naming its id, so a layout edit that drops or renames an id fails at bind
 * time.
 */
package com.hikvision.tool.securitycompliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.tool.securitycompliance.R;

/**
 * Binds activity_system_permission_manager: the toolbar include and the permission list.
 */
public final class ActivitySystemPermissionManagerBinding implements ViewBinding {
  /**
   * bind casts the root, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcSpmRecycler;

  @NonNull
  public final SpmToolbarLayoutBinding toolbarBinding;

  private ActivitySystemPermissionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcSpmRecycler, @NonNull SpmToolbarLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.rcSpmRecycler = rcSpmRecycler;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionManagerBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.rc_spm_recycler;
      RecyclerView rcSpmRecycler = rootView.findViewById(id);
      if (rcSpmRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // A toolbar missing inside the include fails in that bind, which reports R.id.toolbar.
      SpmToolbarLayoutBinding binding_toolbarBinding = SpmToolbarLayoutBinding.bind(toolbarBinding);

      return new ActivitySystemPermissionManagerBinding((LinearLayout) rootView, rcSpmRecycler,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
