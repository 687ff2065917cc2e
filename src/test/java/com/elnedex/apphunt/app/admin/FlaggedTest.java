/*
 * Lists flagged apps, talks and users in the admin screen, checks that a row shows a flag reason,
 * then taps a row and builds the screen that tap starts to check its reasons and details.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin moderation lists: flagged apps, talks and users, and the flag reasons of each. */
@RunWith(RobolectricTestRunner.class)
public class FlaggedTest extends AdminSignedIn {
    @Test
    public void flaggedAppsListTheAppWithItsLatestReasonAndARowTapShowsAllReasons() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_flagged_apps);
        Admin.waitFor(admin, "Lens Lab");
        // Admin.row throws an AssertionError if no row shows the name, and the reason must sit in
        // that same row, not anywhere on the screen.
        assertTrue(Admin.texts(Admin.row(admin, "Lens Lab")).contains("Paid app shared as free"));
        // tapRow clicks the first view with this id inside the list, so the reasons screen opened
        // is that of the list's first row.
        Activity reasons = Admin.tapRow(admin, R.id.app);
        Admin.waitFor(reasons, "Manual controls done right");
        Admin.waitFor(reasons, "Paid app shared as free");
        Admin.waitFor(reasons, "The description is misleading");
        // The user's name is read once, without a wait, since the waits above already saw the
        // screen loaded.
        assertTrue(Admin.texts(reasons.getWindow().getDecorView()).contains("Carla Maker"));
    }

    @Test
    public void flaggedTalksListTheTalkAndARowTapShowsItsReason() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_flagged_talks);
        Admin.waitFor(admin, "Kotlin or Java for a new project?");
        Activity reasons = Admin.tapRow(admin, R.id.talk);
        Admin.waitFor(reasons, "Starting a new app this month and can't decide.");
        Admin.waitFor(reasons, "Flame war");
    }

    @Test
    public void flaggedUsersListTheUserAndARowTapShowsItsReason() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_flagged_users);
        Admin.waitFor(admin, "Dan Newcomer");
        // As with apps, the latest flag reason must show inside the user's own row.
        assertTrue(Admin.texts(Admin.row(admin, "Dan Newcomer")).contains("Rude comments"));
        Activity reasons = Admin.tapRow(admin, R.id.user_1);
        Admin.waitFor(reasons, "Rude comments");
        assertTrue(Admin.texts(reasons.getWindow().getDecorView()).contains("Bob Hunter"));
    }
}
