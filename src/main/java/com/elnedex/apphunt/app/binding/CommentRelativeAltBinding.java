package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnedex.apphunt.app.api.model.Comment;

/**
 * Uses the same slots and flags as the relative variant, with the include directly under the root
 * layout.
 */
public class CommentRelativeAltBinding extends ItemCommentBinding {
    
    private static final android.a.j.b_2 INCLUDES;
    
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    static {
        // Two slots: 0 is the root layout hosting the include, and 1 is the included handler.
        INCLUDES = new android.a.j.b_2(2);
        INCLUDES.a(
            0, 
            new String[] {"comment"}, 
            new int[] {1}, 
            new int[] {com.elnedex.apphunt.app.R.layout.comment});
        VIEWS_WITH_IDS = null;
    }
    
    private long mDirtyFlags = -1L;
    private final RelativeLayout commentLayout;
    
    
    public CommentRelativeAltBinding(android.a.d bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }    
    
    private CommentRelativeAltBinding(android.a.d bindingComponent, View root, Object[] bindings) {
        super( bindingComponent,  root, 1
            ,(CommentItemBinding) bindings[1]
            );
        this.commentLayout = (RelativeLayout) bindings[0];
        this.commentLayout.setTag(null);
        a(root);
        // rebind dirty flags
        i();
    }
    
    @Override
    public void setComment(Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Flag 0x2 means a new comment and 0x4 means a full rebind. Either makes c() pass it
            // on.
            mDirtyFlags |= 0x2L;
        }
        a(2);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elnedex.apphunt.app.api.model.Comment comment = this.comment;
        // batch binding update
        if ((dirtyFlags & 0x6L) != 0) {
            handler.setComment(comment);
        }
        // batch finished
        a(this.handler);
    }

    /**
     * Counts pending work held only by the handler too.
     */
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (handler.d()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites pending bits with 0x4 and resets the handler as well.
     */
    public void i() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        handler.i();
        f();
    }
}
