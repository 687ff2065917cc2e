/*
 * Seeds the store, opens the talks front page from home and checks what its list shows. The tests
 * cover score order with paging, date order, the toolbar category filter and voting from a row.
 * waitForRows() polls until the fragment's list has an adapter with enough items and at least one
 * laid-out child, then returns that list for the test to act on. Each test restarts the backend,
 * and settle() runs after each.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.fragment.TalksFrontPageFragment;
import com.elnedex.apphunt.app.ui.viewholder.TalkViewHolder;
import com.elnedex.apphunt.server.Store;
import com.elnedex.apphunt.common.AdminEnums;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Talks front page: paging, order by score and by date, category filter. */
@RunWith(RobolectricTestRunner.class)
public class TalksFrontPageTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void frontPagePagesAndOrdersByScoreThenDate() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // Twenty-five talks dated 20 to 44 days back give the list more than one page, so
            // scrolling to the end must load past 25 items.
            for (int i = 0; i < 25; i++) {
                talk(store, "Old talk " + i, "OTHER", Store.now() - (20 + i) * 86400000L);
            }
            // A talk from a minute ago with down votes from users 2, 3 and 4 is newest by date but
            // low by score, so it separates the two orders.
            Store.Talk fresh = talk(store, "Fresh but disliked", "OTHER", Store.now() - 60000);
            for (long voter = 2; voter <= 4; voter++) {
                Store.Vote v = new Store.Vote();
                v.id = store.newId();
                v.itemId = fresh.id;
                v.userId = voter;
                v.type = "DOWN";
                store.talkVotes.add(v);
            }
        }
        HomeActivity home = Talks.home();
        home.findViewById(R.id.button_select_talks).performClick();
        RecyclerView list = waitForRows(home, 10);
        // By score, the seeded talk is expected in the list's second child.
        assertNotNull(TestBackend.findHolding(list.getChildAt(1), "Android 8 developer preview is out"));
        // Scrolling to the last item makes the list fetch the next page, seen as the item count
        // passing 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() > 25);

        TalksFrontPageFragment fragment = fragment(home);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_order_date));
        TestBackend.waitUntil(() -> {
            // Scrolling back on every poll keeps position 1 laid out, since a view holder exists
            // only for rows on screen.
            list.scrollToPosition(0);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            return row != null && TestBackend.findHolding(row.itemView, "Fresh but disliked") != null;
        });
    }

    @Test
    public void categoryFromTheToolbarSpinnerFiltersTheTalks() throws Exception {
        TestBackend.restart();
        HomeActivity home = Talks.home();
        home.findViewById(R.id.button_select_talks).performClick();
        RecyclerView list = waitForRows(home, 4);
        Spinner spinner = (Spinner) home.findViewById(R.id.toolbar_spinner);
        // The spinner holds two entries before the categories, so a category's position is its
        // ordinal plus 2.
        spinner.setSelection(2 + AdminEnums.TalkCategory.DESIGNERS.ordinal());
        // A talk of another category vanishing shows the filter ran; the designers talk must still
        // be listed.
        TestBackend.waitUntil(() -> TestBackend.findHolding(list, "Which phone has the best battery life?") == null);
        assertNotNull(TestBackend.findHolding(list, "Material design tips for list screens"));
    }

    @Test
    public void voteUpAndRemoveTheVoteFromATalkRow() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        home.findViewById(R.id.button_select_talks).performClick();
        RecyclerView list = waitForRows(home, 4);
        TestBackend.waitUntil(() -> TestBackend.findHolding(list, "Which phone has the best battery life?") != null);
        TalkViewHolder row = (TalkViewHolder) list.findContainingViewHolder(TestBackend.findHolding(list, "Which phone has the best battery life?"));
        // Votes as user 2 on talk 205, the id of the tapped talk; tapping the same toggle again
        // must remove the vote.
        row.getBinding().talkEntryBinding.voteToggle.performClick();
        TestBackend.waitUntil(() -> "UP".equals(TalkActivityTest.vote(store, 205, 2)));
        // The row is looked up again rather than reused, as the list may rebind its views once the
        // vote lands.
        TalkViewHolder again = (TalkViewHolder) list.findContainingViewHolder(TestBackend.findHolding(list, "Which phone has the best battery life?"));
        again.getBinding().talkEntryBinding.voteToggle.performClick();
        TestBackend.waitUntil(() -> TalkActivityTest.vote(store, 205, 2) == null);
    }

    private static Store.Talk talk(Store store, String title, String category, long date) {
        Store.Talk t = new Store.Talk();
        t.id = store.newId();
        t.title = title;
        t.category = category;
        t.userId = 2;
        t.date = date;
        // The link is built from the new id, so every seeded talk gets a distinct link.
        t.link = "https://example.org/" + t.id;
        store.talks.put(t.id, t);
        return t;
    }

    private static TalksFrontPageFragment fragment(HomeActivity home) {
        return (TalksFrontPageFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView waitForRows(HomeActivity home, int rows) throws Exception {
        TestBackend.waitUntil(() -> {
            RecyclerView list = TestBackend.list(fragment(home).getView());
            // Both an item count and a laid-out child are required, since items can be counted
            // before any row is on screen.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                    && list.getChildCount() > 0;
        });
        return TestBackend.list(fragment(home).getView());
    }
}
