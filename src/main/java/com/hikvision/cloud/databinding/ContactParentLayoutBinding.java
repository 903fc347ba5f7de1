/*
 * Binds the contact_parent_layout tree, which holds a contact_name text view and a navi_icon image
 * view under a ConstraintLayout root. inflate produces the tree and hands it to bind. bind looks
 * up contact_name first and navi_icon second, and throws NullPointerException with the resource
 * name of the first missing ID, so a returned object always has both fields set.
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

import com.hikvision.cloud.R;

public final class ContactParentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView naviIcon;

  private ContactParentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactName, @NonNull ImageView naviIcon) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.naviIcon = naviIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only contributes LayoutParams. The view joins
    // the parent through the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.contact_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactParentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contact_name;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.navi_icon;
      ImageView naviIcon = rootView.findViewById(id);
      if (naviIcon == null) {
        break missingId;
      }

      return new ContactParentLayoutBinding((ConstraintLayout) rootView, contactName, naviIcon);
    }
    // getResourceName gives the full package:id/entry form, such as one ending in id/navi_icon, so
    // the thrown message identifies the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
