/*
 * Wires the views of the app detail screen into the fields of ArticleDetailBinding without binding
 * any data variables. The constructor asks mapBindings for a seven-slot array. It casts slots 0 to
 * 2, found by marker tags, and slots 3 to 6, found by the ids in sViewsWithIds, into the parent's
 * view fields, then marks everything dirty. executeBindings only consumes the dirty flag, and
 * setVariable rejects every id, so the class acts as a typed holder of view references.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AppDetailBinding extends ArticleDetailBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    private final FrameLayout frame;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings returns, and these numbers must match
        // the casts in the private constructor; for example, slot 3 is cast to WebView.
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.card_view_app, 6);
    }
    
    public AppDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    /**
     * The public constructor builds the array first so it can be passed up to super, which needs
     * the views before this constructor body runs; slot 0 is the root, cast to
     * SlidingUpPanelLayout.
     */
    private AppDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (CardView) bindings[6]
            , (SlidingUpPanelLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , null
            , (Toolbar) bindings[5]
            , (WebView) bindings[3]
            );
        // Clears the marker tags mapBindings used to find the tagged views (slots 0 to 2); views
        // found by id carry no such tag and are left alone.
        this.slidingPanel.setTag(null);
        this.contentContainer.setTag(null);
        this.frame = (FrameLayout) bindings[1];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Takes and resets the flag under the lock so hasPendingBindings turns false; nothing is
        // rebound because no values are bound here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for every variable id, since no variables are handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
