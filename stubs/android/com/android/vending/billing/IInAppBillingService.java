// Stand-in for the Play Store billing service AIDL: com.android.vending.billing.IInAppBillingService
// (In-app Billing v3: the interface and its Stub, normally generated from IInAppBillingService.aidl).
//
// There is no Play Store here. Stub.asInterface hands back an in-process service that answers
// UNPAID, always:
// - getPurchases: RESPONSE_CODE 0 and no purchases (only a test may record one, see below);
// - getSkuDetails: RESPONSE_CODE 0 and a DETAILS_LIST entry for each requested SKU, with a plain
//   title (the SKU with spaces) and a plain price (1.00, 2.00, ... USD in the order asked);
// - getBuyIntent: RESPONSE_CODE 1 (BILLING_RESPONSE_RESULT_USER_CANCELED), never a purchase; its
//   BUY_INTENT stands for a purchase screen that the user leaves: a test answers it with
//   RESULT_CANCELED;
// - consumePurchase: removes a recorded purchase (0), else 8 (ITEM_NOT_OWNED).
// TEST ONLY: Stub.recordTestPurchase / Stub.clearTestPurchases let code among the tests make the
// service report an owned purchase. The app never calls them.
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public interface IInAppBillingService extends IInterface {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        private static final int RESULT_OK = 0;
        private static final int RESULT_USER_CANCELED = 1;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        /** Purchases recorded by tests: each {packageName, sku, purchase JSON, purchase token}. */
        private static final List<String[]> testPurchases = new ArrayList<>();
        private static int testPurchaseCount;

        private static final IInAppBillingService UNPAID = new Unpaid();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A local service bound in process is returned as it is; anything else (no binder, as the
         * Play Store is not here, or a foreign one) gets the in-process unpaid service.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj != null) {
                IInterface local = obj.queryLocalInterface(DESCRIPTOR);
                if (local instanceof IInAppBillingService) {
                    return (IInAppBillingService) local;
                }
            }
            return UNPAID;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * TEST ONLY (the app never calls this): records an owned "inapp" purchase of sku, which
         * getPurchases then reports, with an empty (unsigned) signature.
         *
         * @return the purchase JSON (orderId, packageName, productId, purchaseTime, purchaseState,
         * developerPayload, purchaseToken)
         */
        public static String recordTestPurchase(String packageName, String sku, String developerPayload) {
            synchronized (testPurchases) {
                int n = ++testPurchaseCount;
                String token = "test-purchase-token:" + sku + ":" + n;
                try {
                    String json = new JSONObject()
                            .put("orderId", "test-order." + n)
                            .put("packageName", packageName)
                            .put("productId", sku)
                            .put("purchaseTime", System.currentTimeMillis())
                            .put("purchaseState", 0)
                            .put("developerPayload", developerPayload)
                            .put("purchaseToken", token)
                            .toString();
                    testPurchases.add(new String[]{packageName, sku, json, token});
                    return json;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** TEST ONLY (the app never calls this): forgets every recorded purchase. */
        public static void clearTestPurchases() {
            synchronized (testPurchases) {
                testPurchases.clear();
            }
        }

        /** The in-process service: unpaid unless a test recorded a purchase. */
        private static final class Unpaid extends Stub {

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                ArrayList<String> details = new ArrayList<>();
                ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
                if (skus != null) {
                    for (int i = 0; i < skus.size(); i++) {
                        String sku = skus.get(i);
                        long micros = (i + 1) * 1000000L;
                        try {
                            details.add(new JSONObject()
                                    .put("productId", sku)
                                    .put("type", type)
                                    .put("price", String.format(Locale.US, "$%.2f", micros / 1e6))
                                    .put("price_amount_micros", Long.toString(micros))
                                    .put("price_currency_code", "USD")
                                    .put("title", sku.replace('_', ' '))
                                    .put("description", sku.replace('_', ' '))
                                    .toString());
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", RESULT_OK);
                result.putStringArrayList("DETAILS_LIST", details);
                return result;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
                Application context = ActivityThread.currentApplication();
                if (context != null) {
                    Intent screen = new Intent("com.android.vending.billing.PURCHASE")
                            .setPackage(context.getPackageName())
                            .putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
                    result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                return result;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                ArrayList<String> items = new ArrayList<>();
                ArrayList<String> data = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                if ("inapp".equals(type)) {
                    synchronized (testPurchases) {
                        for (String[] purchase : testPurchases) {
                            if (purchase[0].equals(packageName)) {
                                items.add(purchase[1]);
                                data.add(purchase[2]);
                                signatures.add("");
                            }
                        }
                    }
                }
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", RESULT_OK);
                result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
                result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                return result;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                synchronized (testPurchases) {
                    for (Iterator<String[]> it = testPurchases.iterator(); it.hasNext(); ) {
                        String[] purchase = it.next();
                        if (purchase[0].equals(packageName) && purchase[3].equals(purchaseToken)) {
                            it.remove();
                            return RESULT_OK;
                        }
                    }
                }
                return RESULT_ITEM_NOT_OWNED;
            }
        }
    }
}
