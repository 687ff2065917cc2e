/*
 * Holds a user, an ApplicationBinder presenter and a list of entries for a fragment layout, and
 * hands them to an included UserProfileBinding. Each setter stores its value, sets its bit and
 * asks for a rebind. executeBindings then passes on only the values whose bit, or the
 * invalidateAll bit, is set: presenter first, then the entries as applications, then the user, and
 * finally it runs the profile binding's own pass. hasPendingBindings and invalidateAll both reach
 * into the included binding, so the pair is refreshed and reported as one.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.callback.ApplicationBinder;

import java.util.List;

/**
 * Forwards a user, a presenter and an entry list to the included profile binding. Each setter owns
 * one dirty bit (presenter 0x2, user 0x4, entries 0x8), and invalidateAll owns 0x10.
 */
public class UserFragmentBinding extends android.databinding.ViewDataBinding {
    /**
     * Two slots: the root FrameLayout at 0 and the included profile binding at 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        // the user profile layout is included at index 1 of the root
        sIncludes.setIncludes(0, new String[]{"user_profile"}, new int[]{1}, new int[]{R.layout.user_profile});
        sViewsWithIds = null;
    }

    public final UserProfileBinding userProfile;
    private final FrameLayout mboundView0;
    private HuntUser mUser;
    private ApplicationBinder mPresenter;
    private List<ApplicationEntry> mEntries;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll assigns 0x10.
     */
    private long mDirtyFlags = -1L;

    public UserFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local field slot is reserved, though onFieldChange ignores every change.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userProfile = (UserProfileBinding) bindings[1];
        // Registered as contained so that the profile's rebind requests go through this binding.
        setContainedBinding(this.userProfile);
        setRootTag(root);
        invalidateAll();
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on fragment_user mapping to this binding class.
        return (UserFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }

    public static UserFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not the fragment_user root tag, including a null tag.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFragmentBinding(bindingComponent, view);
    }

    public void setUser(HuntUser user) {
        // The field is written before the bit is set. If executeBindings() has already cleared the flags, this
        // bit survives for the next pass.
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setPresenter(ApplicationBinder presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 5 is used for the presenter. setEntries uses 6 and setUser uses 14.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setEntries(List<ApplicationEntry> entries) {
        this.mEntries = entries;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a bit set by a setter after this point is kept for
            // the next pass.
            mDirtyFlags = 0L;
        }
        final ApplicationBinder presenter = mPresenter;
        final HuntUser user = mUser;
        final List<ApplicationEntry> entries = mEntries;
        // Each mask pairs one setter bit with 0x10. For example, if only setEntries was called the
        // flags are 0x8. Then 0x8 & 0x12 = 0 and 0x8 & 0x14 = 0, but 0x8 & 0x18 = 8, so only
        // setApplications runs.
        if ((dirtyFlags & 0x12L) != 0) {
            this.userProfile.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.userProfile.setApplications(entries);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.userProfile.setUser(user);
        }
        // Runs the profile's pending pass even when none of the three values changed.
        executeBindingsOn(userProfile);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while either this binding or the profile has bits pending.
        return userProfile.hasPendingBindings();
    }

    /**
     * Assigns instead of ORing, which drops pending setter bits. That is harmless because 0x10 is
     * in every mask in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidates the profile as well, so the profile rebinds all of its views on the next
        // pass.
        this.userProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
            case com.elnedex.apphunt.app.BR.presenter :
                setPresenter((ApplicationBinder) variable);
                return true;
            case com.elnedex.apphunt.app.BR.entries :
                // Unchecked cast: any List is accepted, and a value that is not a List throws
                // ClassCastException.
                setEntries((List<ApplicationEntry>) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
}
