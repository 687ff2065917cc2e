/*
 * Binds a talk entry frame in which a FrameLayout root wraps a RelativeLayout holding an included
 * talk_entry_bookmark layout. Each pass that has work reads the current TalkEntry. Its seen value
 * goes to TalkAppViews.setBackgroundAccent on the root frame, and the entry goes to the child
 * binding's setTalk. Bit 0x2 comes from setTalkEntry and bit 0x4 from invalidateAll, and
 * invalidateAll also invalidates the child. executeBindings always finishes by running the child's
 * pending bindings.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class TalkEntryFrameBinding extends TalkBookmarkBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are three slots. Index 0 is the root frame and index 1 is the RelativeLayout,
        // which contains the include whose binding fills slot 2.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(
            1
            , new String[] {"talk_entry_bookmark"}
            , new int[] {2}
            , new int[] {R.layout.talk_entry_bookmark});
        viewsWithIds = null;
    }

    private final FrameLayout bookmarkContainer;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public TalkEntryFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The views are mapped inside the argument list because the super call, which needs them,
        // must be the first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private TalkEntryFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (TalkEntrySummaryBinding) bindings[2]
        );
        this.container.setTag(null);
        // The root frame stays in this class, since the superclass receives only the container at
        // index 1 and the child binding at index 2.
        this.bookmarkContainer = (FrameLayout) bindings[0];
        this.bookmarkContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        synchronized(this) {
            // This ORs in 0x2 so that a pending 0x4 from invalidateAll is not dropped.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TalkEntry talkEntry = this.talkEntry;
        java.lang.Boolean talkEntrySeen = null;
        // 0x2 comes from setTalkEntry and 0x4 from invalidateAll; either one refreshes both the
        // background and the bookmark. A null entry passes a null seen value.
        if ((dirtyFlags & 0x6L) != 0) {


            // Only a non-null entry is asked for getSeen. For example, an entry whose seen value
            // is true passes true to setBackgroundAccent.
            if (talkEntry != null) {
                // read talkEntry.seen
                talkEntrySeen = talkEntry.getSeen();
            }
        }
        // Both outputs are written under the same mask, so the background and the bookmark always
        // change together.
        if ((dirtyFlags & 0x6L) != 0) {

            com.elnedex.apphunt.app.ui.TalkAppViews.setBackgroundAccent(this.bookmarkContainer, talkEntrySeen);
            this.talkEntryBookmarkBinding.setTalk(talkEntry);
        }
        // This is called on every pass so that the child's own invalidations are also carried out.
        executeBindingsOn(this.talkEntryBookmarkBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending child work makes this binding pending as well.
        if (talkEntryBookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // This replaces the bits with 0x4 and invalidates the child, so the whole tree rebinds
            // on the next pass.
            dirtyFlags = 0x4L;
        }
        talkEntryBookmarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // A wrong value type fails the cast, and an unknown id returns false.
            case com.elnedex.apphunt.app.BR.talkEntry :
                setTalkEntry((TalkEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
