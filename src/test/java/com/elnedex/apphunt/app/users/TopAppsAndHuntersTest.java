/*
 * Tests two social screens. The first test signs in as Bob (user 2) and opens app 103, then taps
 * the favourite menu item. It builds the UserAppsTopActivity that the tap requests and checks that
 * pausing that screen stores two top apps in the Store, pixelpuzzle and then skyweather. The
 * second test opens the top hunters screen from home and checks that Bob, Alice and Carla appear
 * in that order.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.UserAppsTopActivity;
import com.elnedex.apphunt.server.Store;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Users & social: managing one's top apps from an app's screen; the top hunters list. */
@RunWith(RobolectricTestRunner.class)
public class TopAppsAndHuntersTest {
    @After
    public void settle() throws Exception {
        Users.settle();
    }

    @Test
    public void appScreenAddsTheAppToMyTopAppsOnLeaving() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Users.home("bob@example.com");
        ApplicationActivity.startApplicationActivity(home, 103L, null, null, null, null);
        ApplicationActivity app = (ApplicationActivity) TestBackend.next(home);
        Users.settle();
        shadowOf(app).clickMenuItem(R.id.action_favourite);
        // Robolectric only records the started intent, so the top apps screen is built by hand
        // from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<UserAppsTopActivity> top = Robolectric.buildActivity(UserAppsTopActivity.class, intent).setup();
        Users.rows(top.get(), "Pixel Puzzle", "Sky Weather");
        // In this test the server update follows the pause, and the wait polls the Store until
        // user 2 has two favourites.
        top.pause();
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.user(2L).favouriteAppIds.size() == 2;
            }
        });
        synchronized (store) {
            assertEquals(Arrays.asList("com.example.pixelpuzzle", "com.example.skyweather"), store.user(2L).favouriteAppIds);
        }
    }

    @Test
    public void topHuntersScreenListsTheHuntersWithAScore() throws Exception {
        TestBackend.restart();
        HomeActivity home = Users.home(null);
        home.showScreen(HomeActivity.Screen.TOP_HUNTERS);
        List<String> rows = Users.rows(home, "Bob Hunter", "Alice Admin", "Carla Maker");
        // Row order must be Bob, then Alice, then Carla.
        assertTrue(rows.indexOf("Bob Hunter") < rows.indexOf("Alice Admin"));
        assertTrue(rows.indexOf("Alice Admin") < rows.indexOf("Carla Maker"));
    }
}
