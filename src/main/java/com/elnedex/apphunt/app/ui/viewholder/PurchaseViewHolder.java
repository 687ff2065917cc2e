/*
 * Binds one Purchase to a PurchaseBinding and, when the root view is tapped, hands the bound
 * purchase itself to a PurchaseListener.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.binding.PurchaseBinding;
import com.elnedex.apphunt.app.ui.callback.PurchaseListener;

public class PurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private PurchaseListener listener;
    private PurchaseBinding binding;

    public PurchaseViewHolder(PurchaseBinding binding,
                              PurchaseListener listener) {

        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        binding.root.setOnClickListener(this);
    }

    public Purchase getPurchase() {
        return binding.getPurchase();
    }

    public void setPurchase(Purchase entry) {
        binding.setPurchase(entry);
    }

    @Override
    public void onClick(View v) {
        // Passes the purchase read back from the binding, not an adapter position, so it reflects
        // the last setPurchase call. A null listener turns taps into a no-op.
        if (listener != null)
            listener.onPurchaseComplete(getPurchase());
    }
}
