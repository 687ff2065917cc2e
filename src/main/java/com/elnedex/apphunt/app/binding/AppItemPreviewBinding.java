package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Preview item variant. Its background accent follows the entry's seen state. Dirty bits: setEntry
 * 0x2, markDirty 0x4.
 */
public class AppItemPreviewBinding extends AppItemBinding {
    private static final android.a.j.b_2 sIncludes = new android.a.j.b_2(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.a(1, new String[]{"app_entry"}, new int[]{2}, new int[]{R.layout.app_entry});
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView1;
    private long mDirtyFlags = -1L;

    public AppItemPreviewBinding(android.a.d bindingComponent, View root) {
        // The bindings array is computed in the this(...) argument because super(...) must come
        // first and already needs entries from it.
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppItemPreviewBinding(android.a.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppEntryBinding) bindings[2], (FrameLayout) bindings[1]);
        this.container.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        a(root);
        markDirty();
    }

    @Override
    public void setEntry(ApplicationEntry entry) {
        this.entry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        a(1);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean bindedBoolean = null;
        final ApplicationEntry entry = this.entry;
        // Mask 0x6 = setEntry 0x2 | refresh 0x4. With a null entry the accent argument stays null,
        // and null is still passed to the entry binding.
        if ((dirtyFlags & 0x6) != 0 && entry != null) {
            bindedBoolean = entry.getSeen();
        }
        if ((dirtyFlags & 0x6) != 0) {
            this.entryBinding.setEntry(entry);
            TalkAppViews.setBackgroundAccent(this.mboundView1, bindedBoolean);
        }
        a(this.entryBinding);
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.entryBinding.d();
    }

    /**
     * Also marks the included entry binding dirty, and d() reports its pending work too.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.entryBinding.markDirty();
        f();
    }

}
