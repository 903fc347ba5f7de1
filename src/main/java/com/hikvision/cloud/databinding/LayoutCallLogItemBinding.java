/*
 * Binds one layout_call_log_item row, exposing a logo image, two text views and an info button.
 * The inflate overloads create the row detached and add it to a parent only on request. bind
 * resolves the four views by id in a fixed order and builds the binding. The first id that cannot
 * be found is reported in a NullPointerException.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hikvision.cloud.R;

public final class LayoutCallLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callLogo;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImageButton infoImg;

  @NonNull
  public final TextView nameTv;

  private LayoutCallLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callLogo, @NonNull TextView dataTv, @NonNull ImageButton infoImg,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.callLogo = callLogo;
    this.dataTv = dataTv;
    this.infoImg = infoImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_log_item, parent, false);
    if (attachToParent) {
      // addView throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLogItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is updated before each lookup, so if both call_logo and name_tv are missing, only
    // call_logo is reported.
    missingId: {
      id = R.id.call_logo;
      ImageView callLogo = rootView.findViewById(id);
      if (callLogo == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = rootView.findViewById(id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageButton infoImg = rootView.findViewById(id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new LayoutCallLogItemBinding((ConstraintLayout) rootView, callLogo, dataTv, infoImg,
          nameTv);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
