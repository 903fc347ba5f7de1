/*
 * Holds references to a picker layout: three WheelViews from the contrarywind library, the
 * LinearLayout holding them, a RelativeLayout, and cancel and finish TextViews, all under a
 * ConstraintLayout. The inflate overloads pass the root to bind, which checks seven ids in a fixed
 * order before calling the private constructor. The wheels are looked up before their container,
 * but findViewById searches the whole subtree, so this order only decides which id a failure
 * reports.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.hikvision.cloud.R;

public final class PickerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * firstWheel, secondWheel and thirdWheel come from R.id.options1, options2 and options3, so the
   * wheel order follows those ids.
   */
  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  @NonNull
  public final WheelView thirdWheel;

  /**
   * Looked up under R.id.optionspicker, all lower case, which is a separate id from options1 to
   * options3.
   */
  @NonNull
  public final LinearLayout optionsPicker;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * cancelText is R.id.tv_cancel and finishText is R.id.tv_finish. Both are plain TextViews, so
   * any click handling is attached by the caller.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView finishText;

  private PickerViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView firstWheel, @NonNull WheelView secondWheel,
      @NonNull WheelView thirdWheel, @NonNull LinearLayout optionsPicker,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView cancelText,
      @NonNull TextView finishText) {
    this.rootView = rootView;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
    this.thirdWheel = thirdWheel;
    this.optionsPicker = optionsPicker;
    this.relativeLayout = relativeLayout;
    this.cancelText = cancelText;
    this.finishText = finishText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the picker root. The parent is only added to when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.picker_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks to the throw with id still set. For example, a missing
    // R.id.relativeLayout is reported even when tv_cancel and tv_finish are also absent, because
    // those later ids are never reached.
    missingId: {
      id = R.id.options1;
      WheelView firstWheel = rootView.findViewById(id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView secondWheel = rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView thirdWheel = rootView.findViewById(id);
      if (thirdWheel == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = rootView.findViewById(id);
      if (finishText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PickerViewLayoutBinding((ConstraintLayout) rootView, firstWheel, secondWheel,
          thirdWheel, optionsPicker, relativeLayout, cancelText, finishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
