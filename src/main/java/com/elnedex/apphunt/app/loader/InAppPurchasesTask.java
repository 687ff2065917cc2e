package com.elnedex.apphunt.app.loader;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Task to get the details of the in app products
 */
public class InAppPurchasesTask<L extends Labeled>
        extends NetworkRequest<L, IInAppBillingService, ArrayList<Purchase>> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public InAppPurchasesTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected ArrayList<Purchase> execute(IInAppBillingService obj)
            throws Exception {
        // Ask for the SKU details from the Api
        Bundle querySkus = new Bundle();
        // The SKU ids are the enum constant names. The query asks for exactly these three
        // products.
        String[] sqs = {AdminEnums.PurchaseSku.no_ads_6_months.name(),
                AdminEnums.PurchaseSku.no_ads_1_year.name(),
                AdminEnums.PurchaseSku.no_ads_lifetime.name()};
        ArrayList<String> skuList = new ArrayList<>(Arrays.asList(sqs));
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        // 3 is the In-app Billing API version and "inapp" limits the query to one-time products.
        // The call blocks on the billing service.
        Bundle skuDetails = obj.getSkuDetails(3,
                Application.getAppContext().getPackageName(), "inapp", querySkus);
        // Get the response code
        int response = skuDetails.getInt("RESPONSE_CODE");
        // Parse the list
        ArrayList<Purchase> result = new ArrayList<>();
        // 0 is the billing OK code and any other code throws. An empty result therefore always
        // means the query itself succeeded.
        if (response == 0) {
            // Got a list successfully
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
            Gson gson = new GsonBuilder().create();
            for (String thisResponse : responseList) {
                Purchase prod = gson.fromJson(thisResponse, Purchase.class);
                // Entries without a product id are dropped.
                if (!TextUtils.isEmpty(prod.getProductId())) {
                    // Added before its title is edited; the list holds the same object, so the
                    // edit still shows. The greedy pattern removes from the first "(" to the last
                    // ")", so "No ads (App Hunt)" becomes "No ads ".
                    result.add(prod);
                    // Remove the text in parentheses from the title
                    prod.setTitle(prod.getTitle().replaceFirst("\\(.*\\)", ""));
                    // Fill the micros
                    try {
                        // If the micros string does not parse, priceMicros keeps its default and
                        // the product is still kept.
                        long value = Long.parseLong(prod.getPrice_amount_micros());
                        prod.setPriceMicros(value);
                    } catch (NumberFormatException e) {/**/}
                }
            }
        } else {
            // Error!
            throw new Exception("Error getting the purchases list: " + response);
        }
        // Sort the result by price
        Collections.sort(result, new Comparator<Purchase>() {
            // Orders products by price micros, lowest first.
            @Override
            public int compare(Purchase o1, Purchase o2) {
                return (int) (o1.getPriceMicros() - o2.getPriceMicros());
            }
        });
        return result;
    }
}
