/*
 * Shows purchases in a list view and reuses each row's PurchaseViewHolder through the view tag.
 * The adapter itself is the click handler for every row: it reads the holder back from the clicked
 * row's tag and reports that holder's purchase to the listener set by setListener.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.binding.PurchaseBinding;
import com.elnedex.apphunt.app.ui.dialog.PurchaseDialog.PurchaseListener;
import com.elnedex.apphunt.app.ui.viewholder.PurchaseViewHolder;

import java.util.List;

public class PurchaseAdapter extends ArrayAdapter<Purchase> implements View.OnClickListener {

    private final LayoutInflater inflater;

    private PurchaseListener listener;

    public PurchaseAdapter(Context context, List<Purchase> items) {
        super(context, R.layout.item_purchase, items);
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseViewHolder holder;
        // A new row is inflated and tagged with its holder once; recycled rows reuse the tagged
        // holder and only receive new data.
        if (convertView == null) {
            PurchaseBinding purchaseBinding = PurchaseBinding.inflate(inflater);
            holder = new PurchaseViewHolder(purchaseBinding, null);
            convertView = purchaseBinding.getRoot();
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseViewHolder) convertView.getTag();
        }
        Purchase purchase = getItem(position);
        holder.setPurchase(purchase);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (listener != null) {
            PurchaseViewHolder holder = (PurchaseViewHolder) v.getTag();
            listener.onPurchaseSelected(holder.getPurchase());
        }
    }
}
