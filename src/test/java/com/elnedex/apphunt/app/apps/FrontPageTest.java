/*
 * Drives the apps front page through Robolectric against a restarted test backend, whose store
 * each test seeds under its lock before the home screen starts. The list fills from background
 * loads, so every check reads the visible row titles through Apps.titles and polls with
 * TestBackend.waitUntil instead of asserting at once. The @After hook lets those loads finish so
 * none of them reaches the next test's restarted backend. The tests cover the score and date
 * orders, loading a further page on scroll with a refresh after it, and the category spinner.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.view.PullRefreshLayout;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Apps front page: paging, pull to refresh, order by score and by date, category filter, only apps. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    /**
     * Runs after every test, passing or failing, so that the background work a test started does
     * not touch the next test's store.
     */
    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void frontPageOrdersByScoreThenByDate() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) { // many votes lift the older Lens Lab above Sky Weather by score
            for (int i = 0; i < 20; i++) {
                Store.Vote vote = new Store.Vote();
                vote.itemId = 104;
                vote.userId = store.newUser("voter" + i + "@example.com", Store.now()).id;
                store.appVotes.add(vote);
            }
        }
        HomeActivity home = Apps.home();
        RecyclerView list = TestBackend.list(home.getWindow().getDecorView());
        // Waiting for exactly three rows means the whole seeded page has arrived before its order
        // is checked; asserting at once could see a partial list.
        TestBackend.waitUntil(() -> Apps.titles(list).size() == 3);
        assertEquals(Arrays.asList("Quick Notes", "Lens Lab", "Sky Weather"), Apps.titles(list));

        // Date order keeps Quick Notes first but puts Sky Weather above Lens Lab, the reverse of
        // the score order, so the wait can only pass once the list has reloaded.
        shadowOf(home).clickMenuItem(R.id.action_order_date);
        TestBackend.waitUntil(() -> Apps.titles(list).equals(Arrays.asList("Quick Notes", "Sky Weather", "Lens Lab")));
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() throws Exception {
        BackendServer server = TestBackend.restart();
        Store store = server.store();
        synchronized (store) {
            // Twenty-five extra entries of the habits listing, dated three hours back and each one
            // second (i * 1000 ms) older than the previous one, so their dates are all distinct.
            for (int i = 0; i < 25; i++) {
                Store.AppEntry entry = store.newAppEntry(store.listings.get("com.example.habits"), 2, Store.now() - 3 * Store.HOUR - i * 1000);
                // Each entry gets a fresh store id and goes into apps under that same id.
                entry.id = store.newId();
                store.apps.put(entry.id, entry);
            }
        }
        HomeActivity home = Apps.home();
        RecyclerView list = TestBackend.list(home.getWindow().getDecorView());
        // Twenty rows or more means the first page is in; scrolling to the last row makes the list
        // ask for more, and the second wait passes once at least 28 rows are held.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() >= 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() >= 28);

        synchronized (store) {
            // The renamed title is what the refresh has to bring in; without a reload the row
            // would keep showing Quick Notes.
            store.app(101).title = "Quick Notes 2";
        }
        // The refresh listener the pull gesture ends in (a drawn gesture meets the grid's scroll estimate here).
        ((PullRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        TestBackend.waitUntil(() -> Apps.titles(list).contains("Quick Notes 2"));
    }

    @Test
    public void categoryFilterShowsOnlyThatCategoryAndOnlyAppsHidesGames() throws Exception {
        Store store = TestBackend.restart().store();
        // Two entries an hour old join the three already shown, which gives the five rows waited
        // for below.
        synchronized (store) { // a communication app (sorts before ONLY_APPS) and a game join the front page
            for (String appId : new String[]{"com.example.chatterbox", "com.example.pixelpuzzle"}) {
                Store.AppEntry entry = store.newAppEntry(store.listings.get(appId), 2, Store.now() - Store.HOUR);
                entry.id = store.newId();
                store.apps.put(entry.id, entry);
            }
        }
        HomeActivity home = Apps.home();
        RecyclerView list = TestBackend.list(home.getWindow().getDecorView());
        TestBackend.waitUntil(() -> Apps.titles(list).size() == 5);
        Spinner spinner = (Spinner) home.findViewById(R.id.toolbar_spinner);
        spinner.setSelection(2); // ONLY_APPS
        // Compared as sets because only membership matters here; the game's title is the one that
        // must drop out.
        TestBackend.waitUntil(() -> new HashSet<>(Apps.titles(list)).equals(new HashSet<>(Arrays.asList(
                "Quick Notes", "Lens Lab", "Sky Weather", "Chatterbox Messenger"))));
        // The spinner position used for a single category is its index in AppCategory.values()
        // plus one, so a category at index 0 would sit at position 1.
        int weather = Arrays.asList(com.elnedex.apphunt.common.AdminEnums.AppCategory.values())
                .indexOf(com.elnedex.apphunt.common.AdminEnums.AppCategory.WEATHER) + 1;
        spinner.setSelection(weather);
        TestBackend.waitUntil(() -> Apps.titles(list).equals(Arrays.asList("Sky Weather")));
    }
}
