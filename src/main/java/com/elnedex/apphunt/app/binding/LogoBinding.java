package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;

/**
 * Static binding for the logo layout. It has no variables, so the only update is the drawable
 * applied when markDirty has set its bit.
 */
public class LogoBinding extends TalksPastNoMoreFragmentBinding {

    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private long dirtyFlags = -1;

    public LogoBinding(android.a.d bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 2,
                includedLayouts, viewIdsMap));
    }

    private LogoBinding(android.a.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        a(root);
        markDirty();
    }

    private static final android.a.j.b_2 includedLayouts = null;
    private static final SparseIntArray viewIdsMap = null;

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // logo drawable next to the title
            android.a.a.c.b(this.titleView, a(titleView, R.drawable.ic_logo));
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs. 0x1 is the only bit c() reads, so every refresh rebinds the
     * drawable, including the first one from the constructor.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        f();
    }
}
