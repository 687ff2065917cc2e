/*
 * Shows a list of purchasable products in a dialog and passes the one the user taps to a listener.
 * showDialog builds the dialog, hands it the products and shows it under a fixed tag. findDialog
 * gets the same instance back through that tag, and setPurchaseListener attaches the receiver,
 * which is looked up only when a tap happens.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.ui.adapter.PurchaseAdapter;

import java.util.ArrayList;

/**
 * Lists the products that can be bought; a tap on one hands it to the listener.
 */
public class PurchaseDialog extends DialogFragment {

    private static final String TAG_PURCHASE_DIALOG = "TAG_PURCHASE_DIALOG";

    /**
     * Told which product the user picked.
     */
    public interface PurchaseListener {
        void onPurchaseSelected(Purchase purchase);
    }

    private ArrayList<Purchase> purchases;
    private PurchaseListener listener;

    /**
     * The products go straight into a field rather than into the fragment arguments, so only this
     * instance holds them.
     */
    public static PurchaseDialog showDialog(FragmentManager fragmentManager, ArrayList<Purchase> purchases) {
        PurchaseDialog dialog = new PurchaseDialog();
        dialog.purchases = purchases;
        dialog.show(fragmentManager, TAG_PURCHASE_DIALOG);
        return dialog;
    }

    public static PurchaseDialog findDialog(FragmentManager fragmentManager) {
        return (PurchaseDialog) fragmentManager.findFragmentByTag(TAG_PURCHASE_DIALOG);
    }

    public void setPurchaseListener(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The products are not kept across recreation, so a recreated dialog shows an empty list.
        PurchaseAdapter adapter = new PurchaseAdapter(getActivity(),
                purchases != null ? purchases : new ArrayList<Purchase>());
        // The wrapper reads the field at tap time, so a listener set after the dialog is shown
        // still receives taps; while it is null, taps are dropped.
        adapter.setListener(new PurchaseListener() {
            @Override
            public void onPurchaseSelected(Purchase purchase) {
                if (listener != null) {
                    listener.onPurchaseSelected(purchase);
                }
            }
        });
        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(getActivity());
        // Taps go through the adapter's own listener, so the builder gets no click listener.
        builder.setAdapter(adapter, null);
        return builder.create();
    }
}
