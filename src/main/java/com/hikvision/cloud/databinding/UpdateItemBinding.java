/*
 * Binds one update list item whose root is a MaterialCardView. It exposes a content
 * ConstraintLayout, a second ConstraintLayout named updateMore, and four text views for name,
 * title, subtitle and description. The inflate methods build the view and delegate to bind. bind
 * looks up the child views in a fixed order and stops at the first missing one, reporting its
 * resource name in a NullPointerException.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.hikvision.cloud.R;

public final class UpdateItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as the root, because bind casts rootView itself rather than searching
   * for a child. getRoot() and cardRoot therefore return the same view.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ConstraintLayout cardContact;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final ConstraintLayout updateMore;

  @NonNull
  public final TextView updateName;

  @NonNull
  public final TextView updateSubtitle;

  @NonNull
  public final TextView updateTitle;

  private UpdateItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ConstraintLayout cardContact,
      @NonNull TextView updateDescription, @NonNull ConstraintLayout updateMore,
      @NonNull TextView updateName, @NonNull TextView updateSubtitle,
      @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.cardContact = cardContact;
    this.updateDescription = updateDescription;
    this.updateMore = updateMore;
    this.updateName = updateName;
    this.updateSubtitle = updateSubtitle;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, this returns a detached item that still took its layout
    // parameters from the parent. With true, it adds the item to the parent, which then must not
    // be null.
    View root = inflater.inflate(R.layout.update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // This cast comes before any lookup and throws a ClassCastException if the root is not a
      // MaterialCardView. It sets no id, because the root needs no search.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      // From here on, each lookup writes id first, so a break leaves id on the view not found. For
      // example, a layout lacking update_more stops at that lookup with update_more in the
      // message, and name, subtitle and title are never searched.
      ConstraintLayout cardContact = (ConstraintLayout) rootView.findViewById(id = R.id.card_contact);
      if (cardContact == null) {
        break missingId;
      }

      TextView updateDescription = (TextView) rootView.findViewById(id = R.id.update_description);
      if (updateDescription == null) {
        break missingId;
      }

      ConstraintLayout updateMore = (ConstraintLayout) rootView.findViewById(id = R.id.update_more);
      if (updateMore == null) {
        break missingId;
      }

      TextView updateName = (TextView) rootView.findViewById(id = R.id.update_name);
      if (updateName == null) {
        break missingId;
      }

      TextView updateSubtitle = (TextView) rootView.findViewById(id = R.id.update_subtitle);
      if (updateSubtitle == null) {
        break missingId;
      }

      TextView updateTitle = (TextView) rootView.findViewById(id = R.id.update_title);
      if (updateTitle == null) {
        break missingId;
      }

      return new UpdateItemBinding((MaterialCardView) rootView, cardRoot, cardContact,
          updateDescription, updateMore, updateName, updateSubtitle, updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
