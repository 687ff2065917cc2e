/*
 * Drives the admin screens and the user menu against the test backend, then checks the backend's
 * Store for the effect of each action. Every test inherits a signed-in admin and a `store` field
 * from AdminSignedIn, and it reads or writes that store only inside synchronized (store) blocks.
 * Each action runs asynchronously, so each test waits on a screen message, a store predicate or a
 * button's enabled state before it asserts.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Spinner;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin work on people: delete and restore a user, add and remove admins, editors per language. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends AdminSignedIn {
    @Test
    public void userMenuDeletesTheUser() throws Exception {
        // Both user-menu tests switch admin mode on first and only then open the user screen of
        // user 4.
        Admin.adminSwitch();
        Activity user = Admin.open(UserActivity.class, "EXTRA_USER_ID", 4, "Dan Newcomer");
        Admin.choose(user, R.id.action_delete);
        Admin.confirm();
        // The deleted flag of user 4 in the store and the on-screen message are awaited
        // separately, so the test checks both the backend change and the screen's handling of the
        // reply.
        Admin.waitForStore(store, () -> store.users.get(4L).deleted);
        Admin.waitFor(user, user.getString(R.string.user_deleted));
    }

    @Test
    public void adminsScreenRestoresADeletedUser() throws Exception {
        // Marks user 4 as deleted straight in the store, under its lock, so the restore button has
        // a deleted account to bring back.
        synchronized (store) {
            store.users.get(4L).deleted = true;
        }
        AdminActivity admin = Admin.section(R.id.button_admin_admins);
        // The email typed here has to be user 4's, because the final assertion reads user 4's
        // deleted flag.
        Admin.type(admin, R.id.user_edit_text, "dan@example.com");
        admin.findViewById(R.id.button_user_recreate).performClick();
        Admin.waitFor(admin, admin.getString(R.string.user_restored));
        synchronized (store) {
            assertFalse(store.users.get(4L).deleted);
        }
    }

    @Test
    public void adminsScreenAddsAndRemovesAdmins() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_admins);
        Admin.type(admin, R.id.admin_edit_text, "bob@example.com");
        admin.findViewById(R.id.button_admin_create).performClick();
        Admin.waitFor(admin, admin.getString(R.string.admin_created));
        // The second create gets no message wait, because the admin_created text from the first
        // create is already on screen; the test waits for user 3's role in the store instead.
        Admin.type(admin, R.id.admin_edit_text, "carla@example.com");
        admin.findViewById(R.id.button_admin_create).performClick();
        Admin.waitForStore(store, () -> "ADMIN".equals(store.users.get(3L).role));
        // The test waits for the create button to be enabled again, so that the delete click does
        // not go out while the second request is still running.
        TestBackend.waitUntil(() -> admin.findViewById(R.id.button_admin_create).isEnabled());
        admin.findViewById(R.id.button_admin_delete).performClick();
        Admin.waitFor(admin, admin.getString(R.string.admin_deleted));
        synchronized (store) {
            assertEquals("ADMIN", store.users.get(2L).role);
            assertEquals("USER", store.users.get(3L).role);
        }
    }

    @Test
    public void userMenuShowsTheFlagReasons() throws Exception {
        Admin.adminSwitch();
        Activity user = Admin.open(UserActivity.class, "EXTRA_USER_ID", 4, "Dan Newcomer");
        // The flag reasons appear in the next started activity, which TestBackend.next returns,
        // and the test waits for user 4's stored reason to show there.
        Admin.choose(user, R.id.action_see_flags);
        Admin.waitFor(TestBackend.next(user), "Rude comments");
    }

    @Test
    public void editorsScreenUpdatesOneLanguageAndCreatesTheOther() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_editors);
        // The spinner's first language is edited first; its editor is user 5, whose name and
        // tagline are asserted at the end.
        Admin.type(admin, R.id.editor_name, "AppHunt English");
        Admin.type(admin, R.id.editor_tagline, "Picked by us");
        admin.findViewById(R.id.button_editor_update).performClick();
        Admin.waitFor(admin, admin.getString(R.string.editor_updated));
        ((Spinner) admin.findViewById(R.id.langs_spinner)).setSelection(1);
        // Spinner position 1 selects a language that has no editor yet (ES, going by the checks
        // below), so this update creates an editor instead of changing one.
        Admin.type(admin, R.id.editor_name, "AppHunt Espanol");
        // The new editor is sent with an empty tagline; afterwards only its name is checked.
        Admin.type(admin, R.id.editor_tagline, "");
        admin.findViewById(R.id.button_editor_update).performClick();
        Admin.waitForStore(store, () -> store.users.values().stream().anyMatch(u -> "ES".equals(u.editorLang)));
        TestBackend.waitUntil(() -> admin.findViewById(R.id.button_editor_update).isEnabled());
        synchronized (store) {
            assertEquals("AppHunt English", store.users.get(5L).name);
            assertEquals("Picked by us", store.users.get(5L).tagLine);
            assertEquals("AppHunt Espanol",
                    store.users.values().stream().filter(u -> "ES".equals(u.editorLang)).findFirst().get().name);
        }
    }
}
