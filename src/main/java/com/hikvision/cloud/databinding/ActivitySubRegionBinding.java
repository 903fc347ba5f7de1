/*
 * Binds the sub-region layout: a contact-list RecyclerView, a progress bar, a search container and
 * the toolbar. inflate builds activity_sub_region and forwards its root to bind. bind resolves the
 * four children in that order and creates the binding only when all are present.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class ActivitySubRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id contact_main, whose name differs from the field's.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The search container is a ConstraintLayout found by the id search.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivitySubRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactList, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout searchLayout, @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is done by the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sub_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubRegionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If contact_main and progressBar are found but search is not, id holds R.id.search when the
    // block is left and the exception names search. The toolbar is then never looked up.
    missingId: {
      id = R.id.contact_main;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      return new ActivitySubRegionBinding((ConstraintLayout) rootView, contactList, progressBar,
          searchLayout, toolbarBinding);
    }
    // Reached only through a break, because a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
