/*
 * Forwards a TalkEntry to the included talk_entry_bookmark row and keeps that row's bindings in
 * step with this one. setTalkEntry sets dirty bit 2, and invalidateAll sets bit 4 and invalidates
 * the child. executeBindings clears both bits, hands the entry over when either was set, then
 * always runs the child's pass. The root RelativeLayout is this row's only view of its own.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class TalkBookmarkBindingImpl extends TalkBookmarkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 is overwritten with 4 by the constructor's invalidateAll.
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
        // Mask 6 covers bits 2 and 4; for example, flags 4 from construction give 4 & 6 = 4, so
        // even a null entry is forwarded.
        if ((dirtyFlags & 6L) != 0) {
            this.talkEntryBookmarkBinding.setTalk(talkEntry);
        }
        // Runs every time, so changes queued directly on the child are applied in the same pass.
        executeBindingsOn(this.talkEntryBookmarkBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as pending for the whole row.
        if (this.talkEntryBookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.talkEntryBookmarkBinding.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the root in slot 0, and its binding goes to slot 1, making two
        // slots in all.
        sIncludes.setIncludes(0, new String[]{"talk_entry_bookmark"}, new int[]{1}, new int[]{R.layout.talk_entry_bookmark});
        sViewsWithIds = null;
    }

    public TalkBookmarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TalkBookmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, doubles as the container, whose marker tag is then cleared.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[0], (TalkEntrySummaryBinding) bindings[1]);
        this.container.setTag(null);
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
