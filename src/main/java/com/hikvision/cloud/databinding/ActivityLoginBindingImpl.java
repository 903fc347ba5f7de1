/*
 * Concrete binding for activity_login. The constructor collects the layout's views into an array
 * indexed by sViewsWithIds, passes them to the superclass, tags the root and calls invalidateAll.
 * invalidateAll sets the dirty flags and requests a rebind. The layout has no binding expressions,
 * so executeBindings only clears the flags, setViewModel only stores the model, and onFieldChange
 * reports no change.
 */
package com.hikvision.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array: slot 0 is the root scroll view and slots
   * 1 to 13 are the named views, which gives the array size of 14 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.logo_img, 2);
    sViewsWithIds.put(R.id.logo_tv, 3);
    sViewsWithIds.put(R.id.textInputUserName, 4);
    sViewsWithIds.put(R.id.username, 5);
    sViewsWithIds.put(R.id.textInputLayout3, 6);
    sViewsWithIds.put(R.id.password, 7);
    sViewsWithIds.put(R.id.login, 8);
    sViewsWithIds.put(R.id.register, 9);
    sViewsWithIds.put(R.id.reset, 10);
    sViewsWithIds.put(R.id.loginProgressBar, 11);
    sViewsWithIds.put(R.id.settings_img, 12);
    sViewsWithIds.put(R.id.user_privacy_service, 13);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollRoot;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills the 14-slot array; sIncludes is null because the layout
    // includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match sViewsWithIds: for example R.id.login maps to 8, so bindings[8] is
    // cast to Button. Changing one side without the other makes these casts fail or wire the wrong
    // views.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Button) bindings[8]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.CheckBox) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        );
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the tag the root scroll view carried from inflation; setRootTag then marks root with
    // this binding so later lookups on that view find it.
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // Sets dirty flags right away, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets the
        // flags to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use when they
    // write it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false and changes nothing. A value that
    // is not a LoginViewModel throws ClassCastException here.
    if (1 == variableId) {
      setViewModel((com.hikvision.cloud.ui.login.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    // Only stores the model; no rebind is requested, so the views are not updated from it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered (local field count 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to apply; resetting the flags to 0 is the whole pass and ends
        // the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
