/*
 * Maps the views of a detail layout onto the fields of ArticleDetailBinding: a sliding panel root,
 * two FrameLayout content containers, a web view, an app bar, a toolbar and a comments container.
 * It holds no data. Its dirty flag only records that a binding pass is due.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds no variables. executeBindings() only clears the flags, so invalidateAll and hasPendingBindings() track a pass that changes no
 * views.
 */
public class ApplicationDetailBinding extends ArticleDetailBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by ID take slots 3 to 6. Slots 0 to 2 are the tagged root and the two
        // content containers, seven slots in all.
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.talk_comments_container, 6);
    }

    private final FrameLayout contentContainer2;
    /**
     * Starts at -1, so a pass is pending even before invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ApplicationDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ApplicationDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second view argument is null, since none of the seven mapped slots is passed there.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[4]
                , null
                , (SlidingUpPanelLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[6]
                , (Toolbar) bindings[5]
                , (WebView) bindings[3]);
        this.slidingPanel.setTag(null);
        this.contentContainer.setTag(null);
        this.contentContainer2 = (FrameLayout) bindings[1];
        this.contentContainer2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since executeBindings tests no bits.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
