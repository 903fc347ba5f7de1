/*
 * Binds the activity_search_add_layout layout: an empty-state container with its message and
 * image, a RecyclerView and the nested toolbar binding. inflate inflates the layout and hands the
 * root to bind. bind resolves five IDs in order and either returns a binding with all fields set
 * or throws a NullPointerException naming the first missing ID.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class ActivitySearchAddLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The container looked up under R.id.empty_view. emptyViewMessage and emptyImage are looked up
   * separately across the whole tree, not inside this container.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  /**
   * Found under R.id.iv_empty, so the field name differs from the ID.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivitySearchAddLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMessage,
      @NonNull ImageView emptyImage, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_search_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // A break leaves id at the ID that failed. For example, with empty_view and empty_view_message
    // found but iv_empty missing, the message names iv_empty.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_message;
      TextView emptyViewMessage = rootView.findViewById(id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivitySearchAddLayoutBinding((ConstraintLayout) rootView, emptyView,
          emptyViewMessage, emptyImage, recyclerView, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
