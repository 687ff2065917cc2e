/*
 * Checks how ad rows are placed in the front-page lists, and what happens when ads fail or are
 * hidden. One test checks where ad rows go and that unfilled ads are hidden. Another counts rows
 * on a longer front page. A third checks that a lifetime purchase leaves no ad rows, and the last
 * that many failures show the ad-blocker notice. The failure count lives in the AdsSettings
 * instance and survives between tests, so the After hook resets it before Screens.settle. Lists
 * are found through TestBackend.list, and ad rows are recognised by adapter view type 2.
 */
package com.elnedex.apphunt.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.prefs.AdsSettings;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.google.android.gms.ads.NativeExpressAdView;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Purchases / ads: ad rows in the lists (the ad stand-ins fill none), no ads while a purchase hides them, the ad-block nag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AdsTest {
    @After
    public void settle() throws Exception {
        // Resets the shared failure counter, so the 200 failures of the notice test cannot raise
        // the notice in a later test.
        AdsSettings.getInstance(RuntimeEnvironment.getApplication()).resetFailures();
        Screens.settle();
    }

    @Test
    public void appAndTalkFrontPagesInterleaveAdRowsThatTheNetworksLeaveEmpty() throws Exception {
        TestBackend.restart();
        AdsSettings ads = AdsSettings.getInstance(RuntimeEnvironment.getApplication());
        // Starts from zero failures, so the count checked below can only come from this test's ad
        // rows.
        ads.resetFailures();
        HomeActivity home = Screens.home();
        RecyclerView list = frontPage(home);
        int ad = adRow(list);
        // The first ad row sits at adapter position 3 or later, never among the first rows.
        assertTrue(ad >= 3);
        list.scrollToPosition(ad);
        TestBackend.waitUntil(() -> list.findViewHolderForAdapterPosition(ad) != null);
        // The ad row's item view holds a container whose first two children are the ad views
        // checked below.
        ViewGroup container = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(ad).itemView).getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);
        TestBackend.waitUntil(() -> ads.getFailures() > 0); // both networks tried, no fill
        // Once a failure is counted, both ad views in the container are GONE, so the empty row
        // shows neither of them.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
        home.findViewById(R.id.button_select_talks).performClick();
        // Waits until the fragment container holds a different list, the talks page, before
        // looking for its ad row.
        TestBackend.waitUntil(() -> frontPageNow(home) != list && frontPageNow(home) != null);
        assertTrue(adRow(frontPage(home)) >= 3);
    }

    @Test
    public void aFrontPageOfThirtyAppsShowsItsLastAppAfterThreeAdRows() throws Exception {
        Store store = TestBackend.restart().store();
        // The store is edited while holding its lock, the same monitor the purchase test takes.
        synchronized (store) { // 27 more apps join the seed's 3 on the front page
            for (int i = 0; i < 27; i++) {
                // Every entry uses the habits listing and user 2, with a time 3 * Store.HOUR
                // before now less i * 1000 more, so each time is distinct and falls as i grows.
                Store.AppEntry entry = store.newAppEntry(store.listings.get("com.example.habits"), 2, Store.now() - 3 * Store.HOUR - i * 1000);
                // Each entry gets a fresh id and is stored under it in the apps map.
                entry.id = store.newId();
                store.apps.put(entry.id, entry);
            }
        }
        RecyclerView list = frontPage(Screens.home());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the next page
        // Waits for at least 34 rows, then settles, so any load still running has ended before the
        // exact count is checked.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() >= 34);
        TestBackend.settle();
        assertEquals(1 + 33 + 1, list.getAdapter().getItemCount()); // header, 30 apps and 3 ads, footer
        // With 35 rows, indices run 0 to 34; 34 is the footer, so index 33 must have view type 1,
        // an app row, and not an ad.
        assertEquals(1, list.getAdapter().getItemViewType(33)); // the row above the footer is an app
    }

    @Test
    public void whileAPurchaseHidesAdsTheListsHaveNoAdRows() throws Exception {
        BackendServer server = TestBackend.restart();
        Store.Purchase purchase = new Store.Purchase();
        purchase.sku = "no_ads_lifetime";
        purchase.lifetime = true;
        // The purchase is attached to user 2 while holding the store's lock.
        synchronized (server.store()) {
            server.store().user(2L).purchase = purchase;
        }
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        Screens.answerSignIn(home, "bob@example.com");
        // A lifetime purchase stores Long.MAX_VALUE as the ads-hide timestamp, so the hiding never
        // expires.
        assertEquals(Long.MAX_VALUE, Application.getPreferences().getAdsHideTimestamp());
        // A fresh home start reads the hide timestamp when it builds the list, which then holds no
        // row of view type 2.
        RecyclerView list = frontPage(Screens.home()); // the next start
        assertEquals(-1, adRow(list));
    }

    @Test
    public void manyAdFailuresNagAboutAdBlockersAndOkOpensSettings() throws Exception {
        TestBackend.restart();
        AdsSettings ads = AdsSettings.getInstance(RuntimeEnvironment.getApplication());
        // Raises the failure count to 200 before the home screen starts.
        for (int i = 0; i < 200; i++) {
            ads.incrementFailures();
        }
        HomeActivity home = Screens.home();
        // The ad-blocker notice is expected to be the latest dialog shown.
        AlertDialog nag = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.adblocker_detected_message),
                ((TextView) nag.findViewById(android.R.id.message)).getText().toString());
        nag.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK on the notice must lead to the settings screen.
        assertTrue(TestBackend.next(home) instanceof SettingsActivity);
    }

    /** The front page's list once it holds more than three rows. */
    private static RecyclerView frontPage(HomeActivity home) throws InterruptedException {
        // A one-element array lets the polling lambda hand the found list out, since lambdas can
        // only capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        TestBackend.waitUntil(() -> {
            found[0] = TestBackend.list(home.findViewById(R.id.fragment_container));
            // A null list, a missing adapter or three rows or fewer keeps the wait going.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 3;
        });
        return found[0];
    }

    private static RecyclerView frontPageNow(HomeActivity home) {
        // Does not wait, so it can return null while the container is being swapped.
        return TestBackend.list(home.findViewById(R.id.fragment_container));
    }

    /** The first row of the ad view type (2, as the ad adapters give it), or -1. */
    private static int adRow(RecyclerView list) {
        // Scans the adapter's positions in order and returns the first with view type 2, or -1 if
        // none has it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 2) {
                return i;
            }
        }
        return -1;
    }
}
