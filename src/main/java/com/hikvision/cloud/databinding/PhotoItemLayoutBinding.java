/*
 * Binds a photo item layout: a delete ImageView and an item ImageView under a ConstraintLayout.
 * Each inflate overload hands the new root to bind, which resolves R.id.delete and then
 * R.id.feed_item and builds the binding only if both exist.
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

import com.hikvision.cloud.R;

public final class PhotoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.delete, while feedItem comes from R.id.feed_item.
   */
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView feedItem;

  private PhotoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView feedItem) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.feedItem = feedItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Adding the root to it happens in the
    // next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If delete is missing, feed_item is never looked up and the error names delete. Because
    // findViewById searches the root and its whole subtree, the order of lookups does not depend
    // on nesting.
    missingId: {
      id = R.id.delete;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.feed_item;
      ImageView feedItem = rootView.findViewById(id);
      if (feedItem == null) {
        break missingId;
      }

      return new PhotoItemLayoutBinding((ConstraintLayout) rootView, deleteButton, feedItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
