/*
 * Binds a talk entry layout whose RelativeLayout root holds an included talk_entry_bookmark
 * layout, and forwards the current TalkEntry to the child binding for that include. setTalkEntry
 * stores the entry, sets bit 0x2 and requests a rebind. invalidateAll sets 0x4 and also
 * invalidates the child. executeBindings calls the child's setTalk when either bit is set, then
 * always runs the child's own bindings. hasPendingBindings counts the child's pending work as its
 * own.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

public class TalkEntryBinding extends TalkBookmarkBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // The two slots match the mapped array. setIncludes records that the view at index 0
        // contains one include, talk_entry_bookmark, whose binding goes into slot 1.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(
            0
            , new String[] {"talk_entry_bookmark"}
            , new int[] {1}
            , new int[] {R.layout.talk_entry_bookmark});
        viewsWithIds = null;
    }

    private long dirtyFlags = -1;

    public TalkEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping happens inside the argument list because the mapped views must be passed to
        // super, and in Java the super call has to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private TalkEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (TalkEntrySummaryBinding) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
        synchronized(this) {
            // The bit is ORed in, so a 0x4 already set by invalidateAll stays set.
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
        // Either setTalkEntry (0x2) or invalidateAll (0x4) forwards the entry to the bookmark
        // binding; a null entry is forwarded as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.talkEntryBookmarkBinding.setTalk(talkEntry);
        }
        // This runs on every pass, even when no entry changed, so any invalidation of the child
        // alone is also carried out here.
        executeBindingsOn(this.talkEntryBookmarkBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts here because executeBindings above is what runs it.
        if (talkEntryBookmarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // The bits are replaced with 0x4, and the child is also invalidated, so both bindings
            // redo their whole binding on the next pass.
            dirtyFlags = 0x4L;
        }
        talkEntryBookmarkBinding.invalidateAll();
        requestRebind();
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
