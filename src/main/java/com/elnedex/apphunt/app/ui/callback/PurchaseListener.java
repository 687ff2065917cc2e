/*
 * Callback invoked with the Purchase once a purchase completes.
 */
package com.elnedex.apphunt.app.ui.callback;

import com.elnedex.apphunt.app.api.model.Purchase;

public interface PurchaseListener {

    public void onPurchaseComplete(Purchase purchase);
}
