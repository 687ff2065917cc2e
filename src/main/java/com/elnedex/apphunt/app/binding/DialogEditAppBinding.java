/*
 * Inflates or attaches to the edit-app dialog layout and exposes its description input and tag
 * autocomplete views, with the layouts that wrap them, as fields. No variables are bound.
 * setVariable() rejects every id, and executeBindings() only clears the flags that invalidateAll()
 * set. The static inflate() and bind() methods are the entry points; both end in the constructor,
 * which maps the views.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;

/**
 * Binding of the dialog_edit_app.xml
 */
public class DialogEditAppBinding extends android.databinding.ViewDataBinding {
    /**
     * Binding for a layout with no bound values. executeBindings() only clears the flags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are filled by these ids; only slot 0, the root, comes from its binding tag, so
     * rootLayout is the only view whose tag gets cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_description_layout, 1);
        sViewsWithIds.put(R.id.app_description, 2);
        sViewsWithIds.put(R.id.app_tags_layout, 3);
        sViewsWithIds.put(R.id.app_tags, 4);
    }

    public final EditText descriptionEdit;
    public final TextInputLayout descriptionLayout;
    public final TagAutocompleteView tagsView;
    public final TextInputLayout tagsLayout;
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first; the constructor's invalidateAll() replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public DialogEditAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 5 slots, the root at 0 and the four id-mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.descriptionEdit = (EditText) bindings[2];
        this.descriptionLayout = (TextInputLayout) bindings[1];
        this.tagsView = (TagAutocompleteView) bindings[4];
        this.tagsLayout = (TextInputLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Delegates with android.databinding.DataBindingUtil.getDefaultComponent() as the component.
     */
    public static DialogEditAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.dialog_edit_app and creates the binding; the result is
     * cast to this type.
     */
    public static DialogEditAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                               android.databinding.DataBindingComponent bindingComponent) {
        return (DialogEditAppBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_edit_app, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Throws a RuntimeException unless the view's tag equals this layout's tag string, a null tag
     * included.
     */
    public static DialogEditAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_edit_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditAppBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 so that hasPendingBindings() reports pending work until the next pass of executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
