/*
 * Holds typed references to the views of the activity_my layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an existing view tree straight to bind. bind looks up each required
 * view by ID in a fixed order, wraps the toolbar view in its own ToolbarLayoutBinding, and builds
 * an immutable instance. Any missing view stops construction with a NullPointerException naming
 * the first absent ID, so a binding never holds a null view.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

public final class ActivityMyBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts the bound root to
   * ConstraintLayout, so the root must have that type.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialLayout accountLayout;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView avatarTitle;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final MaterialLayout changePasswordLayout;

  /**
   * Holds the view found under R.id.email; the constructor receives it as emailLayout.
   */
  @NonNull
  public final MaterialLayout email;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final ImageView naviNext;

  @NonNull
  public final MaterialLayout nickNameLayout;

  @NonNull
  public final MaterialLayout phoneLayout;

  /**
   * A nested binding for the toolbar, built from the view found under R.id.toolbar rather than
   * kept as a plain view reference.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityMyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialLayout accountLayout, @NonNull ConstraintLayout avatarLayout,
      @NonNull TextView avatarTitle, @NonNull ImageView avatarView,
      @NonNull MaterialLayout changePasswordLayout, @NonNull MaterialLayout emailLayout,
      @NonNull MaterialButton logoutButton, @NonNull ImageView naviNext,
      @NonNull MaterialLayout nickNameLayout, @NonNull MaterialLayout phoneLayout,
      @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.accountLayout = accountLayout;
    this.avatarLayout = avatarLayout;
    this.avatarTitle = avatarTitle;
    this.avatarView = avatarView;
    this.changePasswordLayout = changePasswordLayout;
    this.email = emailLayout;
    this.logoutButton = logoutButton;
    this.naviNext = naviNext;
    this.nickNameLayout = nickNameLayout;
    this.phoneLayout = phoneLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, while the parent still supplies layout
    // params to the root. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, if account and avatar resolve but avatar_title does not, the
    // message names avatar_title and the two views already found are dropped. Lookups run in this
    // order, so only the first missing ID is reported.
    missingId: {
      id = R.id.account;
      // findViewById searches rootView and all of its descendants.
      MaterialLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ConstraintLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      TextView avatarTitle = rootView.findViewById(id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.change_password;
      MaterialLayout changePasswordLayout = rootView.findViewById(id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.navi_next;
      ImageView naviNext = rootView.findViewById(id);
      if (naviNext == null) {
        break missingId;
      }

      id = R.id.nick_name;
      MaterialLayout nickNameLayout = rootView.findViewById(id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      MaterialLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // This cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new ActivityMyBinding((ConstraintLayout) rootView, accountLayout, avatarLayout,
          avatarTitle, avatarView, changePasswordLayout, emailLayout, logoutButton, naviNext,
          nickNameLayout, phoneLayout, toolbarBinding);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
