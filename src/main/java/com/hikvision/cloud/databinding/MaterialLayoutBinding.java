/*
 * Binds a title-bar style layout whose ConstraintLayout root holds a navigation image, a logo,
 * title and subtitle text, and a bottom line view. Inflation goes through bind, which casts the
 * root first and then finds each child by id, failing on the first one that is absent. The root is
 * exposed twice: privately as rootView, which getRoot returns, and publicly as the layout field.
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

public final class MaterialLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one root view to both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as a plain View, so the lookup in bind only checks that it is present.
   */
  @NonNull
  public final View bottomLineIv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleTv;

  private MaterialLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull View bottomLineIv, @NonNull ImageView logo, @NonNull ImageView navigationIv,
      @NonNull TextView subTitle, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.bottomLineIv = bottomLineIv;
    this.logo = logo;
    this.navigationIv = navigationIv;
    this.subTitle = subTitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLayoutBinding bind(@NonNull View rootView) {
    // The root view is also exposed as the layout field.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The cast to layout happens before this block, so a root that is not a ConstraintLayout
    // throws ClassCastException before any lookup runs, whereas the other bindings here cast only
    // at the end.
    missingId: {
      id = R.id.bottom_line_iv;
      View bottomLineIv = rootView.findViewById(id);
      if (bottomLineIv == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navigation_iv;
      ImageView navigationIv = rootView.findViewById(id);
      if (navigationIv == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // layout and the cast rootView are the same instance, so getRoot() and the layout field
      // refer to one view.
      return new MaterialLayoutBinding((ConstraintLayout) rootView, layout, bottomLineIv, logo,
          navigationIv, subTitle, titleTv);
    }
    // For example, if logo is absent, id holds R.id.logo here even though bottom_line_iv was
    // already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
