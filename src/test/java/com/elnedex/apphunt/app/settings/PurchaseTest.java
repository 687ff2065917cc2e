/*
 * Tests the 'no ads' flow from the settings screen through BillingActivity.
 * IInAppBillingService.Stub answers with purchases the test records through static calls. One test
 * walks the three-SKU purchase dialog and cancels, leaving ads on and the store without a
 * purchase. Another records a purchase beforehand, so billing verifies it with the server and
 * finishes on its own. A third seeds an entitlement in the server's store before sign-in and
 * checks the payments card and the ads switch. Recorded purchases are cleared after every test, so
 * none is seen by the next one.
 */
package com.elnedex.apphunt.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.format.DateFormat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import com.android.vending.billing.IInAppBillingService;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.binding.PaymentsCardBinding;
import com.elnedex.apphunt.app.binding.PurchaseBinding;
import com.elnedex.apphunt.app.ui.activity.BillingActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.app.ui.dialog.PurchaseDialog;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Purchases / ads: buying 'no ads' (the billing stand-in answers unpaid), the verify path, the server-decided entitlement, the ads switch. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void settle() throws Exception {
        // Clears purchases recorded through the static stub before the shared settle step, so a
        // later test starts with none.
        IInAppBillingService.Stub.clearTestPurchases();
        Screens.settle();
    }

    @Test
    public void buyingNoAdsListsTheSkusButNoPurchaseGoesThrough() throws Exception {
        BackendServer server = TestBackend.restart();
        SettingsActivity settings = signedInSettings();
        BillingActivity billing = startBilling(settings);
        // The dialog is added only after the SKU list has loaded in the background, so its
        // appearance is awaited.
        TestBackend.waitUntil(() -> PurchaseDialog.findDialog(billing.getSupportFragmentManager()) != null);
        ListView list = ((AlertDialog) PurchaseDialog.findDialog(billing.getSupportFragmentManager()).getDialog()).getListView();
        // Three SKUs are offered; row 1 is the one-year option checked below.
        assertEquals(3, list.getAdapter().getCount());
        // getView builds the row outside a laid-out list, so its bindings are still pending until
        // the next line runs them.
        View row = list.getAdapter().getView(1, null, list);
        PurchaseBinding item = DataBindingUtil.getBinding(row);
        item.executePendingBindings(); // as the next frame would
        assertEquals("no ads 1 year", item.description.getText().toString());
        assertEquals("$2.00", item.price.getText().toString());
        row.performClick();
        // The row click starts the buy flow through an IntentSender, recorded with request code
        // 1001.
        ShadowActivity.IntentSenderRequest buy = shadowOf(billing).getLastIntentSenderRequest();
        assertEquals(1001, buy.requestCode);
        // Answers that request as cancelled with RESPONSE_CODE 1. Billing then finishes, ads stay
        // on, and no purchase reaches the store.
        shadowOf(billing).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        assertTrue(billing.isFinishing());
        assertTrue(Application.getPreferences().isAds());
        assertNull(server.store().user(2L).purchase);
    }

    @Test
    public void aRecordedTestPurchaseIsVerifiedWithTheServerAndTurnsAdsOff() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = signedInSettings();
        // Recorded before billing starts, so billing finds an owned 'no_ads_6_months' item instead
        // of showing the dialog.
        IInAppBillingService.Stub.recordTestPurchase(settings.getPackageName(), "no_ads_6_months", "2");
        BillingActivity billing = startBilling(settings);
        // With the purchase verified by the server, billing finishes by itself; no click is
        // needed.
        TestBackend.waitUntil(billing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
        assertFalse(Application.getPreferences().isAds());
        // Hands billing's OK result back to settings, as the system would, which makes settings
        // show purchase_completed.
        shadowOf(settings).receiveResult(billing.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.shows(settings, R.string.purchase_completed));
        assertFalse(Screens.views(settings).notifications.adsSwitch.isChecked());
    }

    @Test
    public void serverEntitlementShowsNoAdsUntilAndTheAdsSwitchTurnsAdsOff() throws Exception {
        BackendServer server = TestBackend.restart();
        Store.Purchase purchase = new Store.Purchase();
        purchase.sku = "no_ads_6_months";
        purchase.date = System.currentTimeMillis();
        // An entitlement ending 30 days after now, so it is still running when the card reads it.
        purchase.until = purchase.date + TimeUnit.DAYS.toMillis(30);
        // Written under the store's lock and before sign-in, so the login response carries it.
        synchronized (server.store()) {
            server.store().user(2L).purchase = purchase;
        }
        SettingsActivity settings = signedInSettings();
        UserPreferences prefs = Application.getPreferences();
        // The cast selects assertEquals(long, long); sign-in copies the server's 'until' into the
        // ads-hide timestamp.
        assertEquals((long) purchase.until, prefs.getAdsHideTimestamp());
        PaymentsCardBinding card = Screens.views(settings).notifications;
        assertTrue(card.adsSwitchLayout.isShown());
        // While the entitlement runs, the switch row shows and the buy row is hidden.
        assertFalse(card.adsLayout.isShown());
        // Built with the device's medium date format, the same way the card formats the date, so
        // the texts match in any locale.
        String until = DateFormat.getMediumDateFormat(settings).format(new Date(purchase.until));
        assertEquals(settings.getString(R.string.settings_payment_ads_description_limited_until, until),
                card.adsSwitchDescription.getText().toString());
        assertTrue(card.adsSwitch.isChecked());
        card.adsSwitch.performClick();
        // The switch starts checked, and clicking it leaves the preferences with ads off.
        assertFalse(prefs.isAds());
    }

    private static SettingsActivity signedInSettings() throws Exception {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        Screens.answerSignIn(home, "bob@example.com");
        return Screens.settings(home);
    }

    /** Settings' 'no ads' button, and the billing screen it starts for a result. */
    private static BillingActivity startBilling(SettingsActivity settings) {
        // The started activity is only recorded, so the test checks its target and builds a
        // BillingActivity from that same intent.
        settings.findViewById(R.id.button_payment_ads).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(BillingActivity.class, started.intent).setup().get();
    }
}
