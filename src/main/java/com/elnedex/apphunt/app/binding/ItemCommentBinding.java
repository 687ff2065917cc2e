package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.model.Comment;

/**
 * Shared base for the comment layout variants. Callers set the comment through this type, and each
 * subclass forwards it to the included handler.
 */
public abstract class ItemCommentBinding extends android.a.j {
    
    protected Comment comment;
    /**
     * The included comment layout; each subclass passes the slot that holds it.
     */
    public final CommentItemBinding handler;
    
    protected ItemCommentBinding(android.a.d bindingComponent, View root, int localFieldCount
        , CommentItemBinding handler) {
        super(bindingComponent, root, localFieldCount);
        this.handler = handler;
        b(this.handler);
        
    }

    public abstract void setComment( Comment comment);

    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, android.a.e.a());
    }
    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup viewRoot, boolean attachToRoot, android.a.d bindingComponent) {
        return (ItemCommentBinding)android.a.e.a(inflater, com.elnedex.apphunt.app.R.layout.item_comment, viewRoot, attachToRoot, bindingComponent);
    }
}
