/*
 * Exercises four admin tool screens (stats, versions, purchases and app-user relationships) as the
 * admin signed in by AdminSignedIn. Each test fills the screen's fields or spinner, presses its
 * button, waits for a screen message or a store predicate, and then checks the shared store under
 * its lock. The expected starting values, such as version 76 or four active users, are the ones
 * the backend holds before the test changes anything.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.server.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin tools: stats, app versions, granted purchases, app-user relationships. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends AdminSignedIn {
    @Test
    public void statsShowTheActiveRegisteredAndNewUsersOfTheLastWeek() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_stats);
        // The test treats text in the new-users count as the sign that the stats reply has
        // arrived, and then reads the other two counts without waiting.
        TextView created = (TextView) admin.findViewById(R.id.stats_c_l7);
        TestBackend.waitUntil(() -> created.getText().length() > 0);
        assertEquals("4", ((TextView) admin.findViewById(R.id.stats_a_l7)).getText().toString());
        assertEquals("4", ((TextView) admin.findViewById(R.id.stats_r_l7)).getText().toString());
        assertEquals("1", created.getText().toString());
    }

    @Test
    public void versionsScreenPublishesTheVersionNumber() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_versions);
        assertEquals("76", ((TextView) admin.findViewById(R.id.version_number)).getText().toString());
        // An empty version is sent first. The error message carries the parse failure for "", and
        // the stored ANDROID_GOOGLE version must still be 76.
        Admin.type(admin, R.id.version_number, "");
        admin.findViewById(R.id.button_version_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.error_unknown, "For input string: \"\""));
        synchronized (store) {
            assertEquals(76, (int) store.versions.get("ANDROID_GOOGLE"));
        }
        Admin.type(admin, R.id.version_number, "77");
        admin.findViewById(R.id.button_version_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.version_updated));
        synchronized (store) {
            assertEquals(77, (int) store.versions.get("ANDROID_GOOGLE"));
        }
    }

    @Test
    public void purchasesScreenGrantsNoAdsToEachUser() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_purchases);
        // Spinner position 3 gives bob (user 2) a lifetime purchase; position 0 below gives carla
        // (user 3) the no_ads_3_months sku.
        Admin.type(admin, R.id.user_email, "bob@example.com");
        ((Spinner) admin.findViewById(R.id.purchases_spinner)).setSelection(3);
        admin.findViewById(R.id.button_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.user_purchase_updated));
        Admin.type(admin, R.id.user_email, "carla@example.com");
        ((Spinner) admin.findViewById(R.id.purchases_spinner)).setSelection(0);
        admin.findViewById(R.id.button_update).performClick();
        // No message is awaited for the second update, so the test waits until user 3 has any
        // purchase at all.
        Admin.waitForStore(store, () -> store.users.get(3L).purchase != null);
        synchronized (store) {
            assertTrue(store.users.get(2L).purchase.lifetime);
            assertEquals("no_ads_3_months", store.users.get(3L).purchase.sku);
        }
    }

    @Test
    public void relationshipScreenSetsAndRemovesAMaker() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_user_app_relationship);
        // Spinner position 2 makes bob FOUNDER of com.example.notes; position 0 below removes
        // carla's relation to com.example.pixelpuzzle, which the relationship_deleted message
        // confirms.
        Admin.type(admin, R.id.user_email, "bob@example.com");
        Admin.type(admin, R.id.app_id, "com.example.notes");
        ((Spinner) admin.findViewById(R.id.relationship_spinner)).setSelection(2);
        admin.findViewById(R.id.button_relationship_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.relationship_updated));
        Admin.type(admin, R.id.user_email, "carla@example.com");
        Admin.type(admin, R.id.app_id, "com.example.pixelpuzzle");
        ((Spinner) admin.findViewById(R.id.relationship_spinner)).setSelection(0);
        admin.findViewById(R.id.button_relationship_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.relationship_deleted));
        synchronized (store) {
            // After the removal, only bob's new relation is left in the store.
            assertEquals(1, store.relations.size());
            Store.Relation relation = store.relations.get(0);
            assertEquals("com.example.notes", relation.appId);
            assertEquals(2L, relation.userId);
            assertEquals("FOUNDER", relation.relationship);
        }
    }
}
