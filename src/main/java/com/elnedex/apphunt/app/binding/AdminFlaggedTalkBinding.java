package com.elnedex.apphunt.app.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Binds one TalkEntry onto the flagged-talk admin screen. Bit 0x1 of mDirtyFlags means the entry
 * was replaced and 0x2 means a full refresh; executeBindings() rewrites every bound view when either is set.
 */
public class AdminFlaggedTalkBinding extends android.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final TextView content;
    public final TextView flaggedCount;
    public final ImageView image;
    public final RelativeLayout rootLayout;
    public final TextView title;
    public final RelativeLayout headerContainer;
    public final Toolbar toolbar;

    private TalkEntry mTalkEntry;

    /**
     * The constructor's invalidateAll() replaces this -1 with 0x2, so the first executeBindings() fills every view
     * even if setTalkEntry is never called.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array. Slot
     * 0 is the root and slots 1-4 are the bound views, so these indices must match the casts in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_container, 7);
    }

    public AdminFlaggedTalkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // 8 is the total slot count (indices 0-7). Adding a view means raising it and keeping
        // sViewsWithIds and the casts in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.appBar = (AppBarLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (RelativeLayout) bindings[7];
        this.content = (TextView) bindings[4];
        this.content.setTag(null);
        this.flaggedCount = (TextView) bindings[2];
        this.flaggedCount.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.toolbar = (Toolbar) bindings[6];

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Accepts only a root whose tag names this layout. Any other view throws a RuntimeException
     * that reports the tag it found.
     */
    public static AdminFlaggedTalkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/admin_activity_flagged_talk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AdminFlaggedTalkBinding(bindingComponent, view);
    }

    /**
     * A null entry is accepted: the next executeBindings() then sets content and title to null, and the flagged
     * count to "0".
     */
    public void setTalkEntry(TalkEntry talkEntry) {

        mTalkEntry = talkEntry;

        // Only the flag write is locked, because executeBindings() reads and clears the flags under the same
        // lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // notify that the bound talk entry changed
        notifyPropertyChanged(12);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        // Snapshotting and clearing under the lock means a setter running during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Integer flaggedTalkEntryFlagged = null;
        java.lang.String talkEntryContent = null;
        java.lang.String flaggedCountJavaLangString = null;
        int flaggedCountCast42Unboxed = 0;
        boolean flaggedTalkEntryFlaggedNull = false;
        TalkEntry talkEntry = mTalkEntry;
        java.lang.String talkEntryTitle = null;
        java.lang.String talkEntryImageUrl = null;

        // 0x3 covers both the entry-changed bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

            if (talkEntry != null) {
                // read talkEntry.flagged
                flaggedTalkEntryFlagged = talkEntry.getFlagged();

                talkEntryContent = talkEntry.getContent();
                talkEntryTitle = talkEntry.getTitle();
                talkEntryImageUrl = talkEntry.getImageUrl();
            }


            // read talkEntry.flagged == null
            flaggedTalkEntryFlaggedNull = (flaggedTalkEntryFlagged) == (null);
            // 0x8 and 0x4 are local branch bits (flagged is null, flagged has a value). They never
            // reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(flaggedTalkEntryFlaggedNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // The flagged value is only passed to safeUnbox when it is non-null.
        if ((dirtyFlags & 0x4L) != 0) {

            // read talkEntry.flagged
            flaggedCountCast42Unboxed = safeUnbox(
                    flaggedTalkEntryFlagged);
        }

        // A null count shows as "0", and a count of 3 shows as "3".
        if ((dirtyFlags & 0x3L) != 0) {

                // read talkEntry.flagged == null ? 0 : talkEntry.flagged
                flaggedCountJavaLangString = java.lang.Integer.toString((flaggedTalkEntryFlaggedNull) ? (0) : (flaggedCountCast42Unboxed));

        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.content.setText(talkEntryContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.flaggedCount, flaggedCountJavaLangString);
            TalkAppViews.loadCircleImage(this.image, talkEntryImageUrl);
            this.title.setText(talkEntryTitle);
        }
    }

    /**
     * Reports true while any dirty bit is still pending.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * This assigns rather than ORs, so a pending 0x1 is dropped; 0x2 already forces every view to
     * refresh.
     */
    public void invalidateAll() {

        synchronized(this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    public TalkEntry getTalkEntry() {

        return mTalkEntry;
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
