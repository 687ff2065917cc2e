package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;

/**
 * Bookmark item whose root is itself the container (bindings[0]). It only forwards the entry to
 * the included binding at index 1. Dirty bits: setEntry 0x2, markDirty 0x4.
 */
public class BookmarkEntryBinding extends AppItemBookmarkBinding {

    private static final android.a.j.b_2 sIncludes = new android.a.j.b_2(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.a(0, new String[]{"app_entry_bookmark"}, new int[]{1}, new int[]{R.layout.app_entry_bookmark});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public BookmarkEntryBinding(android.a.d bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BookmarkEntryBinding(android.a.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ApplicationItemBinding) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.container.setTag(null);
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
        final ApplicationEntry entry = this.entry;
        // Mask 0x6 covers both bits, so a refresh re-sends the current entry, null included.
        // Nothing here reads the entry itself.
        if ((dirtyFlags & 0x6) != 0) {
            this.entryBinding.setEntry(entry);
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
     * Also refreshes the included binding, whose pending work d() reports.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.entryBinding.markDirty();
        f();
    }

}
