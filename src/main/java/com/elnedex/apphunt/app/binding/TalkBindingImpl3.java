/*
 * Drives the talk list item from a TalkEntry: the seen value picks the root frame's accent, and
 * the entry is passed down to the included talk_entry binding. Two dirty bits steer the pass: 2
 * from setTalkEntry and 4 from invalidateAll, which also invalidates the child. executeBindings
 * snapshots and clears them, updates accent and child when either is set, and in every case
 * executes the child's bindings afterwards.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class TalkBindingImpl3 extends TalkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout seenView;
    /**
     * The constructor's invalidateAll overwrites the initial -1 with 4; setTalkEntry ORs in 2.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TalkEntry talkEntry = this.talkEntry;
        Boolean talkEntrySeen = null;
        // With flags 4 right after construction, 4 & 6 = 4, so seen is read if an entry is already
        // set; otherwise it stays null.
        if ((dirtyFlags & 6L) != 0 && talkEntry != null) {
            talkEntrySeen = talkEntry.getSeen();
        }
        if ((dirtyFlags & 6L) != 0) {
            TalkAppViews.setBackgroundAccent(this.seenView, talkEntrySeen);
            this.talkEntryBinding.setTalk(talkEntry);
        }
        // Always called, so the included row's own pending changes are applied in the same pass.
        executeBindingsOn(this.talkEntryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Unapplied changes in the included row make the whole item pending.
        if (this.talkEntryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Also invalidates the child, so a full refresh covers the included row.
        this.talkEntryBinding.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The talk_entry include lives inside slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"talk_entry"}, new int[]{2}, new int[]{R.layout.talk_entry});
        sViewsWithIds = null;
    }

    public TalkBindingImpl3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 becomes the container and slot 2 the included binding; slot 0, the root, is kept as
     * seenView.
     */
    private TalkBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (TalkEntryBinding2) bindings[2]);
        this.container.setTag(null);
        this.seenView = (FrameLayout) bindings[0];
        this.seenView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.talkEntry is accepted; other ids return false.
        switch(variableId) {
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
