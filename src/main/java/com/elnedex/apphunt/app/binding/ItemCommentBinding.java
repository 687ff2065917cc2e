/*
 * Abstract base for the comment bindings that wrap an included comment layout. It holds the
 * current Comment and the included CommentItemBinding, and each subclass supplies its own
 * setComment. The static inflate methods inflate item_comment and cast the result to this base
 * type.
 */
package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.model.Comment;

public abstract class ItemCommentBinding extends android.databinding.ViewDataBinding {
    
    protected Comment comment;
    public final CommentItemBinding handler;
    
    protected ItemCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CommentItemBinding handler) {
        super(bindingComponent, root, localFieldCount);
        this.handler = handler;
        // The child is registered as contained in this binding right after it is stored, before
        // any subclass code runs.
        setContainedBinding(this.handler);
        
    }

    public abstract void setComment( Comment comment);

    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup viewRoot, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Any subclass instance passes this cast, so callers only see the shared base type.
        return (ItemCommentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.item_comment, viewRoot, attachToRoot, bindingComponent);
    }
}
