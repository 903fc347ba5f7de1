/*
 * Gives typed access to the views of the fragment_address layout so callers use fields instead of
 * repeated id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up eight required children by id and creates the instance only when
 * every one is found; otherwise it throws an exception naming the first missing view. The private
 * constructor sets the root and the children once as final fields, so each binding refers to a
 * single tree.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class FragmentAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's top view to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactMain;

  @NonNull
  public final SwipeRefreshLayout contactRefresh;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactMain, @NonNull SwipeRefreshLayout contactRefresh,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMessage,
      @NonNull ImageView ivEmpty, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactMain = contactMain;
    this.contactRefresh = contactRefresh;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.ivEmpty = ivEmpty;
    this.progressBar = progressBar;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is never left to it. Adding the view is
    // controlled only by attachToParent below, which needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the view that
    // was absent. For example, if contact_main is found but contact_refresh is not, the message
    // names contact_refresh and the remaining six ids are never looked up.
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
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentAddressBinding((ConstraintLayout) rootView, contactMain, contactRefresh,
          emptyView, emptyViewMessage, ivEmpty, progressBar, search, toolbar);
    }
    // Turns the numeric id into its resource name so the error names the missing view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
