/*
 * Binds the server-settings layout. It holds an address-type label, HTTP and HTTPS radio buttons
 * with a progress bar and title for the protocol section, text inputs for domain, IP address and
 * port, a done button, a transfer frame and the toolbar. inflate builds activity_setting and
 * passes the root to bind, which checks thirteen children in a fixed order and builds the binding
 * only when every one is found. Callers reach the children through the public final fields; only
 * the root is private and is read through getRoot.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.hikvision.cloud.R;
import com.hikvision.cloud.util.custom.TextInputLayout;
import com.hikvision.cloud.util.custom.TintDrawableCompatTextView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintDrawableCompatTextView addressTypeView;

  /**
   * Declared as a plain View, so a view of any type with the bottom_line id passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ProgressBar protocolProgressBar;

  @NonNull
  public final TextView protocolTitle;

  @NonNull
  public final ConstraintLayout protocolType;

  @NonNull
  public final MaterialRadioButton httpRadioButton;

  @NonNull
  public final MaterialRadioButton httpsRadioButton;

  /**
   * The input layouts are the app's own util.custom TextInputLayout type, not the Material library
   * class of the same simple name.
   */
  @NonNull
  public final TextInputLayout serverDomain;

  @NonNull
  public final TextInputLayout serverIPAddress;

  @NonNull
  public final TextInputLayout serverIPPort;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  @NonNull
  public final FrameLayout transferFrame;

  /**
   * Parameter names end in Layout and use Ip where the fields use IP. The three text inputs share
   * one type and are matched by position, so reordering the arguments here or at the call below
   * would silently swap domain, address and port.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintDrawableCompatTextView addressTypeView, @NonNull View bottomLine,
      @NonNull MaterialButton doneButton, @NonNull ProgressBar protocolProgressBar,
      @NonNull TextView protocolTitle, @NonNull ConstraintLayout protocolType,
      @NonNull MaterialRadioButton httpRadioButton,
      @NonNull MaterialRadioButton httpsRadioButton,
      @NonNull TextInputLayout serverDomainLayout,
      @NonNull TextInputLayout serverIpAddressLayout,
      @NonNull TextInputLayout serverIpPortLayout, @NonNull ToolbarLayoutBinding toolbarBinding,
      @NonNull FrameLayout transferFrame) {
    this.rootView = rootView;
    this.addressTypeView = addressTypeView;
    this.bottomLine = bottomLine;
    this.doneButton = doneButton;
    this.protocolProgressBar = protocolProgressBar;
    this.protocolTitle = protocolTitle;
    this.protocolType = protocolType;
    this.httpRadioButton = httpRadioButton;
    this.httpsRadioButton = httpsRadioButton;
    this.serverDomain = serverDomainLayout;
    this.serverIPAddress = serverIpAddressLayout;
    this.serverIPPort = serverIpPortLayout;
    this.toolbarBinding = toolbarBinding;
    this.transferFrame = transferFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attachment happens in the branch
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup ends the block with id holding that view's id. With thirteen checks, a
    // layout lacking only radio_https passes the first seven and then reports radio_https.
    missingId: {
      id = R.id.addressTypeView;
      TintDrawableCompatTextView addressTypeView = rootView.findViewById(id);
      if (addressTypeView == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.protocol_progress_bar;
      ProgressBar protocolProgressBar = rootView.findViewById(id);
      if (protocolProgressBar == null) {
        break missingId;
      }

      id = R.id.protocol_title;
      TextView protocolTitle = rootView.findViewById(id);
      if (protocolTitle == null) {
        break missingId;
      }

      id = R.id.protocol_type;
      ConstraintLayout protocolType = rootView.findViewById(id);
      if (protocolType == null) {
        break missingId;
      }

      id = R.id.radio_http;
      MaterialRadioButton httpRadioButton = rootView.findViewById(id);
      if (httpRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_https;
      MaterialRadioButton httpsRadioButton = rootView.findViewById(id);
      if (httpsRadioButton == null) {
        break missingId;
      }

      id = R.id.serverDomain;
      TextInputLayout serverDomainLayout = rootView.findViewById(id);
      if (serverDomainLayout == null) {
        break missingId;
      }

      id = R.id.serverIPAddress;
      TextInputLayout serverIpAddressLayout = rootView.findViewById(id);
      if (serverIpAddressLayout == null) {
        break missingId;
      }

      id = R.id.serverIPPort;
      TextInputLayout serverIpPortLayout = rootView.findViewById(id);
      if (serverIpPortLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before transfer_frame is checked. If the transfer frame is
      // missing, the exception is thrown after the nested bind has already run, and that nested
      // binding is dropped.
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.transfer_frame;
      FrameLayout transferFrame = rootView.findViewById(id);
      if (transferFrame == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, and the cast requires a
      // ConstraintLayout root.
      return new ActivitySettingBinding((ConstraintLayout) rootView, addressTypeView, bottomLine,
          doneButton, protocolProgressBar, protocolTitle, protocolType, httpRadioButton,
          httpsRadioButton, serverDomainLayout, serverIpAddressLayout, serverIpPortLayout,
          toolbarBinding, transferFrame);
    }
    // getResourceName yields a string of the form package:id/name, so the message carries the
    // layout's id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
