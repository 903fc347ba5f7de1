/*
 * Binds one card layout whose root is a MaterialCardView: bind takes the card from the root by
 * cast and the two text views by id, and inflate with a parent gives the card that parent's layout
 * params without attaching it unless asked.
 */
package com.hikvision.tool.securitycompliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.hikvision.tool.securitycompliance.R;

/**
 * Binds custom_card_view, one row of the permission list; the card itself is the root.
 */
public final class CustomCardViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as getRoot().
   */
  @NonNull
  public final MaterialCardView cvCardViewLayout;

  @NonNull
  public final TextView tvSpmContent;

  @NonNull
  public final TextView tvTitle;

  private CustomCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvCardViewLayout, @NonNull TextView tvSpmContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCardViewLayout = cvCardViewLayout;
    this.tvSpmContent = tvSpmContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's own layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup for the card: a root that is not a MaterialCardView throws ClassCastException
      // instead of the missing-view error.
      MaterialCardView cvCardViewLayout = (MaterialCardView) rootView;

      // The text views are checked in order, so if both are absent only tv_spm_content is
      // reported.
      id = R.id.tv_spm_content;
      TextView tvSpmContent = rootView.findViewById(id);
      if (tvSpmContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomCardViewBinding((MaterialCardView) rootView, cvCardViewLayout,
          tvSpmContent, tvTitle);
    }
    // getResourceName gives the full "package:id/name" form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
