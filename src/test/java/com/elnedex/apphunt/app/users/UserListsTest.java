/*
 * Opens each list reachable from a profile's section buttons and checks the toolbar subtitle and
 * the rows. Every test goes through open, which restarts the backend, signs in as Carla and opens
 * user 2's profile. It then clicks the button chosen from the profile binding and reads the
 * started activity's rows once every expected text shows. Each test then asserts that one given
 * text is absent from the list.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.UserProfileBinding;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Users & social: the lists a profile opens (followers, following, shared and voted apps and talks, comments). */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    @After
    public void settle() throws Exception {
        Users.settle();
    }

    @Test
    public void followersListsWhoFollowsTheUser() throws Exception {
        // Bob does not appear in his own followers list.
        List<String> rows = open(v -> v.followersButton, R.string.followers, "Carla Maker", "Dan Newcomer", "Alice Admin");
        assertFalse(rows.contains("Bob Hunter"));
    }

    @Test
    public void followingListsWhomTheUserFollows() throws Exception {
        List<String> rows = open(v -> v.followingButton, R.string.following, "Carla Maker");
        assertFalse(rows.contains("Dan Newcomer"));
    }

    @Test
    public void sharedAppsListsTheAppsTheUserShared() throws Exception {
        List<String> rows = open(v -> v.appsSharedButton, R.string.user_apps_shared, "Quick Notes", "Lens Lab", "Trail Map");
        assertFalse(rows.contains("Sky Weather"));
    }

    @Test
    public void votedAppsListsTheAppsTheUserVotedFor() throws Exception {
        List<String> rows = open(v -> v.votedAppsButton, R.string.user_apps_voted, "Pixel Puzzle", "Sky Weather", "Fit Steps");
        assertFalse(rows.contains("Quick Notes"));
    }

    @Test
    public void startedTalksListsTheTalksTheUserStarted() throws Exception {
        List<String> rows = open(v -> v.talksStartedButton, R.string.user_talks_shared,
                "Android 8 developer preview is out", "Kotlin or Java for a new project?");
        assertFalse(rows.contains("Material design tips for list screens"));
    }

    @Test
    public void votedTalksListsTheTalksTheUserVotedOn() throws Exception {
        List<String> rows = open(v -> v.votedTalksButton, R.string.user_talks_voted,
                "How do you test your apps on old devices?", "Material design tips for list screens");
        assertFalse(rows.contains("Android 8 developer preview is out"));
    }

    @Test
    public void commentsListsTheUsersCommentsWithTheirItems() throws Exception {
        // A comment row shows the comment's text and the title of the talk or app it was made on,
        // so both kinds of text are expected.
        List<String> rows = open(v -> v.commentsButton, R.string.comments,
                "An emulator for each API level, and two real phones.", "How do you test your apps on old devices?",
                "Best looking weather app around.", "Sky Weather");
        assertFalse(rows.contains("Love the tag support, exactly what I needed."));
    }

    /** Opens Bob's profile as Carla, taps the section's button and reads the screen it opens. */
    private static List<String> open(java.util.function.Function<UserProfileBinding, View> button, int subtitle,
            String... expected) throws Exception {
        TestBackend.restart();
        UserActivity user = Users.profile(Users.home("carla@example.com"), 2L);
        // The caller's function picks the button from the binding, so one helper serves every
        // section.
        button.apply(Users.views(user)).performClick();
        // TestBackend.next gives the activity that the click started.
        Activity section = TestBackend.next(user);
        // The subtitle check ties the opened screen to the button pressed.
        assertEquals(section.getString(subtitle), ((Toolbar) section.findViewById(R.id.toolbar)).getSubtitle().toString());
        // Returns every row text, not only the expected ones, so callers can assert what is
        // absent.
        return Users.rows(section, expected);
    }
}
