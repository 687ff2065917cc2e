/*
 * Checks the top apps screens: the month pager opened from the navigation drawer, and the
 * last-week list reached from that screen's menu. Each test restarts the backend and, under the
 * store lock, adds two entries through the app helper, one dated in the earlier period and one a
 * minute old, then asserts which title each screen shows. The page helper limits the search to the
 * pager's current page, because the pager also keeps neighbouring pages laid out whose titles
 * would otherwise be found too.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ApplicationTopLastWeekActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.server.Store;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Top apps by month: the drawer item, the month pager; the top apps of last week screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TopAppsTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void topAppsOpenOnLastMonthAndPageToThisMonth() throws Exception {
        Store store = TestBackend.restart().store();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Day 15 of the previous month stays inside that month whatever today's date is, away from
        // both month boundaries.
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        synchronized (store) {
            app(store, "com.example.stargazer", "Last month's pick", lastMonth.getTimeInMillis());
            app(store, "com.example.chatterbox", "This month's pick", Store.now() - 60000);
        }
        HomeActivity home = Apps.home();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_top_aps));
        TestBackend.waitUntil(() -> home.findViewById(R.id.pager) != null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // The pager opens on its next-to-last page, which holds last month; the last page, reached
        // below, holds this month.
        assertEquals(pager.getAdapter().getCount() - 2, pager.getCurrentItem());
        TestBackend.waitUntil(() -> TestBackend.find(page(pager), "Last month's pick") != null);
        // Checked on the current page only, since page ignores the neighbours the pager keeps laid
        // out.
        assertNull(TestBackend.find(page(pager), "This month's pick"));

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestBackend.waitUntil(() -> TestBackend.find(page(pager), "This month's pick") != null);
        assertNull(TestBackend.find(page(pager), "Last month's pick"));
    }

    @Test
    public void topOfLastWeekFromTheMenuListsLastWeeksApps() throws Exception {
        // Minutes and seconds are left as they are; three days before this Sunday still lands well
        // inside the previous week, on its Thursday.
        Calendar sunday = Calendar.getInstance(TimeZone.getTimeZone("GMT")); // weeks run from Sunday, GMT
        sunday.setFirstDayOfWeek(Calendar.SUNDAY);
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunday.set(Calendar.HOUR_OF_DAY, 0);
        Store store = TestBackend.restart().store();
        synchronized (store) {
            app(store, "com.example.stargazer", "Last week's pick", sunday.getTimeInMillis() - TimeUnit.DAYS.toMillis(3));
            app(store, "com.example.chatterbox", "This week's pick", Store.now() - 60000);
        }
        HomeActivity home = Apps.home();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_top_aps));
        TestBackend.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("APPS_TOP") != null);
        shadowOf(home).clickMenuItem(R.id.action_top_last_week);
        // The menu item starts a separate activity, so its intent is checked and then built like
        // any other screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ApplicationTopLastWeekActivity.class.getName(), started.getComponent().getClassName());

        ApplicationTopLastWeekActivity screen = Robolectric.buildActivity(ApplicationTopLastWeekActivity.class, started).setup().get();
        TestBackend.waitUntil(() -> TestBackend.find(screen.getWindow().getDecorView(), "Last week's pick") != null);
        assertNull(TestBackend.find(screen.getWindow().getDecorView(), "This week's pick"));
    }

    /** The view of the pager's current page (its neighbours are laid out too). */
    private static View page(ViewPager pager) {
        // Asks the adapter for the fragment at the current position; if that fragment has no view
        // yet, the whole pager is searched instead.
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return view != null ? view : pager;
    }

    /** A shared app of the English edition with its own title, shared at date. */
    private static void app(Store store, String appId, String title, long date) {
        // The title is replaced with a text no other entry has, so the screen search finds exactly
        // this entry.
        Store.AppEntry entry = store.newAppEntry(store.listings.get(appId), 2, date);
        entry.id = store.newId();
        entry.title = title;
        store.apps.put(entry.id, entry);
    }
}
