/*
 * Exercises the user profile screen through Users.profile and the UserProfileBinding views. Bob
 * (user 2) opens another user's profile, Bob opens his own profile from the drawer header, and a
 * signed-out device opens a profile. The tests check the name, tagline, follower count, follow
 * toggle, hunt score dialog, share intent and flag dialog. Follows and flags are read from the
 * restarted backend's Store inside synchronized (store), and TestBackend.waitUntil polls for them
 * until they appear.
 */
package com.elnedex.apphunt.app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.UserProfileBinding;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Users & social: a profile (another's, one's own), hunt score, follow / unfollow, share, flag. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @After
    public void settle() throws Exception {
        Users.settle();
    }

    @Test
    public void anotherUsersProfileShowsThemAndTheHuntScore() throws Exception {
        TestBackend.restart();
        UserActivity user = Users.profile(Users.home("bob@example.com"), 3L);
        UserProfileBinding views = Users.views(user);
        assertEquals("Carla Maker", user.getToolbar().getTitle().toString());
        assertEquals("Hago apps", views.taglineText.getText().toString());
        // The button text starts with user 3's follower count, 1.
        assertTrue(views.followersButton.getText().toString().startsWith("1 "));
        // anonymousToggle is the follow control here: shown and checked means Bob already follows
        // user 3.
        assertTrue(views.anonymousToggle.isShown());
        assertTrue(views.anonymousToggle.isChecked());
        // Tapping the score area opens an AlertDialog whose view holds the hunt score text.
        views.scoreLayout.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog score = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertNotNull(TestBackend.find(score.getWindow().getDecorView(), user.getString(R.string.hunt_score_user_profile)));
    }

    @Test
    public void ownProfileFromTheDrawerHeaderHasNoFollowButton() throws Exception {
        TestBackend.restart();
        HomeActivity home = Users.home("bob@example.com");
        home.findViewById(R.id.drawer_menu_header).performClick();
        UserActivity user = (UserActivity) TestBackend.next(home);
        UserProfileBinding views = Users.views(user);
        // The drawer path skips Users.profile and its wait, so the name is awaited here.
        TestBackend.waitUntil(() -> views.nameText.getText().length() > 0);
        assertEquals("Bob Hunter", views.nameText.getText().toString());
        assertFalse(views.anonymousToggle.isShown());
    }

    @Test
    public void followThenUnfollowReachesTheServer() throws Exception {
        Store store = TestBackend.restart().store();
        UserActivity user = Users.profile(Users.home("bob@example.com"), 4L);
        UserProfileBinding views = Users.views(user);
        // At the start, Bob does not follow user 4.
        assertFalse(views.anonymousToggle.isChecked());
        views.anonymousToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(views.followersButton.getText().toString().startsWith("1 "));
        // The count changes right after the click, while the server-side follow is polled for.
        TestBackend.waitUntil(() -> follows(store, 2L, 4L));
        // Settling before the second click lets the follow request finish, so the unfollow does
        // not reach the server ahead of it.
        Users.settle();
        views.anonymousToggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(views.followersButton.getText().toString().startsWith("0 "));
        TestBackend.waitUntil(() -> !follows(store, 2L, 4L));
    }

    @Test
    public void signedOutDeviceGetsNoFollowButtonNorFlag() throws Exception {
        TestBackend.restart();
        UserActivity user = Users.profile(Users.home(null), 3L);
        assertFalse(Users.views(user).anonymousToggle.isShown());
        // findItem returns null, so the flag item is not in the menu for a signed-out device.
        assertNull(shadowOf(user).getOptionsMenu().findItem(R.id.action_flag));
    }

    @Test
    public void shareOffersTheProfileLinkThatOpensTheProfile() throws Exception {
        TestBackend.restart();
        UserActivity user = Users.profile(Users.home("bob@example.com"), 3L);
        shadowOf(user).clickMenuItem(R.id.action_share);
        // The share item starts a chooser, and the SEND intent is carried as its EXTRA_INTENT.
        Intent chooser = shadowOf(user).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(user.getString(R.string.share_user_link, "Carla Maker", 3L), send.getStringExtra(Intent.EXTRA_TEXT));
        // Opening the shared text as a link must reach a UserActivity that shows Carla Maker.
        UserActivity linked = (UserActivity) TestBackend.openLink(send.getStringExtra(Intent.EXTRA_TEXT));
        TestBackend.waitUntil(() -> TestBackend.findHolding(linked, "Carla Maker") != null);
    }

    @Test
    public void flagNeedsAReasonThenReachesTheServer() throws Exception {
        Store store = TestBackend.restart().store();
        UserActivity user = Users.profile(Users.home("bob@example.com"), 3L);
        shadowOf(user).clickMenuItem(R.id.action_flag);
        ShadowLooper.idleMainLooper();
        DialogFragment flag = (DialogFragment) user.getSupportFragmentManager().findFragmentByTag("DIALOG_EDIT_TEXT");
        AlertDialog dialog = (AlertDialog) flag.getDialog();
        EditText reason = (EditText) dialog.findViewById(android.R.id.edit);
        // "spam" is rejected: the dialog sets an error on the field and stays open. The longer
        // reason below is accepted.
        reason.setText("spam");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(reason.getError());
        assertTrue(dialog.isShowing());
        reason.setText("Posts spam links");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The user_flagged text, which a snackbar may show, signals that the flag went through.
        TestBackend.waitUntil(() -> Users.shows(user, user.getString(R.string.user_flagged)));
        synchronized (store) {
            // The flag just sent is expected to be the last entry in store.flags.
            Store.Flag last = store.flags.get(store.flags.size() - 1);
            assertEquals("USER", last.kind);
            assertEquals(3L, last.targetId);
            assertEquals("Posts spam links", last.reason);
        }
    }

    private static boolean follows(Store store, long follower, long followed) {
        // Locks the store the same way the tests do, so the read does not overlap the backend's
        // writes.
        synchronized (store) {
            return store.follows(follower, followed);
        }
    }
}
