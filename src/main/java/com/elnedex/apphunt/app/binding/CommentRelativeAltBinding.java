/*
 * Binds a Comment to a RelativeLayout root that holds an included comment layout, and hands the
 * comment to the included CommentItemBinding in handler. setComment marks 0x2 and invalidateAll
 * marks 0x4, which also invalidates the child. executeBindings clears the flags under the lock,
 * forwards the comment on either bit, and runs the child's bindings in the same pass.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.Comment;

public class CommentRelativeAltBinding extends ItemCommentBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        // Two slots are used: 0 is the root RelativeLayout, which is the include's parent, and 1
        // is the included binding.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(
            0, 
            new String[] {"comment"}, 
            new int[] {1}, 
            new int[] {com.elnedex.apphunt.app.R.layout.comment});
        VIEWS_WITH_IDS = null;
    }
    
    /**
     * Every bit is set at first, but the constructor's invalidateAll() narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout commentLayout;
    
    
    public CommentRelativeAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private CommentRelativeAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included CommentItemBinding passed up as handler.
        super( bindingComponent,  root, 1
            ,(CommentItemBinding) bindings[1]
            );
        this.commentLayout = (RelativeLayout) bindings[0];
        this.commentLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    @Override
    public void setComment(Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Flag 0x2 means a new comment and 0x4 means a full rebind. Either makes executeBindings() pass it
            // on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared inside the lock, so a setComment() racing with this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elnedex.apphunt.app.api.model.Comment comment = this.comment;
        // batch binding update
        if ((dirtyFlags & 0x6L) != 0) {
            handler.setComment(comment);
        }
        // batch finished
        executeBindingsOn(this.handler);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending bindings count, since executeBindings() runs them.
        if (handler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending 0x2 with 0x4. Both lie inside the 0x6 mask, so the
                // comment is forwarded either way.
                mDirtyFlags = 0x4L;
        }
        handler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.comment :
                // Returns false for other ids. A value of the wrong type fails the cast.
                setComment((Comment) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
