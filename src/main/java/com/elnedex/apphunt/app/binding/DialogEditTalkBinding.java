/*
 * Inflates or attaches to the edit-talk dialog layout and exposes its category spinner and its
 * title and content inputs, with the layouts that wrap them, as fields. No variables are bound. A
 * pass of executeBindings() only resets the flags set by invalidateAll(), and setVariable()
 * accepts no id. Callers get an instance through the static inflate() overloads or through bind();
 * both lead to the constructor, which maps the views.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.elnedex.apphunt.app.R;

/**
 * Binding of the dialog_edit_talk.xml
 */
public class DialogEditTalkBinding extends android.databinding.ViewDataBinding {
    /**
     * Binding for a layout with no bound values. executeBindings() only clears the flags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are filled by these ids, and only the root in slot 0 is found by tag and has
     * its tag cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.talk_category, 1);
        sViewsWithIds.put(R.id.talk_title_layout, 2);
        sViewsWithIds.put(R.id.talk_title, 3);
        sViewsWithIds.put(R.id.talk_content_layout, 4);
        sViewsWithIds.put(R.id.talk_content, 5);
    }

    private final LinearLayout rootLayout;
    public final Spinner categorySpinner;
    public final EditText contentEdit;
    public final TextInputLayout contentLayout;
    public final EditText titleEdit;
    public final TextInputLayout titleLayout;
    /**
     * All bits start set and are replaced by 0x2 in the constructor's invalidateAll().
     */
    private long dirtyFlags = -1;

    public DialogEditTalkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are mapped: the root at 0, then the spinner, the title and content layouts,
        // and their inputs at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categorySpinner = (Spinner) bindings[1];
        this.contentEdit = (EditText) bindings[5];
        this.contentLayout = (TextInputLayout) bindings[4];
        this.titleEdit = (EditText) bindings[3];
        this.titleLayout = (TextInputLayout) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public static DialogEditTalkBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        // Delegates with android.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogEditTalkBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.dialog_edit_talk, and the binding it returns is cast
        // to this type.
        return (DialogEditTalkBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_edit_talk, root, attachToRoot, bindingComponent);
    }

    public static DialogEditTalkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag string, null included, makes binding fail with a
        // RuntimeException.
        if (!"layout/dialog_edit_talk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditTalkBinding(bindingComponent, view);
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
