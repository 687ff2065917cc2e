/*
 * Lets an admin record a purchase for a user. An email is paired with a SKU chosen from a spinner
 * and sent as PurchaseAdminData through PurchaseDataTask. The spinner is filled in onViewCreated
 * with the names of every PurchaseSku constant, and the selected name is sent unchanged. The
 * update button is disabled while the request runs, and either callback re-enables it and shows a
 * snackbar.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnedex.apphunt.api.admin.model.PurchaseAdminData;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.PurchaseDataTask;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.common.AdminEnums.PurchaseSku;

public class PurchaseAdminFragment extends BaseFragment
        implements View.OnClickListener {

    private EditText emailField;
    private Button updateButton;
    private Spinner skuSpinner;
    /**
     * Created on the first submit and reused afterwards. Unlike in the share screen, it is not
     * cancelled when the fragment pauses.
     */
    private PurchaseDataTask<PurchaseAdminFragment> controller;

    private void submitPurchase() {
        if (controller == null) {
            controller = new PurchaseDataTask<>(this);
        }
        String email = emailField.getText().toString();
        // The selected item is a PurchaseSku name string, so toString yields exactly the enum
        // constant's name.
        String sku = skuSpinner.getSelectedItem().toString();
        PurchaseAdminData data = new PurchaseAdminData();
        data.setEmail(email);
        data.setSku(sku);
        // Blocks a second submit until a callback runs.
        updateButton.setEnabled(false);
        ResultCallback<PurchaseAdminFragment, PurchaseAdminData, Void> callback
                = new ResultCallback<PurchaseAdminFragment, PurchaseAdminData, Void>() {
            @Override
            public void onError(PurchaseAdminFragment fragment,
                                PurchaseAdminData request,
                                Exception exception) {
                fragment.updateButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }

            @Override
            public void onSuccess(PurchaseAdminFragment fragment,
                                  PurchaseAdminData request,
                                  Void result) {
                fragment.updateButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity())
                        .showIndefiniteSnackbar(R.string.user_purchase_updated);
            }
        };
        controller.execute(data, callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_update:
                submitPurchase();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_purchases,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skuSpinner = (Spinner) view.findViewById(R.id.purchases_spinner);

        // Names are listed in enum declaration order, so spinner position i holds purchaseSkus[i].
        PurchaseSku[] purchaseSkus = PurchaseSku.values();
        String[] purchasesNames = new String[purchaseSkus.length];

        for (int i = 0; i < purchasesNames.length; i++) {
            purchasesNames[i] = purchaseSkus[i].name();
        }

        ArrayAdapter<String> purchasesDataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                purchasesNames);
        purchasesDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        skuSpinner.setAdapter(purchasesDataAdapter);

        // Assigned after the spinner is set up, still within onViewCreated, so both exist before
        // any click can reach submitPurchase.
        emailField = (EditText) view.findViewById(R.id.user_email);
        updateButton = (Button) view.findViewById(R.id.button_update);
        updateButton.setOnClickListener(this);
    }
}
