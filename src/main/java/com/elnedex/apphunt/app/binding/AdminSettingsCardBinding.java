/*
 * Binds the settings_card_admin layout, which holds a LinearLayout root, a Switch and a title
 * TextView, and sets the switch's checked state from Application.isDebug(). All pending work is
 * held in one dirtyFlags long guarded by synchronized(this). invalidateAll sets the refresh bit
 * and requests a rebind. executeBindings later takes and clears the flags in one locked step
 * before it touches the switch. setVariable accepts only BR.listener and passes it to setListener;
 * any other id returns false.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class AdminSettingsCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // admin_title is located by its id and stored at index 2 of the array that mapBindings
        // returns; the root at 0 and the switch at 1 are found from their binding tags.
        viewsWithIds.put(R.id.admin_title, 2);
    }

    public final Switch adminSwitch;
    public final TextView adminTitle;
    public final LinearLayout rootLayout;

    private UserPreferences listener;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public AdminSettingsCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 3 is the array size and covers indexes 0 to 2, which are read below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.adminSwitch = (Switch) bindings[1];
        this.adminSwitch.setTag(null);
        this.adminTitle = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here leaves a pending pass, so the first executeBindings sets the
        // switch even if no variable is ever set.
        invalidateAll();
    }

    public static AdminSettingsCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The string literal is the receiver of equals, so a view with a null tag fails the check
        // and is reported as "null" instead of throwing NullPointerException.
        if (!"layout/settings_card_admin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdminSettingsCardBinding(bindingComponent, view);
    }
    public void setListener(UserPreferences listener) {
        this.listener = listener;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that runs during
        // this pass leaves its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-refresh bit from invalidateAll drives the switch, so a later change to
        // isDebug shows only after invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.adminSwitch, Application.isDebug());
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
            // This assigns rather than ORs, so it replaces whatever was pending, including the -1
            // start value, with the single 0x2 bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.listener :
                setListener((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observed fields, so no field change ever asks for a rebind.
        return false;
    }
}
