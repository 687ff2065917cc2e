/*
 * Binds a Comment to a FrameLayout that contains a RelativeLayout with an included comment layout,
 * and passes the comment down to the included CommentItemBinding in handler. setComment sets bit
 * 0x2 and invalidateAll sets 0x4, which also invalidates the child. executeBindings clears the
 * flags under the lock, forwards the comment when either bit is present, and then executes the
 * child's bindings immediately.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.Comment;

public class CommentFrameBinding extends ItemCommentBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        // Three slots are used: 0 is the outer frame, 1 is the inner RelativeLayout that parents
        // the include, and 2 is the included binding.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(
            1, 
            new String[] {"comment"}, 
            new int[] {2}, 
            new int[] {com.elnedex.apphunt.app.R.layout.comment});
        VIEWS_WITH_IDS = null;
    }
    
    /**
     * Starts with all bits set. invalidateAll() in the constructor sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout bodyFrame;
    private final RelativeLayout bodyLayout;
    
    
    public CommentFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private CommentFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 supplies the included binding that the superclass stores as handler.
        super( bindingComponent,  root, 1
            ,(CommentItemBinding) bindings[2]
            );
        this.bodyFrame = (FrameLayout) bindings[0];
        this.bodyFrame.setTag(null);
        this.bodyLayout = (RelativeLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    @Override
    public void setComment(Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Flag 0x2 means a new comment and 0x4 means a full rebind. Either makes executeBindings() pass the
            // comment on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps any bit set during the pass
            // for the next one.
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
        // Work pending in the included comment binding also counts as pending here.
        if (handler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any pending 0x2 instead of adding to it, and it still satisfies the
                // 0x6 check that forwards the comment.
                mDirtyFlags = 0x4L;
        }
        handler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.comment :
                // A matching id with a non-Comment value throws on the cast. Unmatched ids return
                // false.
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
