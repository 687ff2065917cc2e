/*
 * Maps the views of a share-app header layout into the fields of ItemHeaderShareAppBinding, and
 * keeps only bookkeeping flags because the layout binds no variables. Six slots are mapped: the
 * root LinearLayout by tag in slot 0, and five views by id in slots 1 to 5. invalidateAll sets 0x2
 * and requests a rebind, executeBindings only clears the flags, and setVariable accepts no
 * variable id.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemShareAppAltBinding extends ItemHeaderShareAppBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        INCLUDES = null;
        // The ids map to slots as follows: description 1, card 2, URL input layout 3, URL field 4
        // and share button 5. These match the casts passed to the superclass constructor.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.share_description, 1);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.card_view, 2);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.layout_apk_url, 3);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.apk_url, 4);
        VIEWS_WITH_IDS.put(com.elnedex.apphunt.app.R.id.button_share_apk, 5);
    }
    
    /**
     * Begins with all bits set. The constructor's invalidateAll() replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    
    public ItemShareAppAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private ItemShareAppAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so nothing observable is tracked, and onFieldChange() always
        // returns false.
        super( bindingComponent,  root, 0
            ,(EditText) bindings[4]
            ,(Button) bindings[5]
            ,(CardView) bindings[2]
            ,(TextInputLayout) bindings[3]
            ,(TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was located by tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    /**
     * Has no views to update. It only empties the flags so that hasPendingBindings() returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding, so this binding's flags alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No code in this class reads 0x2. It only makes hasPendingBindings() true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so setting any variable on this binding reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
