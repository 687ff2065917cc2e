/*
 * Reads every in-app purchase the billing service reports for this package, page by page, into
 * PurchaseData2 records. Each page's data list and signature list are paired by index. The
 * continuation token from each response is passed into the next request until the service returns
 * none. A non-zero response code on any page throws, and no partial list is returned.
 */
package com.elnedex.apphunt.app.loader;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task to get the purchase history from the Google Play Api
 */
public class PurchaseHistoryTask<L extends Labeled>
        extends NetworkRequest<L, IInAppBillingService, ArrayList<PurchaseHistoryTask.PurchaseData2>> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public PurchaseHistoryTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected ArrayList<PurchaseData2> execute(IInAppBillingService obj)
            throws Exception {
        String packageName = Application.getAppContext().getPackageName();
        ArrayList<PurchaseData2> result = new ArrayList<>();

        String continuationToken = null;

        // The first request passes a null token, which asks for the first page.
        do {
            // Try to page results
            Bundle ownedItems = obj.getPurchases(3, packageName, "inapp", continuationToken);

            // Check the response
            int response = ownedItems.getInt("RESPONSE_CODE");
            // The pages already collected are dropped when this throws.
            if (response != 0) {
                // There was an error retrieving the items
                throw new Exception("Error getting the purchases list: " + response);
            }
            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList =
                    ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            continuationToken =
                    ownedItems.getString("INAPP_CONTINUATION_TOKEN");

            // Entry i of the signature list belongs to entry i of the purchase data list.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                result.add(new PurchaseData2(purchaseData, signature));
            }
        } while (continuationToken != null);
        return result;
    }

    public static class PurchaseData2 {

        public String signature;
        public String productId;
        public String purchaseToken;
        public String json;

        /**
         * JSONException is thrown if the JSON can't be parsed or lacks productId or purchaseToken,
         * and it ends the whole execute call.
         */
        public PurchaseData2(String json, String signature)
                throws JSONException {
            JSONObject object = new JSONObject(json);
            this.signature = signature;
            this.productId = object.getString("productId");
            this.purchaseToken = object.getString("purchaseToken");
            this.json = json;
        }
    }
}
