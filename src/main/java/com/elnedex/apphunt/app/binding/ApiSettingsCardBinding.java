/*
 * Binds the settings_card_api layout and exposes its LinearLayout root, the endpointTitle TextView
 * and the api_ip_edit EditText as public fields for callers to read and write. The title and edit
 * text are located by id into indexes 1 and 2 of the mapped array, and the root takes index 0.
 * Pending work is one long guarded by synchronized(this). invalidateAll sets bit 0x2,
 * executeBindings takes and clears it, and hasPendingBindings reports whether any bit remains.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class ApiSettingsCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.endpoint_title, 1);
        viewsWithIds.put(R.id.api_ip_edit, 2);
    }

    public final EditText apiIpEdit;
    public final TextView endpointTitle;
    public final LinearLayout rootLayout;

    private UserPreferences listener;

    private long dirtyFlags = -1;

    public ApiSettingsCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size is 3, which covers the root at 0 and the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.apiIpEdit = (EditText) bindings[2];
        this.endpointTitle = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared, because the other two views were found by id and
        // not by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call hasPendingBindings returns true until the first executeBindings pass
        // clears the bit.
        invalidateAll();
    }

    public static ApiSettingsCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // An unexpected tag, null included, throws a RuntimeException whose message names the tag
        // that was found.
        if (!"layout/settings_card_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApiSettingsCardBinding(bindingComponent, view);
    }
    public void setListener(UserPreferences listener) {
        this.listener = listener;
    }
    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings() reports false after one pass; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // This overwrites any pending bits with 0x2 instead of adding to them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // For BR.listener, a value that is not a UserPreferences fails the cast with a
            // ClassCastException; any other id returns false.
            case com.elnedex.apphunt.app.BR.listener :
                setListener((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so nothing arrives here that needs a
        // rebind.
        return false;
    }
}
