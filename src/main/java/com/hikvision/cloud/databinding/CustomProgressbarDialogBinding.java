/*
 * Binds the custom_progressbar_dialog tree: a ConstraintLayout root holding a linearLayout3
 * container, a sync_img image view, a sync_progress progress bar, and the sync_title and tips_tv
 * text views. inflate builds the tree and passes its root to bind, which resolves the five IDs in
 * that order. bind either returns a holder with every field set or throws NullPointerException
 * naming the first absent ID. Callers read the fields to update the views and use getRoot for the
 * whole tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class CustomProgressbarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView syncImg;

  @NonNull
  public final ProgressBar syncProgress;

  @NonNull
  public final TextView syncTitle;

  @NonNull
  public final TextView tipsTv;

  private CustomProgressbarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView syncImg,
      @NonNull ProgressBar syncProgress, @NonNull TextView syncTitle, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.syncImg = syncImg;
    this.syncProgress = syncProgress;
    this.syncTitle = syncTitle;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the XML root's layout_ attributes are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attachment, while
    // inflate still returns the layout's own root rather than the parent. addView needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progressbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressbarDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.sync_img;
      ImageView syncImg = rootView.findViewById(id);
      if (syncImg == null) {
        break missingId;
      }

      id = R.id.sync_progress;
      // The assignment enforces the ProgressBar type, so a view with this ID but of another type
      // throws ClassCastException.
      ProgressBar syncProgress = rootView.findViewById(id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.sync_title;
      TextView syncTitle = rootView.findViewById(id);
      if (syncTitle == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      return new CustomProgressbarDialogBinding((ConstraintLayout) rootView, linearLayout3, syncImg,
          syncProgress, syncTitle, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
