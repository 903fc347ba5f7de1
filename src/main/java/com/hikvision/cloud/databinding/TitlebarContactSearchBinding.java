/*
 * Binds the contact search title bar's left image button, right text button and search field into
 * typed fields. Unlike the other bindings, inflate adds the layout directly into the given parent
 * and then binds that parent, so the parent itself becomes the binding's root. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class TitlebarContactSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final EditText searchEdittext;

  private TitlebarContactSearchBinding(@NonNull View rootView, @NonNull ImageView leftButton,
      @NonNull TextView rightButton, @NonNull EditText searchEdittext) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.searchEdittext = searchEdittext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be omitted here, because the layout is always attached to it and the
    // returned binding's root is the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.titlebar_contact_search, parent);
    return bind(parent);
  }

  @NonNull
  public static TitlebarContactSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block returns a binding only if all three lookups succeed; any break jumps to
    // the error path below.
    missingId: {
      id = R.id.left_button;
      ImageView leftButton = (ImageView) rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = (TextView) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = (EditText) rootView.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      return new TitlebarContactSearchBinding(rootView, leftButton, rightButton, searchEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
