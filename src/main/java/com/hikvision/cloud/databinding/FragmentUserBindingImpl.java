/*
 * Connects the fragment_user view tree to a UserViewModel so that taps on four views call
 * openAbout, openMeetingHistory, openSettings and openMy on the model. The constructor collects
 * the views into a seven-slot array, passes them to the superclass and schedules a first bind.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the object lock and attaches or clears the click
 * listeners. Each nested listener class holds the current model and forwards its click to one
 * model method.
 */
package com.hikvision.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.user.UserViewModel;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put in fixed slots: toolbar in 5
        // and info_name in 6. Slots 0 to 4 hold the root and the four clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.info_name, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created lazily on the first bind that has a non-null model and reused afterwards, so later
     * rebinds allocate no new listeners.
     */
    private FragmentUserBindingImpl.FirstLayoutClickListener mViewModelOpenAboutAndroidViewViewOnClickListener;
    private FragmentUserBindingImpl.SecondLayoutClickListener mViewModelOpenMeetingHistoryAndroidViewViewOnClickListener;
    private FragmentUserBindingImpl.ThirdLayoutClickListener mViewModelOpenSettingsAndroidViewViewOnClickListener;
    private FragmentUserBindingImpl.CardClickListener mViewModelOpenMyAndroidViewViewOnClickListener;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 is firstLayout, 2 secondLayout, 6 infoName, 3 thirdLayout, 5 toolbar and
        // 1 card. The local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
                , (com.hikvision.cloud.util.custom.MaterialLayout) bindings[4]
                , (com.hikvision.cloud.util.custom.MaterialLayout) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.hikvision.cloud.util.custom.MaterialLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
        );
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdLayout.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so listeners are attached, or left null, without waiting for
        // setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with flag 1 alone; executeBindings tests
                // mask 0x3, so this still forces the listener step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 1 is the viewModel variable, and a value of another type makes the cast throw
        // ClassCastException. Any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((com.hikvision.cloud.ui.main.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hikvision.cloud.ui.main.user.UserViewModel Model) {
        // The model is stored before the dirty bit is set, so the pending bind reads this model.
        // notifyPropertyChanged(1) informs observers of the viewModel property.
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setViewModel that arrives during this pass
        // sets a fresh bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hikvision.cloud.ui.main.user.UserViewModel viewModel = mViewModel;
        FragmentUserBindingImpl.FirstLayoutClickListener viewModelOpenAboutAndroidViewViewOnClickListener = null;
        FragmentUserBindingImpl.SecondLayoutClickListener viewModelOpenMeetingHistoryAndroidViewViewOnClickListener = null;
        FragmentUserBindingImpl.ThirdLayoutClickListener viewModelOpenSettingsAndroidViewViewOnClickListener = null;
        FragmentUserBindingImpl.CardClickListener viewModelOpenMyAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the viewModel bit and the invalidate bit. For example, after
        // setViewModel(vm) the flags are 0x1, 0x1 & 0x3 is nonzero, and the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the four locals stay null, so the calls below remove the
                // views' click listeners.
                if (viewModel != null) {
                    // read viewModel::openAbout
                    viewModelOpenAboutAndroidViewViewOnClickListener = (((mViewModelOpenAboutAndroidViewViewOnClickListener == null) ? (mViewModelOpenAboutAndroidViewViewOnClickListener = new FragmentUserBindingImpl.FirstLayoutClickListener()) : mViewModelOpenAboutAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::openMeetingHistory
                    viewModelOpenMeetingHistoryAndroidViewViewOnClickListener = (((mViewModelOpenMeetingHistoryAndroidViewViewOnClickListener == null) ? (mViewModelOpenMeetingHistoryAndroidViewViewOnClickListener = new FragmentUserBindingImpl.SecondLayoutClickListener()) : mViewModelOpenMeetingHistoryAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::openSettings
                    viewModelOpenSettingsAndroidViewViewOnClickListener = (((mViewModelOpenSettingsAndroidViewViewOnClickListener == null) ? (mViewModelOpenSettingsAndroidViewViewOnClickListener = new FragmentUserBindingImpl.ThirdLayoutClickListener()) : mViewModelOpenSettingsAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::openMy
                    viewModelOpenMyAndroidViewViewOnClickListener = (((mViewModelOpenMyAndroidViewViewOnClickListener == null) ? (mViewModelOpenMyAndroidViewViewOnClickListener = new FragmentUserBindingImpl.CardClickListener()) : mViewModelOpenMyAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstLayout.setOnClickListener(viewModelOpenAboutAndroidViewViewOnClickListener);
            this.secondLayout.setOnClickListener(viewModelOpenMeetingHistoryAndroidViewViewOnClickListener);
            this.thirdLayout.setOnClickListener(viewModelOpenSettingsAndroidViewViewOnClickListener);
            this.card.setOnClickListener(viewModelOpenMyAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class FirstLayoutClickListener implements android.view.View.OnClickListener{
        private UserViewModel value;
        public FragmentUserBindingImpl.FirstLayoutClickListener setValue(UserViewModel viewModel) {
            this.value = viewModel;
            // Returning null for a null model means a view never receives a listener whose value
            // is null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because executeBindings only attaches a listener that
            // setValue returned as non-null.
            this.value.openAbout(arg0); 
        }
    }
    public static class SecondLayoutClickListener implements android.view.View.OnClickListener{
        private UserViewModel value;
        public FragmentUserBindingImpl.SecondLayoutClickListener setValue(UserViewModel viewModel) {
            this.value = viewModel;
            // Same null rule as FirstLayoutClickListener.setValue.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMeetingHistory(arg0); 
        }
    }
    public static class CardClickListener implements android.view.View.OnClickListener{
        private UserViewModel value;
        public FragmentUserBindingImpl.CardClickListener setValue(UserViewModel viewModel) {
            this.value = viewModel;
            // Same null rule as FirstLayoutClickListener.setValue.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMy(arg0); 
        }
    }
    public static class ThirdLayoutClickListener implements android.view.View.OnClickListener{
        private UserViewModel value;
        public FragmentUserBindingImpl.ThirdLayoutClickListener setValue(UserViewModel viewModel) {
            this.value = viewModel;
            // Same null rule as FirstLayoutClickListener.setValue.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSettings(arg0); 
        }
    }
}
