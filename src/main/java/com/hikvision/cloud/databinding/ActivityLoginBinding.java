/*
 * Provides typed access to the views of the activity_login layout and holds a bindable
 * LoginViewModel that a subclass stores through setViewModel. Each public final field is one view
 * of that layout, filled once by the subclass constructor. The inflate overloads build a new view
 * tree from R.layout.activity_login through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a tree that is already inflated. When the caller gives no binding component, each of
 * these uses DataBindingUtil.getDefaultComponent().
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button login;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final MaterialTextView logoText;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final MaterialTextView register;

  @NonNull
  public final TextView reset;

  @NonNull
  public final AppCompatImageButton settingsImg;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputUserName;

  @NonNull
  public final CheckBox userPrivacyService;

  @NonNull
  public final TextInputEditText username;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, Button login, ProgressBar loginProgressBar, ImageView logoImg,
      MaterialTextView logoText, TextInputEditText password, MaterialTextView register,
      TextView reset, AppCompatImageButton settingsImg, TextInputLayout textInputLayout3,
      TextInputLayout textInputUserName, CheckBox userPrivacyService, TextInputEditText username) {
    // The three leading arguments go to ViewDataBinding unchanged; the subclass passes 0 as the
    // local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.login = login;
    this.loginProgressBar = loginProgressBar;
    this.logoImg = logoImg;
    this.logoText = logoText;
    this.password = password;
    this.register = register;
    this.reset = reset;
    this.settingsImg = settingsImg;
    this.textInputLayout3 = textInputLayout3;
    this.textInputUserName = textInputUserName;
    this.userPrivacyService = userPrivacyService;
    this.username = username;
  }

  /**
   * Left to the subclass; whatever it stores in mViewModel is what getViewModel later returns.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, by routing through the component
    // overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot as given and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login into root (attached only if attachToRoot)
    // and returns the binding for that layout, typed through the generic argument.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false keeps the new view tree detached; the caller adds it to a parent
    // itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // For a view already inflated from activity_login; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for activity_login on this view, and
    // the cast assumes the view came from that layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
