/*
 * Binds the member drawer layout, whose ConstraintLayout root holds three buttons, a nested
 * ConstraintLayout, a RecyclerView and a title text view. The inflate overloads create the view
 * tree and pass it to bind, and bind on its own fits a tree that was inflated elsewhere. Each
 * child is found by id in declaration order, and the first absent id aborts with a
 * NullPointerException naming it, so a returned binding never holds a null field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class LayoutMemberDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  /**
   * A second ConstraintLayout inside the root, a different object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * The list is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView memberRel;

  @NonNull
  public final MaterialTextView memberTitle;

  private LayoutMemberDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3,
      @NonNull MaterialButton button4, @NonNull ConstraintLayout constraintLayout4,
      @NonNull RecyclerView memberRel, @NonNull MaterialTextView memberTitle) {
    this.rootView = rootView;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.constraintLayout4 = constraintLayout4;
    this.memberRel = memberRel;
    this.memberTitle = memberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; the view is added to it
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_member_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberDrawerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups start with button2, so if button2 is absent the error names it no matter which other
    // ids are also absent.
    missingId: {
      id = R.id.button2;
      MaterialButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.member_rel;
      RecyclerView memberRel = rootView.findViewById(id);
      if (memberRel == null) {
        break missingId;
      }

      id = R.id.member_title;
      MaterialTextView memberTitle = rootView.findViewById(id);
      if (memberTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top-level element is a ConstraintLayout;
      // otherwise ClassCastException is thrown after all six lookups have succeeded.
      return new LayoutMemberDrawerBinding((ConstraintLayout) rootView, button2, button3, button4,
          constraintLayout4, memberRel, memberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
