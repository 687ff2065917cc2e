/*
 * Runs an in-app purchase through the Play billing service, and a fragment starts it with
 * startActivityForResult. onCreate shows a progress dialog and binds the service.
 * onServiceConnected then checks for pending purchases: each pending purchase is verified through
 * VerifyPurchaseTask, and a successful verification finishes the activity with RESULT_OK. When
 * nothing is pending, the available products load into a PurchaseDialog. Picking one launches the
 * Play buy flow under request code 1001, and onActivityResult turns the returned data into a
 * purchase that goes through the same verification. Every failure path goes through showError,
 * which clears the progress and purchase dialogs before showing a message.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.android.vending.billing.IInAppBillingService;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Purchase;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.loader.InAppPurchasesTask;
import com.elnedex.apphunt.app.loader.PurchaseHistoryTask;
import com.elnedex.apphunt.app.loader.VerifyPurchaseTask;
import com.elnedex.apphunt.app.ui.dialog.MessageDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.PurchaseDialog;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

import java.util.ArrayList;

import org.json.JSONException;

public class BillingActivity extends BaseActivity implements ServiceConnection,
        PurchaseDialog.PurchaseListener {

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. The tasks and
     * startPurchase all read it, so none of them run before the connection exists.
     */
    private IInAppBillingService billingService;

    /**
     * Request code 1002 reaches the calling fragment's onActivityResult with RESULT_OK only after
     * a purchase is verified.
     */
    public static void startBilling(@NonNull BaseFragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), BillingActivity.class), 1002);
    }

    /**
     * Hands the pair of service and purchase to VerifyPurchaseTask. On success the callback
     * finishes the activity with RESULT_OK. On error it shows the exception message inside the
     * purchase-failed string. With several pending items each one is verified, and the first
     * success finishes the activity.
     */
    private void consumeItem(@NonNull PurchaseHistoryTask.PurchaseData2 item) {
        ResultCallback<BillingActivity, Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2>, Void>
                callback = new ResultCallback<BillingActivity, Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2>, Void>() {
            @Override
            public void onSuccess(BillingActivity owner, Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2> iInAppBillingServicePurchaseDataPair, Void aVoid) {
                owner.finishWithResult(iInAppBillingServicePurchaseDataPair.second);
            }

            @Override
            public void onError(BillingActivity owner, Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2> iInAppBillingServicePurchaseDataPair, Exception e) {
                owner.showError(getString(R.string.error_purchase_failed, e.getMessage()));
            }
        };

        new VerifyPurchaseTask<>(this)
                .execute(new Pair<>(billingService, item), callback);
    }

    /**
     * An empty product list shows the no-purchases error, and the progress dialog is hidden inside
     * showError. A non-empty list hides the progress dialog and shows PurchaseDialog, with this
     * activity as its listener.
     */
    private void showPurchaseDialog(@NonNull ArrayList<Purchase> result) {
        if (result.size() > 0) {
            hideProgressDialog();
            Application.getPreferences().getUserCreated();
            PurchaseDialog.showDialog(getSupportFragmentManager(), result).setPurchaseListener(this);
        } else {
            showError(getString(R.string.error_no_purchases_available));
        }
    }

    /**
     * Hides the progress dialog, sets RESULT_OK without a data intent, then finishes.
     */
    private void finishWithResult(PurchaseHistoryTask.PurchaseData2 result) {
        hideProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clears both the progress dialog and any open purchase dialog before showing the message, so
     * only the error stays on screen.
     */
    private void showError(String message) {
        hideProgressDialog();
        dismissPurchaseDialog();
        MessageDialogFragment.showMessage(getSupportFragmentManager(), getResources().getString(R.string.error), message, true);
    }

    /**
     * Asks billing API version 3 for an "inapp" buy intent and passes the user id string as the
     * extra argument. The returned pending intent is launched under request code 1001, so its
     * outcome comes back through onActivityResult. A remote failure or a send failure is reported
     * through showError.
     */
    private void startPurchase(String productId) {
        showPurchaseProgress();
        try {
            Bundle bundle = billingService.getBuyIntent(3, getPackageName(), productId, "inapp",
                    Application.getPreferences().getUserId().toString());
            PendingIntent purchaseIntent = bundle.getParcelable("BUY_INTENT");
            startIntentSenderForResult(purchaseIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            showError(getString(R.string.error_purchase_failed, e.getMessage()));
        } catch (IntentSender.SendIntentException e) {
            showError(getString(R.string.error_purchase_failed, e.getMessage()));
        }
    }

    private void dismissPurchaseDialog() {
        PurchaseDialog dialog = PurchaseDialog.findDialog(getSupportFragmentManager());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The purchase dialog is dismissed first, so the progress dialog never sits on top of it.
     */
    private void showPurchaseProgress() {
        dismissPurchaseDialog();
        showProgressDialog(null);
    }

    /**
     * PurchaseHistoryTask looks up purchases still held by the service. If any exist, each one is
     * sent to consumeItem. If none exist, the flow moves on to loadAvailablePurchases. Errors show
     * the localized exception message.
     */
    private void loadPendingPurchases() {
        ResultCallback<BillingActivity, IInAppBillingService, ArrayList<PurchaseHistoryTask.PurchaseData2>>
                purchaseDataCallback = new ResultCallback<BillingActivity, IInAppBillingService, ArrayList<PurchaseHistoryTask.PurchaseData2>>() {
            @Override
            public void onSuccess(BillingActivity owner, IInAppBillingService iInAppBillingService, ArrayList<PurchaseHistoryTask.PurchaseData2> purchaseDatas) {
                if (purchaseDatas.size() > 0) {
                    for (PurchaseHistoryTask.PurchaseData2 pd : purchaseDatas) {
                        owner.consumeItem(pd);
                    }
                } else {
                    owner.loadAvailablePurchases();
                }
            }

            @Override
            public void onError(BillingActivity owner, IInAppBillingService iInAppBillingService, Exception e) {
                owner.showError(e.getLocalizedMessage());
            }
        };

        new PurchaseHistoryTask<>(this).execute(billingService, purchaseDataCallback);
    }

    /**
     * Loads the products that can be bought and passes them to showPurchaseDialog, which also
     * handles an empty result.
     */
    private void loadAvailablePurchases() {
        ResultCallback<BillingActivity, IInAppBillingService, ArrayList<Purchase>> purchases =
                new ResultCallback<BillingActivity, IInAppBillingService, ArrayList<Purchase>>() {
                    @Override
                    public void onSuccess(BillingActivity owner, IInAppBillingService iInAppBillingService, ArrayList<Purchase> purchases) {
                        owner.showPurchaseDialog(purchases);
                    }

                    @Override
                    public void onError(BillingActivity owner, IInAppBillingService iInAppBillingService, Exception e) {
                        owner.showError(e.getLocalizedMessage());
                    }
                };

        new InAppPurchasesTask<>(this).execute(billingService, purchases);
    }

    /**
     * Called by PurchaseDialog when a product is picked. The dialog is closed before the buy flow
     * starts.
     */
    @Override
    public void onPurchaseSelected(Purchase purchase) {
        dismissPurchaseDialog();
        startPurchase(purchase.getProductId());
    }

    /**
     * Handles only request code 1001. A result other than RESULT_OK finishes the activity without
     * setting a result. RESULT_OK with response code 0 builds a purchase from the JSON data and
     * its signature, then verifies it, and malformed JSON is shown as an error. Any other response
     * code is shown as its number, so a code of 7 gives the failure message with "7".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                if (responseCode == 0) {
                    try {
                        PurchaseHistoryTask.PurchaseData2 pd = new PurchaseHistoryTask.PurchaseData2(purchaseData, dataSignature);
                        consumeItem(pd);
                    } catch (JSONException e) {
                        showError(getString(R.string.error_purchase_failed, e.getMessage()));
                    }
                } else {
                    showError(getString(R.string.error_purchase_failed, Integer.toString(responseCode)));
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        showPurchaseProgress();

        // On Android 5.0 and later, binding a service requires an explicit intent. Naming the Play
        // Store package here meets that requirement.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // 1 is Context.BIND_AUTO_CREATE
        bindService(serviceIntent, this, 1);
    }

    /**
     * billingService is non-null only after a connection, and that is the case in which
     * unbindService is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingService != null) {
            unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.billingService = IInAppBillingService.Stub.asInterface(service);
        loadPendingPurchases();
    }

    /**
     * The lost connection drops the interface, so onDestroy finds it null.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }
}
