/*
 * Maps the comment posting layout to public final fields: a bottom container, a post row, an input
 * field inside a TextInputLayout, a post button, a login view, an out-of-comments row with a
 * more-info button, and an error container with its text. Callers work with these views directly.
 * The constructor maps twelve slots, clears the root's binding tag, tags the root and calls
 * invalidateAll. Binding never changes a view here: setVariable refuses every id and onFieldChange
 * always returns false.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.R;

/**
 * Exposes the comment posting views and binds no values. Its flags only decide what hasPendingBindings() reports.
 */
public class FragmentPostCommentsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven views are found by id in slots 1 to 11. Slot 0, the root FrameLayout, is reached
     * through its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.comment_post, 2);
        sViewsWithIds.put(R.id.comment_text_container, 3);
        sViewsWithIds.put(R.id.comment_text_layout, 4);
        sViewsWithIds.put(R.id.comment_text, 5);
        sViewsWithIds.put(R.id.button_post_comment, 6);
        sViewsWithIds.put(R.id.run_out_of_comments, 7);
        sViewsWithIds.put(R.id.button_more_info, 8);
        sViewsWithIds.put(R.id.comment_post_login, 9);
        sViewsWithIds.put(R.id.error_container, 10);
        sViewsWithIds.put(R.id.error, 11);
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x2.
     */
    private long mDirtyFlags = -1;
    // views
    public final android.widget.FrameLayout bottomContainer;
    public final android.widget.Button buttonMoreInfo;
    public final android.widget.ImageButton buttonPostComment;
    public final android.widget.RelativeLayout commentPost;
    public final android.view.View commentPostLogin;
    public final android.widget.EditText commentText;
    public final android.widget.LinearLayout commentTextContainer;
    public final android.support.design.widget.TextInputLayout commentTextLayout;
    public final android.widget.TextView error;
    public final android.widget.FrameLayout errorContainer;
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout runOutOfComments;

    public FragmentPostCommentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, one per mapped view, read below by the indices set in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomContainer = (android.widget.FrameLayout) bindings[1];
        this.buttonMoreInfo = (android.widget.Button) bindings[8];
        this.buttonPostComment = (android.widget.ImageButton) bindings[6];
        this.commentPost = (android.widget.RelativeLayout) bindings[2];
        this.commentPostLogin = (android.view.View) bindings[9];
        this.commentText = (android.widget.EditText) bindings[5];
        this.commentTextContainer = (android.widget.LinearLayout) bindings[3];
        this.commentTextLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.error = (android.widget.TextView) bindings[11];
        this.errorContainer = (android.widget.FrameLayout) bindings[10];
        // The field root is the FrameLayout from slot 0. The plain root passed to setRootTag(...) below is
        // the constructor's View parameter, not this field.
        this.root = (android.widget.FrameLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared before
        // setRootTag.
        this.root.setTag(null);
        this.runOutOfComments = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPostCommentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPostCommentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_post_comments and returns its binding; the cast relies
        // on that being this class.
        return (FragmentPostCommentsBinding) android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.fragment_post_comments, root, attachToRoot, bindingComponent);
    }
    public static FragmentPostCommentsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/fragment_post_comments_0", null included, throws before a
        // binding is built.
        if (!"layout/fragment_post_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPostCommentsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the word under the lock is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports pending work from the constructor's invalidateAll until the next executeBindings()
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is never tested. It only makes hasPendingBindings() return true until executeBindings() runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes never request a rebind.
        return false;
    }
}
