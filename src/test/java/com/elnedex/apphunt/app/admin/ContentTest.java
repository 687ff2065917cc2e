/*
 * Drives the admin items of the app and talk screens' options menus against a fresh seeded server:
 * the @Before turns on the admin switch, then each test opens a screen by id, picks a menu item,
 * confirms its dialog and checks both the store and the shown message, or follows the item to the
 * flags screen.
 */
package com.elnedex.apphunt.app.admin;

import android.app.Activity;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.elnedex.apphunt.app.TestBackend;

/** The admin items of the app and talk screens' menus: delete, remove from the front page, see the flags. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AdminSignedIn {
    @Before
    public void switchToAdmin() {
        // The switch is what shows these admin menu items; Admin.choose waits for the item to
        // appear, so a missing one ends in the 60 s timeout of TestBackend.waitUntil.
        Admin.adminSwitch();
    }

    @Test
    public void appMenuDeletesTheApp() throws Exception {
        // App 104 serves both the delete test and the flags test; each test starts on a fresh
        // store from TestBackend.restart, so the deletion never reaches the other test.
        Activity app = Admin.open(ApplicationActivity.class, "EXTRA_TALK_ID", 104, "Lens Lab");
        Admin.choose(app, R.id.action_delete);
        Admin.confirm();
        Admin.waitForStore(store, () -> store.apps.get(104L).deleted);
        Admin.waitFor(app, app.getString(R.string.app_deleted));
    }

    @Test
    public void appMenuRemovesTheAppFromTheFrontPage() throws Exception {
        Activity app = Admin.open(ApplicationActivity.class, "EXTRA_TALK_ID", 101, "Quick Notes");
        Admin.choose(app, R.id.action_remove_front_page);
        Admin.confirm();
        // The condition is negated: the test waits until app 101 is no longer marked for the front
        // page.
        Admin.waitForStore(store, () -> !store.apps.get(101L).frontPage);
        Admin.waitFor(app, app.getString(R.string.app_removed_front_page));
    }

    @Test
    public void appMenuShowsTheFlagReasons() throws Exception {
        Activity app = Admin.open(ApplicationActivity.class, "EXTRA_TALK_ID", 104, "Lens Lab");
        Admin.choose(app, R.id.action_see_flags);
        // Seeing flags starts a new screen rather than a dialog, so it is built from the intent
        // the app screen started last.
        Activity flags = TestBackend.next(app);
        Admin.waitFor(flags, "Paid app shared as free");
        Admin.waitFor(flags, "The description is misleading");
    }

    @Test
    public void talkMenuDeletesTheTalk() throws Exception {
        Activity talk = Admin.open(TalkActivity.class, "EXTRA_TALK_ID", 204, "Kotlin or Java for a new project?");
        Admin.choose(talk, R.id.action_delete);
        Admin.confirm();
        Admin.waitForStore(store, () -> store.talks.get(204L).deleted);
        Admin.waitFor(talk, talk.getString(R.string.talk_deleted));
    }

    @Test
    public void talkMenuRemovesTheTalkFromTheFrontPage() throws Exception {
        Activity talk = Admin.open(TalkActivity.class, "EXTRA_TALK_ID", 201, "Android 8 developer preview is out");
        Admin.choose(talk, R.id.action_remove_front_page);
        Admin.confirm();
        Admin.waitForStore(store, () -> !store.talks.get(201L).frontPage);
        Admin.waitFor(talk, talk.getString(R.string.talk_removed_front_page));
    }

    @Test
    public void talkMenuShowsTheFlagReasons() throws Exception {
        Activity talk = Admin.open(TalkActivity.class, "EXTRA_TALK_ID", 204, "Kotlin or Java for a new project?");
        Admin.choose(talk, R.id.action_see_flags);
        Admin.waitFor(TestBackend.next(talk), "Flame war");
    }
}
