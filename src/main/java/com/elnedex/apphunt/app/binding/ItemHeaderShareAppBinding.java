/*
 * Abstract base for the share-app header bindings. It holds five views: the URL field and its
 * input layout, the card, the share button and the description text, all of which subclasses pass
 * in after mapping them. It declares no variables. Both static inflate methods inflate
 * item_header_share_app with no parent and without attaching, then cast the result to this type.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ItemHeaderShareAppBinding extends android.databinding.ViewDataBinding {
    
    
    public final EditText apkUrl;
    public final TextInputLayout apkUrlLayout;
    public final CardView cardView;
    public final Button shareApkButton;
    public final TextView shareDescription;
    
    
    protected ItemHeaderShareAppBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText apkUrl
        , Button shareApkButton
        , CardView cardView
        , TextInputLayout apkUrlLayout
        , TextView shareDescription
         ) {
        super(bindingComponent, root, localFieldCount);
        // These are plain assignments of the views the subclass already cast, with no tag handling
        // here.
        this.apkUrl = apkUrl;
        this.shareApkButton = shareApkButton;
        this.cardView = cardView;
        this.apkUrlLayout = apkUrlLayout;
        this.shareDescription = shareDescription;
        
    }

    public static ItemHeaderShareAppBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attach set to false, the caller must add the returned root view
        // to a parent itself.
        return (ItemHeaderShareAppBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.item_header_share_app, null, false, bindingComponent);
    }
    public static ItemHeaderShareAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
