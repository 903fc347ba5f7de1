/*
 * Binds the add-member screen: a refreshable contact list, a progress bar, search and selection
 * containers, a total label, a submit button and the shared toolbar. inflate creates the layout
 * and delegates to bind, which finds each view by id and wraps the toolbar include in
 * ToolbarLayoutBinding. bind returns the binding only when nothing is missing; otherwise it throws
 * with the missing id's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class ActivityAddMemberBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that type; any other root would
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactMain;

  /**
   * Looked up separately from contactMain; bind only checks that each view exists, not how the two
   * nest.
   */
  @NonNull
  public final SwipeRefreshLayout contactRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final MaterialTextView selectTotal;

  @NonNull
  public final ConstraintLayout selectView;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Only bind calls this, so each argument has already been checked non-null.
   */
  private ActivityAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactMain, @NonNull SwipeRefreshLayout contactRefresh,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout search,
      @NonNull MaterialTextView selectTotal, @NonNull ConstraintLayout selectView,
      @NonNull MaterialButton submit, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.contactMain = contactMain;
    this.contactRefresh = contactRefresh;
    this.progressBar = progressBar;
    this.search = search;
    this.selectTotal = selectTotal;
    this.selectView = selectView;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes attachToRoot false even when attaching. That way it gets the layout root back
    // for bind, while parent still supplies layout parameters; the root is then added by hand.
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, and the first null leaves the block with id still naming that
    // view. For example, a missing select_total means contact_main through search were all found.
    missingId: {
      id = R.id.contact_main;
      RecyclerView contactMain = rootView.findViewById(id);
      if (contactMain == null) {
        break missingId;
      }

      id = R.id.contact_refresh;
      SwipeRefreshLayout contactRefresh = rootView.findViewById(id);
      if (contactRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.select_total;
      MaterialTextView selectTotal = rootView.findViewById(id);
      if (selectTotal == null) {
        break missingId;
      }

      id = R.id.select_view;
      ConstraintLayout selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View; ToolbarLayoutBinding.bind then validates the toolbar's inner views.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityAddMemberBinding((ConstraintLayout) rootView, contactMain, contactRefresh,
          progressBar, search, selectTotal, selectView, submit, binding_toolbar);
    }
    // Reached only through break; getResourceName turns the numeric id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
