/*
 * Binds the contact-detail layout, whose root is a CoordinatorLayout. It holds an app bar, a
 * collapsing toolbar container, a MaterialToolbar widget and an included content section wrapped
 * in its own binding. inflate creates the tree and calls bind, which resolves the four ids in
 * order and either returns a complete binding or throws with the first missing id's name.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hikvision.cloud.R;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The included content layout is held as a nested binding, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ContentContactDetailBinding contactDetail;

  /**
   * Unlike several other screens, this toolbar is a MaterialToolbar view and not an included
   * ToolbarLayoutBinding.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityContactDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentContactDetailBinding contactDetail,
      @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contactDetail = contactDetail;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by resource name.
    int id;
    // Each id is recorded before its lookup, so breaking out on null leaves id naming the missing
    // view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contact_detail;
      View contactDetail = rootView.findViewById(id);
      if (contactDetail == null) {
        break missingId;
      }
      // The nested bind runs before toolbar and toolbar_layout are checked. Its work is therefore
      // done even when a later lookup fails and bind throws.
      ContentContactDetailBinding binding_contactDetail = ContentContactDetailBinding.bind(contactDetail);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityContactDetailBinding((CoordinatorLayout) rootView, appBar,
          binding_contactDetail, toolbar, toolbarLayout);
    }
    // For example, if toolbar_layout is absent, id is R.id.toolbar_layout and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
