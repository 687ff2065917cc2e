/*
 * Binds a Purchase to a row with a price text and a description text. setPurchase stores the item
 * and sets dirty bit 1, and invalidateAll sets bit 2. When either bit is set, executeBindings
 * reads the price and description, sets both texts, and passes price != null to
 * TalkAppViews.setVisibleOrGone for the price view. Views are found only by their marker tags,
 * with slot 0 being the root.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * {@link ViewDataBinding} used to implement the UI layer of the purchases views
 */
public class PurchaseBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout root;
    public final TextView price;
    public final TextView description;
    private Purchase purchase;
    private long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        // No views are looked up by id here; all three slots come from marker tags.
        sViewsWithIds = null;
    }
    
    public PurchaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 price, 2 description.
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.price = (TextView) bindings[1];
        this.price.setTag(null);
        this.description = (TextView) bindings[2];
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Inflates the main view of the item using the given layout inflater
     *
     * @param inflater the layout inflater used to get the view
     * @return the binding of the inflated item
     */
    public static PurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the item's root
     * are ignored; the caller decides where to add the view, and bind then checks its tag.
     */
    public static PurchaseBinding inflate(LayoutInflater inflater,
                                         DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_purchase, null, false), bindingComponent);
    }
    
    public static PurchaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as item_purchase is accepted, and anything else throws, including a
        // view inflated from another layout.
        if ("layout/item_purchase_0".equals(view.getTag())) {
            return new PurchaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    /**
     * Stores the purchase before setting bit 1 under the lock, then requests a pass; the views
     * change only when executeBindings runs.
     */
    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String descriptionDescription = null;
        boolean pricePriceJavaLangNull = false;
        java.lang.String pricePrice = null;
        com.elnedex.apphunt.app.api.model.Purchase purchase = this.purchase;
        java.lang.String purchasePrice = null;
        
        // Mask 0x3 covers bit 1 from setPurchase and bit 2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            
            
            if (purchase != null) {
                // read purchase.price
                purchasePrice = purchase.getPrice();
                // read purchase.description
                descriptionDescription = purchase.getDescription();
            }
            
            // read purchase.price != null
            pricePriceJavaLangNull = purchasePrice != null;
            // read purchase.price
            pricePrice = purchasePrice;
            purchasePrice = pricePrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            
            // For example, price "2.99" gives text "2.99" and flag true, while a null purchase or
            // null price gives null text and flag false.
            TextViewBindingAdapter.setText(this.price, purchasePrice);
            TalkAppViews.setVisibleOrGone(this.price, pricePriceJavaLangNull);
            TextViewBindingAdapter.setText(this.description, descriptionDescription);
        }
    }
    
    /**
     * True from any setter or invalidateAll call until the next pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    public Purchase getPurchase() {
        return purchase;
    }

    /**
     * Only BR.purchase is handled; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.purchase :
                setPurchase((Purchase) variable);
                return true;
        }
        return false;
    }

    /**
     * Purchase is not observed, so changes to it reach the views only through setPurchase or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
