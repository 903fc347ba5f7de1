/*
 * Turns the bottom_sheet_dialog layout into an object holding its root and five required child
 * views. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by ID and either constructs the holder or throws, naming the first ID it could not find.
 * Callers then use getRoot for the whole tree and the public fields for the children.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView sheetAdd;

  @NonNull
  public final TextView sheetCancel;

  @NonNull
  public final TextView sheetCover;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView sheetAdd,
      @NonNull TextView sheetCancel, @NonNull TextView sheetCover, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.sheetAdd = sheetAdd;
    this.sheetCancel = sheetCancel;
    this.sheetCover = sheetCover;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the XML root's layout_ attributes unresolved, since there is no parent
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams. The addView below does
    // the attaching and throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both sheet_add and sheet_title are absent, the message
      // names sheet_add.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sheet_add;
      TextView sheetAdd = rootView.findViewById(id);
      if (sheetAdd == null) {
        break missingId;
      }

      id = R.id.sheet_cancel;
      TextView sheetCancel = rootView.findViewById(id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_cover;
      TextView sheetCover = rootView.findViewById(id);
      if (sheetCover == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = rootView.findViewById(id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, linearLayout, sheetAdd,
          sheetCancel, sheetCover, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
