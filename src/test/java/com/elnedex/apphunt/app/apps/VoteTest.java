/*
 * Tests that a vote changes the shown count at once and reaches the store, and that a refused vote
 * is taken back. The vote toggle is read from the app screen's binding or from a front page row,
 * and the server side is checked through voteOf, which reads the store under its lock because the
 * backend's threads write it. The user id is read from the preferences after the screen opens,
 * since the vote is stored under that id.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ToggleButton;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vote and unvote an app, on its screen and in the front page rows. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void voteAndUnvoteOnTheAppScreen() throws Exception {
        Store store = TestBackend.restart().store();
        ToggleButton vote = Apps.data(Apps.openFromFrontPage(Apps.home(), "Quick Notes")).voteToggle;
        long me = Application.getPreferences().getUserId();
        // The count moves from 2 to 3 right after the click, before any server answer, so it is
        // asserted without waiting; only the stored vote is polled for.
        assertEquals("2", vote.getText().toString());
        vote.performClick();
        assertEquals("3", vote.getText().toString());
        TestBackend.waitUntil(() -> voteOf(store, 101, me) != null);

        // A second click on the checked toggle takes the vote back: the count returns to 2 and the
        // store loses the vote.
        vote.performClick();
        assertEquals("2", vote.getText().toString());
        TestBackend.waitUntil(() -> voteOf(store, 101, me) == null);
    }

    @Test
    public void voteInAFrontPageRow() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Apps.home();
        RecyclerView list = TestBackend.list(home.getWindow().getDecorView());
        TestBackend.waitUntil(() -> Apps.titles(list).contains("Sky Weather"));
        ToggleButton vote = row(list, "Sky Weather");
        // Sky Weather starts at three votes, so after the click the row has to show 4.
        assertEquals("3", vote.getText().toString());
        vote.performClick();
        long me = Application.getPreferences().getUserId();
        // The row is looked up again on each poll, since the list may rebind it to a new view
        // holder after the vote.
        TestBackend.waitUntil(() -> voteOf(store, 103, me) != null && "4".equals(row(list, "Sky Weather").getText().toString()));
    }

    @Test
    public void aFailedVoteIsTakenBack() throws Exception {
        Store store = TestBackend.restart().store();
        ToggleButton vote = Apps.data(Apps.openFromFrontPage(Apps.home(), "Quick Notes")).voteToggle;
        synchronized (store) { // removed on the server meanwhile: the vote is refused
            store.apps.get(101L).deleted = true;
        }
        vote.performClick();
        // The count of 3 shows first; after the refusal it falls back to 2, the toggle is
        // unchecked and the store holds no vote.
        assertEquals("3", vote.getText().toString());
        TestBackend.waitUntil(() -> "2".equals(vote.getText().toString()));
        assertFalse(vote.isChecked());
        assertNull(voteOf(store, 101, Application.getPreferences().getUserId()));
    }

    /**
     * Returns the vote toggle of the laid-out row whose entry has the given title, or null when no
     * such row is attached.
     */
    private static ToggleButton row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AppViewHolder && ((AppViewHolder) holder).getBinding() != null
                    && title.equals(((AppViewHolder) holder).getEntry().getTitle())) {
                return (ToggleButton) ((AppViewHolder) holder).getBinding().entryBinding.bodyLayout;
            }
        }
        return null;
    }

    private static Store.Vote voteOf(Store store, long app, long user) {
        synchronized (store) {
            return store.appVote(app, user);
        }
    }
}
