/*
 * Drives the search screens the way a user reaches them from the home screen's search menu item,
 * and checks the list rows they show. appSearch opens SearchAppsActivity. type sets the search
 * text and advances the main looper 400 ms. Users.rows waits until the expected texts appear. The
 * filter tests tick a category through pickInFilter and then wait until the excluded row is gone.
 * The short-query test expects no rows for a two-letter query and for a blank one.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SearchAppsActivity;
import com.elnedex.apphunt.app.ui.activity.SearchTalksActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Search: apps and talks from the front pages' search item, their category filters, a too short search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After
    public void settle() throws Exception {
        Users.settle();
    }

    @Test
    public void appSearchFromTheFrontPageShowsTheMatchingApps() throws Exception {
        TestBackend.restart();
        SearchAppsActivity search = appSearch();
        type(search, "weather");
        // Waits until Sky Weather is among the rows, then checks that Quick Notes is not.
        List<String> rows = Users.rows(search, "Sky Weather");
        assertFalse(rows.contains("Quick Notes"));
    }

    @Test
    public void tooShortOrBlankSearchShowsNoApps() throws Exception {
        TestBackend.restart();
        SearchAppsActivity search = appSearch();
        // One query has two letters and the other is three spaces, and the list must stay empty
        // for both. Settling before each read lets any started work finish, so an empty list is
        // not merely one that has not loaded yet.
        type(search, "we");
        Users.settle();
        assertTrue(Users.rows(search).isEmpty());
        type(search, "   ");
        Users.settle();
        assertTrue(Users.rows(search).isEmpty());
    }

    @Test
    public void categoryFilterNarrowsTheAppSearch() throws Exception {
        TestBackend.restart();
        SearchAppsActivity search = appSearch();
        type(search, "example");
        // Both apps match "example" before filtering, so the later absence of Quick Notes comes
        // from the category filter.
        Users.rows(search, "Quick Notes", "Pixel Puzzle");
        // The label comes from TalkAppViews, so it is compared with the same text the dialog rows
        // hold.
        pickInFilter(search, "searchAppsFilterFragment", TalkAppViews.getAppCategoryName(search, AdminEnums.AppCategory.GAME));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Rows are read again until Quick Notes drops out. The InterruptedException from
        // Users.rows is wrapped in an AssertionError, so the lambda throws no checked exception.
        TestBackend.waitUntil(() -> {
            try {
                List<String> rows = Users.rows(search, "Pixel Puzzle");
                return !rows.contains("Quick Notes");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void talkSearchFromTheTalksFrontPageWithItsCategoryFilter() throws Exception {
        TestBackend.restart();
        HomeActivity home = Users.home(null);
        // Switches the home screen to talks first, so that the search menu item opens
        // SearchTalksActivity.
        home.findViewById(R.id.button_select_talks).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(home).clickMenuItem(R.id.action_search);
        SearchTalksActivity search = (SearchTalksActivity) TestBackend.next(home);
        type(search, "phone");
        // The rows number the talks.
        Users.rows(search, "1 Which phone has the best battery life?", "2 How do you test your apps on old devices?");
        // With DEVICES ticked, talk 1 must remain and talk 2 must drop out.
        pickInFilter(search, "searchTalksFilterFragment", TalkAppViews.getTalkCategoryName(search, AdminEnums.TalkCategory.DEVICES));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        TestBackend.waitUntil(() -> {
            try {
                return !Users.rows(search, "1 Which phone has the best battery life?")
                        .contains("2 How do you test your apps on old devices?");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static SearchAppsActivity appSearch() throws Exception {
        HomeActivity home = Users.home(null);
        shadowOf(home).clickMenuItem(R.id.action_search);
        // TestBackend.next returns the activity that the home screen started from the menu click.
        return (SearchAppsActivity) TestBackend.next(home);
    }

    /** Types text into the search box and lets the search's pause pass. */
    private static void type(BaseActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(text);
        // Advancing the main looper by 400 ms runs whatever the text change scheduled within that
        // time.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Opens the filter dialog from the menu, ticks the row that reads category, and closes it. */
    private static void pickInFilter(BaseActivity search, String tag, String category) {
        shadowOf(search).clickMenuItem(R.id.action_search_filter);
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = ((AlertDialog) filter.getDialog()).getListView();
        // Stays -1 if no row reads category. If several rows match, the loop keeps the last one.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (category.equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        // Scrolls the row into view first, because getChildAt reaches only rows that are laid out.
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        // The child index is the adapter position minus the first visible position; for example,
        // position 5 with first visible 3 gives child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        // The dialog is closed after the tick, and idling then lets the filter change reach the
        // activity.
        filter.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
