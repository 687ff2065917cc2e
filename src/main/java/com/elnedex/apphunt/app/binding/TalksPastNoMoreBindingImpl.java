package com.elnedex.apphunt.app.binding;

import android.view.View;

import com.elnedex.apphunt.app.R;

/**
 * Layout with a RelativeLayout root and a single logo text view, and no variables.
 */
public class TalksPastNoMoreBindingImpl extends TalksPastNoMoreFragmentBinding {

    /**
     * No includes and no id-mapped views. The two slots are root and logo, matching the size 2 in
     * the constructor.
     */
    private static final android.a.j.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mRoot;
    private final android.widget.TextView mLogo;
    public TalksPastNoMoreBindingImpl(android.a.d bindingComponent, View view) {
        this(bindingComponent, view, a(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private TalksPastNoMoreBindingImpl(android.a.d bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLogo = (android.widget.TextView) bindings[1];
        this.mLogo.setTag(null);
        a(view);
        i();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 exists and only i() sets it. The logo drawable is applied on the first
        // pass, and again only after another i() call.
        if ((dirtyFlags & 0x1L) != 0) {
            // logo drawable shown above the text
            android.a.a.c.b(this.mLogo, a(this.mLogo, R.drawable.ic_logo));
        }
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }
}
