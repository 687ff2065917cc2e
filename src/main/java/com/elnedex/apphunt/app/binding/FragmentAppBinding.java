package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

/**
 * Wraps fragment_app, whose root includes the app_data layout as a child binding. The application
 * entry and saved flag are forwarded to that child.
 */
public class FragmentAppBinding extends android.a.j  {

    private static final android.a.j.b_2 sIncludes =
        new android.a.j.b_2(2);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under root index 0 and takes binding index 1 with layout app_data. This
        // matches the array size 2 and the cast below.
        sIncludes.a(0, new String[] {"app_data"}, new int[] {1}, new int[] {R.layout.app_data});
        sViewsWithIds = null;
    }
    public final AppDataBinding appData;

    private final FrameLayout root;

    private com.elnedex.apphunt.app.api.model.ApplicationEntry application;
    private java.lang.Boolean isSaved;
    /**
     * Bit 0x4 means the application changed, 0x8 means full invalidate and 0x2 marks isSaved.
     * Masks 0xc and 0xa in c() combine each data bit with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0x1);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appData = (com.elnedex.apphunt.app.binding.AppDataBinding) bindings[1];
        b(this.appData);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        a(root);
        invalidateAll();
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (FragmentAppBinding)android.a.e.a(inflater, R.layout.fragment_app, root, attachToRoot, bindingComponent);
    }

    public static FragmentAppBinding bind(View view, android.a.d bindingComponent) {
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
        a(1);
        super.f();
    }
    public ApplicationEntry getApplication() {
        return application;
    }
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSaved = this.isSaved;
        com.elnedex.apphunt.app.api.model.ApplicationEntry application = this.application;

        if ((dirtyFlags & 0xcL) != 0) {
            this.appData.setEntry(application);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.appData.setVoted(isSaved);
        }
        a(this.appData);
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included appData still counts as pending here.
        if (appData.d()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so both levels rebind on the next pass.
        appData.invalidateAll();
        f();
    }
}
