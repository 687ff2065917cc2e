/*
 * Exposes the views of a talk editing screen built from several root views, and binds one value
 * from a TalkEntry: its image URL, which goes to TalkAppViews.loadThumbnail for the talk image.
 * setTalk or setVariable store the entry and set bit 0x1, and invalidateAll, called by the
 * constructor, sets bit 0x2. Either bit makes the next executeBindings run. The title, link and
 * content fields, the category controls, the save button and the progress views are left for
 * hosting code to fill and read.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Talk edit binding
 */
public class TalkEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 9 to 11 are the three edit texts, found by ID; the views in slots 0 to 8 have their
     * tags cleared once matched.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.talk_link, 9);
        sViewsWithIds.put(R.id.talk_title, 10);
        sViewsWithIds.put(R.id.talk_content, 11);
    }

    public final FloatingActionButton saveButton;

    private final View loadingOverlay;

    public final ProgressBar progressBar;

    public final Spinner categorySpinner;

    public final TextView categoryLabel;

    public final EditText contentEdit;

    public final TextInputLayout contentLayout;

    public final ImageView talkImage;

    public final EditText linkEdit;

    public final TextInputLayout linkLayout;

    public final EditText titleEdit;

    public final TextInputLayout titleLayout;

    private TalkEntry talk;

    /**
     * Bit 0x1 marks a new talk and bit 0x2 a full invalidation; -1 marks everything as pending.
     */
    private long mDirtyFlags = -1L;

    public TalkEditBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        // 12 slots, indexes 0 to 11; roots[0] is passed to super as the root, and a wrong widget
        // type at any index fails its cast.
        final Object[] bindings =
                mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds);
        this.saveButton = (FloatingActionButton) bindings[8];
        this.saveButton.setTag(null);
        this.loadingOverlay = (View) bindings[7];
        this.loadingOverlay.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.categorySpinner = (Spinner) bindings[4];
        this.categorySpinner.setTag(null);
        this.categoryLabel = (TextView) bindings[3];
        this.categoryLabel.setTag(null);
        this.contentEdit = (EditText) bindings[11];
        this.contentLayout = (TextInputLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.talkImage = (ImageView) bindings[0];
        this.talkImage.setTag(null);
        this.linkEdit = (EditText) bindings[9];
        this.linkLayout = (TextInputLayout) bindings[2];
        this.linkLayout.setTag(null);
        this.titleEdit = (EditText) bindings[10];
        this.titleLayout = (TextInputLayout) bindings[5];
        this.titleLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * The talk is stored before the lock, then bit 0x1 is set under it so the next pass reads the
     * talk; a null talk leads to a null URL.
     */
    public void setTalk(TalkEntry talk) {
        this.talk = talk;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step keeps a concurrent setTalk from being
        // lost: its bit lands after the clear and requests another pass.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final TalkEntry talk = this.talk;
        String talkImageUrl = null;
        // Example: a binding constructed with no talk has flags 0x2 and a null talk, so
        // loadThumbnail runs with a null URL.
        if ((dirtyFlags & 0x3L) != 0 && talk != null) {
            talkImageUrl = talk.getImageUrl();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TalkAppViews.loadThumbnail(this.talkImage, talkImageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.talk :
                setTalk((TalkEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
