/*
 * Holds typed references to the six views of the fragment_user layout, plus a bindable
 * UserViewModel that subclasses must accept through setViewModel. The static factories either
 * inflate fragment_user or bind to a view that already exists. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those hand the layout id
 * to the ViewDataBinding runtime and return the binding it produces. Callers read the public view
 * fields directly and push a model in through setViewModel.
 */
package com.hikvision.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.user.UserViewModel;
import com.hikvision.cloud.util.custom.MaterialLayout;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final MaterialLayout firstLayout;

  @NonNull
  public final MaterialLayout secondLayout;

  @NonNull
  public final MaterialTextView infoName;

  @NonNull
  public final MaterialLayout thirdLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView card;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Passes the local field count on to ViewDataBinding and stores each view once; the fields are
   * final, so a binding stays tied to the views it was constructed with.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialLayout firstLayout, MaterialLayout secondLayout, MaterialTextView infoName,
      MaterialLayout thirdLayout, Toolbar toolbar, MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.infoName = infoName;
    this.thirdLayout = thirdLayout;
    this.toolbar = toolbar;
    this.card = card;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component; attachToRoot alone decides whether the inflated
    // view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    // Binds to a fragment_user view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks the binding up by view and layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
