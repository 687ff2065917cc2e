/*
 * Opens one seeded talk through open(), which taps its row on the talks front page and builds the
 * TalkActivity from the intent that tap started. The tests then check the page loaded in the web
 * view and the talk's notifications being marked read. They also check the open, share, reader and
 * back buttons, and a vote cycle whose stored state is read through vote() under the Store lock.
 * Each test restarts the backend, and settle() runs after each.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Checkable;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import com.elnedex.apphunt.server.Store;

/** One talk: the linked page in the sliding panel, its comments, its notifications, the web controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TalkActivityTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void tapOnATalkRowOpensItsPageAndCommentsAndReadsItsNotifications() throws Exception {
        TestBackend.restart();
        HomeActivity home = Talks.home();
        // Adds an unread comment notification for talk 201, the id the seeded talk opened below
        // carries; opening that talk should flip its read flag.
        ContentValues unread = new ContentValues();
        unread.put("notification_type", "TALK_COMMENTED");
        unread.put("notification_date", 1L);
        unread.put("notification_talk_entry_id", 201L);
        unread.put("notification_read", false);
        home.getContentResolver().insert(DataProvider.getNotificationUri(), unread);

        TalkActivity talk = open(home, "Android 8 developer preview is out");
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk, "Background limits will change a lot of apps.") != null);
        assertEquals("https://news.example.org/android-8-preview",
                shadowOf((WebView) talk.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The provider returns the flag as an integer, so the notification counts as read once the
        // column holds 1.
        TestBackend.waitUntil(() -> {
            try (Cursor c = home.getContentResolver().query(DataProvider.getNotificationUri(),
                    new String[] {"notification_read"}, "notification_talk_entry_id=201", null, null)) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
    }

    @Test
    public void webControlsOpenShareReadAndMoveThroughThePage() throws Exception {
        TestBackend.restart();
        TalkActivity talk = open(Talks.home(), "Android 8 developer preview is out");
        ShadowWebView web = shadowOf((WebView) talk.findViewById(R.id.web_view));
        talk.findViewById(R.id.button_open).performClick();
        // The open button starts a view intent for the talk's link instead of loading it in place.
        Intent view = shadowOf(talk).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example.org/android-8-preview", view.getDataString());
        talk.findViewById(R.id.button_share).performClick();
        // Share goes through a chooser, so the actual share intent is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(talk).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Android 8 developer preview is out"));
        talk.findViewById(R.id.button_transform_to_text).performClick();
        // Reader mode is applied by loading a javascript: URL into the web view, so only that
        // URL's start is checked.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:(function(){_readableOptions="));
        web.setCanGoBack(true); // as after following a link in the page
        talk.findViewById(R.id.button_previous).performClick();
        // Back is passed to the web view once it reports having history.
        assertEquals(1, web.getGoBackInvocations());
        talk.findViewById(R.id.button_next).performClick(); // Robolectric's WebView keeps no forward history to check
    }

    @Test
    public void voteUpThenDownThenRemoveOnTheTalkScreen() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "dan@example.com");
        TalkActivity talk = open(home, "Android 8 developer preview is out");
        talk.findViewById(R.id.button_vote_up).performClick();
        // Waits on the store, not the screen, for the UP vote of user 4, the id the test expects
        // for the signed-in account.
        TestBackend.waitUntil(() -> "UP".equals(vote(store, 201, 4)));
        // The count shown in the vote container must reach 3 once the up vote is counted.
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk.findViewById(R.id.button_vote_container), "3") != null);
        Talks.settle(); // each answer is stored before the next tap, so a late one cannot undo it
        talk.findViewById(R.id.button_vote_down).performClick();
        TestBackend.waitUntil(() -> "DOWN".equals(vote(store, 201, 4)));
        Talks.settle();
        // The down button must show as checked before the next tap, so that tap is read as taking
        // the down vote back and the stored vote becomes null.
        TestBackend.waitUntil(((Checkable) talk.findViewById(R.id.button_vote_down))::isChecked);
        talk.findViewById(R.id.button_vote_down).performClick();
        TestBackend.waitUntil(() -> vote(store, 201, 4) == null);
    }

    @Test
    @Config(qualifiers = "w800dp")
    public void aTalkOpensOnAWideScreen() throws Exception {
        TestBackend.restart();
        TalkActivity talk = open(Talks.home(), "Android 8 developer preview is out");
        assertEquals("https://news.example.org/android-8-preview",
                shadowOf((WebView) talk.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Reads the vote under the store's lock, as every store read in these tests does; null means
     * the user holds no vote on the talk.
     */
    static String vote(Store store, long talkId, long userId) {
        synchronized (store) {
            Store.Vote v = store.talkVote(talkId, userId);
            return v == null ? null : v.type;
        }
    }

    /** Opens the talk from the talks front page by tapping its row, as a reader does. */
    static TalkActivity open(HomeActivity home, String title) throws Exception {
        home.findViewById(R.id.button_select_talks).performClick();
        // The list is looked up again on each poll, because the fragment's view may not exist yet
        // when the button is first tapped.
        TestBackend.waitUntil(() -> {
            RecyclerView list = TestBackend.list(home.findViewById(R.id.fragment_container));
            return list != null && TestBackend.findHolding(list, title) != null;
        });
        RecyclerView list = TestBackend.list(home.findViewById(R.id.fragment_container));
        // The tap goes to the row's container, found through the view holder of the view that
        // shows the title.
        RecyclerView.ViewHolder row = list.findContainingViewHolder(TestBackend.findHolding(list, title));
        ((com.elnedex.apphunt.app.ui.viewholder.TalkViewHolder) row).getBinding().container.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The tapped row only records a started intent; the talk screen is built from it, and the
        // method waits until the screen shows the title.
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk, title) != null);
        return talk;
    }
}
