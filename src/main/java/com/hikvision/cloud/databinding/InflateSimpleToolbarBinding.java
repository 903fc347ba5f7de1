/*
 * Puts the inflate_simple_toolbar views directly into a parent supplied by the caller and binds
 * against that parent, exposing the icon and title views. Unlike the other bindings here, the root
 * is the parent itself rather than a new top view, so getRoot returns the view that was passed in.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class InflateSimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private InflateSimpleToolbarBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the @NonNull contract before the inflate call below attaches
    // into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when a parent is given, so the new views become children
    // of parent.
    inflater.inflate(R.layout.inflate_simple_toolbar, parent);
    // Binding starts from parent because the inflated views now live under it.
    return bind(parent);
  }

  @NonNull
  public static InflateSimpleToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolBarIcon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // No cast is needed because the root may be any View.
      return new InflateSimpleToolbarBinding(rootView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
