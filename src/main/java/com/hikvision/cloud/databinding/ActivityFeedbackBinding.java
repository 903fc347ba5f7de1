/*
 * Wraps the activity_feedback layout so callers get typed references to its views instead of
 * looking them up by id. Either inflate method builds the view tree and passes its root to bind.
 * bind resolves each required id in a fixed order, wraps the toolbar view in its own
 * ToolbarLayoutBinding, and returns an instance whose fields are final. A missing view stops
 * construction with a NullPointerException that names the resource, so no instance ever holds a
 * null field.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contextInput;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final MaterialTextView feedTitle;

  @NonNull
  public final MaterialTextView photoLabel;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contextInput, @NonNull RecyclerView feedList,
      @NonNull MaterialTextView feedTitle, @NonNull MaterialTextView photoLabel,
      @NonNull MaterialButton sendButton, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.contextInput = contextInput;
    this.feedList = feedList;
    this.feedTitle = feedTitle;
    this.photoLabel = photoLabel;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attachment happens
    // next when requested, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.context;
      // findViewById's result is cast to the declared type, so a view with this id but another
      // class throws ClassCastException instead of taking the missing-id path.
      EditText contextInput = rootView.findViewById(id);
      if (contextInput == null) {
        break missingId;
      }

      id = R.id.feed_list;
      RecyclerView feedList = rootView.findViewById(id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.feedTitle;
      MaterialTextView feedTitle = rootView.findViewById(id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.photo;
      MaterialTextView photoLabel = rootView.findViewById(id);
      if (photoLabel == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, contextInput, feedList,
          feedTitle, photoLabel, sendButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
