/*
 * Binds the edit_name_osd tree, a ConstraintLayout root with one required TextInputEditText,
 * name_edit. The inflate overloads create the tree and pass its root to bind. bind finds name_edit
 * or throws NullPointerException carrying its resource name.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hikvision.cloud.R;

public final class EditNameOsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText nameEdit;

  private EditNameOsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText nameEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameOsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML yield no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameOsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_name_osd, parent, false);
    // parent must be non-null here, since the view is attached by addView rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameOsdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name_edit;
      TextInputEditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root passed in is not a ConstraintLayout.
      return new EditNameOsdBinding((ConstraintLayout) rootView, nameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
