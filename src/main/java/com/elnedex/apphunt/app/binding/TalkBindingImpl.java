/*
 * Binds a TalkEntry to the talk list item: the seen state sets the root frame's background accent,
 * and the entry is forwarded to the included talk_entry binding. setTalkEntry sets dirty bit 2,
 * and invalidateAll sets bit 4 and also invalidates the child. executeBindings acts on either bit,
 * then always runs the child's pending bindings, so the child is refreshed within the same pass.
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

public class TalkBindingImpl extends TalkBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout seenView;
    /**
     * Bit 2 marks a new talk entry and bit 4 a full refresh; the constructor's invalidateAll
     * replaces the starting -1 with 4.
     */
    private long dirtyFlags = -1;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1, the container, holds the include of talk_entry, whose binding is placed in slot
        // 2.
        sIncludes.setIncludes(1,
                new String[] {"talk_entry"},
                new int[] {2},
                new int[] {R.layout.talk_entry});
        sViewsWithIds = null;
    }
    
    public TalkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private TalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, then slot 1 as the container and slot 2 as the
        // included binding up to TalkBinding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.elnedex.apphunt.app.binding.TalkEntryBinding2) bindings[2]
            );
        this.container.setTag(null);
        this.seenView = (FrameLayout) bindings[0];
        this.seenView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        synchronized(this) {
            dirtyFlags |= 2;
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
        java.lang.Boolean talkEntrySeen = null;
        com.elnedex.apphunt.app.api.model.TalkEntry talkEntry = this.talkEntry;
        
        // Mask 0x6 covers bits 2 and 4; for example, setTalkEntry before the first pass gives 4 |
        // 2 = 6, and both actions run once.
        if ((dirtyFlags & 0x6L) != 0) {
            
            
            if (talkEntry != null) {
                // read talkEntry.seen
                talkEntrySeen = talkEntry.getSeen();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            
            // A null entry passes a null seen value to setBackgroundAccent, and null is also
            // forwarded to the child.
            TalkAppViews.setBackgroundAccent(this.seenView, talkEntrySeen);
            this.talkEntryBinding.setTalk(talkEntry);
        }
        // Runs even when no bit is set, so changes made directly on talkEntryBinding are still
        // applied in this pass.
        executeBindingsOn(this.talkEntryBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The item counts as pending while its included row has unapplied changes.
        if (talkEntryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        // Invalidates the child as well, so a full refresh redraws the included row and not only
        // the accent.
        talkEntryBinding.invalidateAll();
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
