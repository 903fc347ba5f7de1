/*
 * Holds typed references to the views of the about-screen layout so callers skip repeated lookups.
 * Callers inflate the layout through inflate, or hand an already inflated root to bind. bind looks
 * up each required child by id, wraps the included toolbar in its own ToolbarLayoutBinding, and
 * only then builds the object. A layout missing any of these views fails at bind time with the
 * name of the missing id, so every field is non-null once the binding exists.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.MaterialLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout with a different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final MaterialLayout checkUpdate;

  @NonNull
  public final MaterialTextView consumerHotline;

  @NonNull
  public final MaterialTextView copyRight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialLayout openSourceLicense;

  @NonNull
  public final MaterialLayout privacyPolicy;

  @NonNull
  public final MaterialLayout serviceItem;

  @NonNull
  public final MaterialLayout systemPermissionItem;

  @NonNull
  public final MaterialLayout thirdInfo;

  /**
   * Binding of the included toolbar layout rather than a view; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final MaterialLayout updateLog;

  @NonNull
  public final MaterialLayout userInfo;

  @NonNull
  public final MaterialTextView userItemAndPrivacyPolicy;

  @NonNull
  public final MaterialLayout userManual;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView appName,
      @NonNull MaterialTextView appVersion, @NonNull MaterialLayout checkUpdate,
      @NonNull MaterialTextView consumerHotline, @NonNull MaterialTextView copyRight,
      @NonNull ImageView icon, @NonNull MaterialLayout openSourceLicense,
      @NonNull MaterialLayout privacyPolicy, @NonNull MaterialLayout serviceItem,
      @NonNull MaterialLayout systemPermissionItem, @NonNull MaterialLayout thirdInfo,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull MaterialLayout updateLog,
      @NonNull MaterialLayout userInfo, @NonNull MaterialTextView userItemAndPrivacyPolicy,
      @NonNull MaterialLayout userManual) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.checkUpdate = checkUpdate;
    this.consumerHotline = consumerHotline;
    this.copyRight = copyRight;
    this.icon = icon;
    this.openSourceLicense = openSourceLicense;
    this.privacyPolicy = privacyPolicy;
    this.serviceItem = serviceItem;
    this.systemPermissionItem = systemPermissionItem;
    this.thirdInfo = thirdInfo;
    this.toolbar = toolbar;
    this.updateLog = updateLog;
    this.userInfo = userInfo;
    this.userItemAndPrivacyPolicy = userItemAndPrivacyPolicy;
    this.userManual = userManual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no container to
   * apply against and are dropped.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root, which
    // bind needs; with true it would return parent instead. Passing parent still lets the root's
    // layout parameters be generated for it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported.
    missingId: {
      id = R.id.appName;
      MaterialTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      MaterialTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.checkUpdate;
      MaterialLayout checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.consumer_hotline;
      MaterialTextView consumerHotline = rootView.findViewById(id);
      if (consumerHotline == null) {
        break missingId;
      }

      id = R.id.copyRight;
      MaterialTextView copyRight = rootView.findViewById(id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.openSourceLicense;
      MaterialLayout openSourceLicense = rootView.findViewById(id);
      if (openSourceLicense == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.serviceItem;
      MaterialLayout serviceItem = rootView.findViewById(id);
      if (serviceItem == null) {
        break missingId;
      }

      id = R.id.system_permission_item;
      MaterialLayout systemPermissionItem = rootView.findViewById(id);
      if (systemPermissionItem == null) {
        break missingId;
      }

      id = R.id.third_info;
      MaterialLayout thirdInfo = rootView.findViewById(id);
      if (thirdInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and handed to ToolbarLayoutBinding.bind, which checks the
      // toolbar's own children and can throw for those as well.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.update_log;
      MaterialLayout updateLog = rootView.findViewById(id);
      if (updateLog == null) {
        break missingId;
      }

      id = R.id.user_info;
      MaterialLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userItemAndPrivacyPolicy;
      MaterialTextView userItemAndPrivacyPolicy = rootView.findViewById(id);
      if (userItemAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.userManual;
      MaterialLayout userManual = rootView.findViewById(id);
      if (userManual == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups, toolbar included, found a view.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appName, appVersion,
          checkUpdate, consumerHotline, copyRight, icon, openSourceLicense, privacyPolicy,
          serviceItem, systemPermissionItem, thirdInfo, binding_toolbar, updateLog, userInfo,
          userItemAndPrivacyPolicy, userManual);
    }
    // Turns the failing id into its resource name for the message. For example, if checkUpdate is
    // absent, id still holds R.id.checkUpdate and the message ends in id/checkUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
