/*
 * Checks bookmarks through the app screens and the Store. The drawer list must show only the
 * signed-in user's bookmarks, and toggling the bookmark menu item on an app or talk screen must
 * add one, then remove it. toggleBookmark() settles background work, taps the item and waits for
 * the confirming message, and after that the store is read under its lock. Each test restarts the
 * backend, and settle() runs after each.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.server.Store;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Bookmarks: the list, bookmarking and unbookmarking an app and a talk. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @After
    public void settle() throws Exception {
        Users.settle();
    }

    @Test
    public void drawerBookmarksListsTheUsersBookmarkedAppAndTalk() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // Two bookmarks belong to user 2, the account signed in below, and one belongs to user
            // 3, which must not be listed.
            bookmark(store, 2L, 103L, null);
            bookmark(store, 2L, null, 203L);
            bookmark(store, 3L, 104L, null);
        }
        HomeActivity home = Users.home("bob@example.com");
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_bookmarks));
        List<String> rows = Users.rows(home, "Sky Weather", "Material design tips for list screens");
        // A title outside user 2's bookmarks must be absent from the listed rows.
        assertFalse(rows.contains("Lens Lab"));
    }

    @Test
    public void appBookmarkIsAddedThenRemovedLeavingTheApp() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Users.home("bob@example.com");
        ApplicationActivity.startApplicationActivity(home, 102L, null, null, null, null);
        // The app screen started by the static helper is built from home's next started intent.
        ApplicationActivity app = (ApplicationActivity) TestBackend.next(home);
        toggleBookmark(app, R.string.bookmark_added);
        synchronized (store) {
            // Exactly one bookmark must exist, held by user 2 for app 102.
            assertEquals(1, store.bookmarks.size());
            Store.Bookmark saved = store.bookmarks.values().iterator().next();
            assertEquals(2L, saved.userId);
            assertEquals(Long.valueOf(102L), saved.appEntryId);
        }
        toggleBookmark(app, R.string.bookmark_removed);
        synchronized (store) {
            assertTrue(store.bookmarks.isEmpty());
            // Removing the bookmark must delete only the bookmark, not the app it pointed to.
            assertNotNull(store.app(102L));
        }
    }

    @Test
    public void talkBookmarkIsAddedThenRemoved() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Users.home("bob@example.com");
        TalkActivity.launch(home, 202L, null, null, null, false);
        TalkActivity talk = (TalkActivity) TestBackend.next(home);
        toggleBookmark(talk, R.string.bookmark_added);
        synchronized (store) {
            // This bookmark points to a talk, so its talkId carries the talk's id.
            assertEquals(Long.valueOf(202L), store.bookmarks.values().iterator().next().talkId);
        }
        toggleBookmark(talk, R.string.bookmark_removed);
        synchronized (store) {
            assertTrue(store.bookmarks.isEmpty());
            assertNotNull(store.talk(202L));
        }
    }

    /** Taps the bookmark item of the screen once it knows its bookmark state, and waits for the message. */
    private static void toggleBookmark(BaseActivity screen, int message) throws Exception {
        // Settling first lets the screen finish loading its bookmark state, so the tap toggles
        // from that state.
        Users.settle();
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        // The added or removed message shows the round trip has ended before the store is read.
        TestBackend.waitUntil(() -> Users.shows(screen, screen.getString(message)));
    }

    private static void bookmark(Store store, long userId, Long appEntryId, Long talkId) {
        Store.Bookmark b = new Store.Bookmark();
        b.id = store.newId();
        b.userId = userId;
        b.appEntryId = appEntryId;
        b.talkId = talkId;
        b.date = Store.now();
        store.bookmarks.put(b.id, b);
    }
}
