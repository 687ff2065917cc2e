/*
 * Seeds one talk dated in last week and one from a minute ago, then checks two screens. The first
 * is the top-talks pager opened from the drawer, which must start on its second-to-last page, last
 * week, with this week on its last page. The second is the separate last-week screen, which must
 * list only the older talk. Each test restarts the backend, and settle() runs after each.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkTopLastWeekActivity;
import org.robolectric.Robolectric;
import com.elnedex.apphunt.server.Store;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Top talks by week: the drawer item, the week pager; the top talks of last week screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TopTalksTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void topTalksOpenOnLastWeekAndPageToThisWeek() throws Exception {
        seed(TestBackend.restart().store());
        HomeActivity home = Talks.home();
        // Selecting the drawer item through the activity's own handler opens top talks without
        // tapping the drawer.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_top_talks));
        TestBackend.waitUntil(() -> TestBackend.findHolding(home, "Last week's pick") != null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        assertEquals(pager.getAdapter().getCount() - 2, pager.getCurrentItem());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestBackend.waitUntil(() -> TestBackend.findHolding(pager, "This week's pick") != null);
    }

    @Test
    public void topTalksOfLastWeekScreenListsLastWeeksTalks() throws Exception {
        seed(TestBackend.restart().store());
        // Home is started before the screen is built; the returned activity is not used.
        Talks.home();
        TalkTopLastWeekActivity screen = Robolectric.buildActivity(TalkTopLastWeekActivity.class).setup().get();
        TestBackend.waitUntil(() -> TestBackend.findHolding(screen, "Last week's pick") != null);
        assertNull(TestBackend.findHolding(screen, "This week's pick"));
    }

    /** A talk three days before this week's Sunday (GMT, as the app counts weeks) and one from a minute ago. */
    private static void seed(Store store) {
        // Counting in GMT with Sunday as the first day of the week, setting the day of week moves
        // the date to this week's Sunday, then its hour to 0.
        Calendar sunday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        sunday.setFirstDayOfWeek(Calendar.SUNDAY);
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunday.set(Calendar.HOUR_OF_DAY, 0);
        synchronized (store) {
            // Three days before that Sunday falls on the Thursday of the previous week.
            talk(store, 260, "Last week's pick", sunday.getTimeInMillis() - TimeUnit.DAYS.toMillis(3));
            talk(store, 261, "This week's pick", Store.now() - 60000);
        }
    }

    private static void talk(Store store, long id, String title, long date) {
        Store.Talk t = new Store.Talk();
        t.id = id;
        t.title = title;
        t.link = "https://news.example.org/" + id;
        t.category = "OTHER";
        t.userId = 1;
        t.date = date;
        store.talks.put(id, t);
    }
}
