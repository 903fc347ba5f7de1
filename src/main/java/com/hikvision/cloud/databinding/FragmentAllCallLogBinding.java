/*
 * Gives typed access to the fragment_all_call_log layout, whose one required child is the
 * RecyclerView all_log_recycle. Both inflate overloads build the tree and pass its root to bind,
 * which checks for that child and throws an exception naming it if it is absent.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class FragmentAllCallLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allLogRecycle;

  private FragmentAllCallLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allLogRecycle) {
    this.rootView = rootView;
    this.allLogRecycle = allLogRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is done only by the check below, and that
    // check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCallLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If all_log_recycle is absent, the break leaves id set to it so the message can name it.
    missingId: {
      id = R.id.all_log_recycle;
      RecyclerView allLogRecycle = rootView.findViewById(id);
      if (allLogRecycle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentAllCallLogBinding((ConstraintLayout) rootView, allLogRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
