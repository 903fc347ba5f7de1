/*
 * Binds a text input row: a bottom-line View, a MaterialButton, a TextInputEditText, a
 * TextInputLayout and a title MaterialTextView under a ConstraintLayout. The inflate overloads
 * pass the root to bind, which resolves the five ids in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;

public final class TextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View under R.id.bottom_line_input, so any view type with that id passes
   * the check.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final MaterialButton codeButton;

  /**
   * inputEdit (R.id.input_edit) and textInput (R.id.textInput) are separate lookups. Nothing here
   * checks that the edit text sits inside that TextInputLayout.
   */
  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final MaterialTextView titleText;

  private TextInputLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull MaterialButton codeButton, @NonNull TextInputEditText inputEdit,
      @NonNull TextInputLayout textInput, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.codeButton = codeButton;
    this.inputEdit = inputEdit;
    this.textInput = textInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives this row's root. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The order is bottom_line_input, code_button, input_edit, textInput, title_text_input. If
    // code_button and title_text_input are both missing, only code_button is named.
    missingId: {
      id = R.id.bottom_line_input;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.code_button;
      MaterialButton codeButton = rootView.findViewById(id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.input_edit;
      TextInputEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.title_text_input;
      MaterialTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new TextInputLayoutBinding((ConstraintLayout) rootView, bottomLine, codeButton,
          inputEdit, textInput, titleText);
    }
    // The message carries the full resource name, ending in an entry such as id/code_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
