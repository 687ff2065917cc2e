/*
 * Tests an app's comment list, where an ad row joins the comments, and the screen listing one
 * user's comments. The tall screen qualifier lets enough rows be laid out for their view holders
 * to exist. Tests add comments straight into the backend's store under its lock, open screens by
 * building activities from the intents that home started, and wait for text to appear before
 * reading the list. The types helper turns the adapter's view types into a digit string, so row
 * order is checked in one assertion.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.UserCommentsActivity;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An app's comments with the ad row among them (ads on), and opening a comment's app or talk from a user's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CommentAdsAndUserCommentsTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void theAdRowTakesTheFourthPlaceAmongTheCommentsWithItsAdHidden() throws Exception {
        // Adds two comments to app 101's two seeded ones, making four, enough for the ad row.
        Store store = TestBackend.restart().store();
        synchronized (store) {
            comment(store, 397, "Works offline too.");
            comment(store, 398, "Widgets please!");
        }
        // Waits for a seeded comment's text, so the list has loaded before its rows are counted.
        RecyclerView list = comments(app(Talks.home(), 101L), "Widgets please!");
        // Three comments, the ad, then the last comment.
        assertEquals("11121", types(list));
        // Example: header, four comments, ad and footer make 7 items, so the ad sits at 7 - 3 = 4.
        int ad = list.getAdapter().getItemCount() - 3; // the ad row, before the last comment and the footer
        assertEquals(2, list.getAdapter().getItemViewType(ad));
        // A position has a view holder only once it is laid out, so it is awaited.
        TestBackend.waitUntil(() -> list.findViewHolderForAdapterPosition(ad) != null);
        ViewGroup ads = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(ad).itemView).getChildAt(0);
        assertEquals(2, ads.getChildCount());
        assertEquals(View.GONE, ads.getChildAt(0).getVisibility());
        // Both ad views inside the row stay hidden.
        assertEquals(View.GONE, ads.getChildAt(1).getVisibility());
    }

    @Test
    public void twoCommentsGetNoAdRow() throws Exception {
        TestBackend.restart();
        // Only the two seeded comments exist here, and a list that short gets no ad row.
        RecyclerView list = comments(app(Talks.home(), 101L), "Reminders work well, syncing would be nice.");
        assertEquals("11", types(list));
    }

    @Test
    public void aUsersCommentsOpenTheAppAndTheTalkTheyWereWrittenOn() throws Exception {
        TestBackend.restart();
        HomeActivity home = Talks.home();
        UserCommentsActivity.start(home, 2L, null);
        // The started activity is only recorded, so the screen is built from its intent.
        UserCommentsActivity screen = Robolectric.buildActivity(UserCommentsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        header(screen, "Best looking weather app around.").performClick();
        Intent app = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplicationActivity.class.getName(), app.getComponent().getClassName());
        // The comment written on an app opens ApplicationActivity, with 103 passed in
        // ApplicationActivity.EXTRA_TALK_ID.
        assertEquals(103L, app.getLongExtra(ApplicationActivity.EXTRA_TALK_ID, 0));
        header(screen, "An emulator for each API level, and two real phones.").performClick();
        Intent talk = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), talk.getComponent().getClassName());
        // The comment written on a talk opens TalkActivity with talk 202.
        assertEquals(202L, talk.getLongExtra("EXTRA_TALK_ID", 0));
    }

    /** The view types of the list's rows in order, header and footer left out: 1 a comment, 2 an ad. */
    private static String types(RecyclerView list) {
        StringBuilder types = new StringBuilder();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int type = list.getAdapter().getItemViewType(p);
            // Header and footer types add nothing, so only comment and ad rows reach the string.
            types.append(type == 1 || type == 2 ? Integer.toString(type) : "");
        }
        return types.toString();
    }

    private static ApplicationActivity app(HomeActivity home, long id) throws Exception {
        // Lets earlier background work finish first, so the new screen's loads are not mixed with
        // it.
        Talks.settle();
        ApplicationActivity.startApplicationActivity(home, id, null, null, null, null);
        return Robolectric.buildActivity(ApplicationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The app's comment list once it shows text. */
    private static RecyclerView comments(ApplicationActivity app, String text) throws Exception {
        TestBackend.waitUntil(() -> TestBackend.findHolding(app, text) != null);
        // The list is searched only inside the comments fragment, so no other list on the screen
        // is picked.
        return TestBackend.list(app.getSupportFragmentManager().findFragmentById(R.id.comments_fragment).getView());
    }

    /** The header of the comment row that shows text. */
    private static View header(android.app.Activity screen, String text) throws Exception {
        TestBackend.waitUntil(() -> TestBackend.findHolding(screen, text) != null);
        RecyclerView list = TestBackend.list(screen.getWindow().getDecorView());
        // Returns the header view of the row's handler binding, which is what a tap on a comment's
        // header goes to.
        return ((CommentViewHolder) list.findContainingViewHolder(TestBackend.findHolding(list, text))).getBinding().handler.commentHeader;
    }

    private static void comment(Store store, long id, String text) {
        Store.Comment c = new Store.Comment();
        c.id = id;
        // Written by user 4 on app 101.
        c.userId = 4;
        c.appEntryId = 101L;
        c.text = text;
        // Dated id minutes ago: 397 is 397 minutes old and 398 is 398 minutes old, so higher ids
        // are older.
        c.date = Store.now() - 60000 * id;
        store.comments.put(c.id, c);
    }
}
