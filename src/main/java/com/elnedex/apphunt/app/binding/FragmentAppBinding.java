/*
 * Wraps a frame layout that includes one child layout, which has its own AppDataBinding, and
 * forwards an application entry and a saved flag to that child. setApplication sets bit 0x4 and
 * requests a rebind; executeBindings passes each value to the child only when its bit or the
 * full-invalidate bit 0x8 is set. It then always runs the child's pending bindings at once through
 * executeBindingsOn. invalidateAll and hasPendingBindings both reach into the child, so parent and
 * child are invalidated and reported together.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public class FragmentAppBinding extends android.databinding.ViewDataBinding  {

    /**
     * Two slots: the include of app_data sits under slot 0 (the root), its binding goes to slot 1,
     * and its layout is R.layout.app_data. This makes bindings[1] the child binding object, not a
     * plain view.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"app_data"}, new int[] {1}, new int[] {R.layout.app_data});
        sViewsWithIds = null;
    }
    public final AppDataBinding appData;

    private final FrameLayout root;

    private com.elnedex.apphunt.app.api.model.ApplicationEntry application;
    private java.lang.Boolean isSaved;
    /**
     * Bit 0x4 means the application changed, 0x8 means full invalidate and 0x2 marks isSaved.
     * Masks 0xc and 0xa in executeBindings() combine each data bit with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field slot is reserved here, although onFieldChange never reacts to
        // a change.
        super(bindingComponent, root, 0x1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appData = (com.elnedex.apphunt.app.binding.AppDataBinding) bindings[1];
        // Marks this binding as the child's container, so the child's rebind requests are routed
        // through this parent.
        setContainedBinding(this.appData);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class by layout; the cast assumes that the
        // fragment_app layout binds to this class.
        return (FragmentAppBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_app, root, attachToRoot, bindingComponent);
    }

    public static FragmentAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_app_0".equals(view.getTag())) {
            return new FragmentAppBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    public void setApplication(ApplicationEntry application) {
        this.application = application;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ApplicationEntry getApplication() {
        return application;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so that both forwarding steps use the same snapshot.
        java.lang.Boolean isSaved = this.isSaved;
        com.elnedex.apphunt.app.api.model.ApplicationEntry application = this.application;

        // 0xc is 0x4 or 0x8, so the entry is pushed when the application changed or after a full
        // invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            this.appData.setEntry(application);
        }
        // 0xa is 0x2 or 0x8; isSaved is passed as the child's voted value.
        if ((dirtyFlags & 0xaL) != 0) {
            this.appData.setVoted(isSaved);
        }
        // Runs the child's pass now, so both layouts are updated in the same pass.
        executeBindingsOn(this.appData);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent's own flags are checked first, under the lock; the child is checked only
            // when the parent has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appData.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Resets the parent's flags to the full-invalidate bit, then invalidates the child so that
     * both rebind everything.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        appData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.application :
                setApplication((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
