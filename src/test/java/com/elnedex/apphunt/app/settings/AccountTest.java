/*
 * Drives signing in with Google and logging out across the home screen and the settings screen,
 * against a restarted test backend. Sign-in is started either from the drawer header's button or
 * from the login prompt that a signed-out purchase shows. The account chooser is answered through
 * the Screens helper, and the tests check the preferences, the server store and the views that
 * show the user. Screens.settle runs after each test so background work does not reach the next
 * one.
 */
package com.elnedex.apphunt.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.app.ui.dialog.LoginDialogFragment;
import com.elnedex.apphunt.server.BackendServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Settings & account: signing in with Google (from the drawer, from the 'please sign in' prompt), logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @After
    public void settle() throws Exception {
        // Lets background tasks finish after every test, so none of them lands in the next one.
        Screens.settle();
    }

    @Test
    public void drawerSignInShowsTheUserInTheHeader() throws Exception {
        TestBackend.restart();
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        Screens.answerSignIn(home, "bob@example.com");
        // Signing in as this address leaves the preferences holding user id 2 and the header
        // showing that user's name.
        assertEquals(2L, (long) Application.getPreferences().getUserId());
        assertEquals("Bob Hunter", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // Once signed in, the header's sign-in button is removed from the layout.
        assertEquals(View.GONE, home.findViewById(R.id.button_sign_in_google).getVisibility());
    }

    @Test
    public void backingOutOfTheAccountPickerStaysSignedOut() throws Exception {
        TestBackend.restart();
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        ShadowLooper.idleMainLooper();
        // The click started the account picker for a result; that request is taken here and
        // answered as cancelled with no data.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // After a cancel, the fragment tagged "login_google" must no longer be present.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("login_google"));
        // The user stays disconnected, and the sign-in button stays visible.
        assertTrue(Application.getPreferences().isDisconnected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_sign_in_google).getVisibility());
    }

    @Test
    public void signedOutBuyingNoAdsAsksToSignInAndTheButtonSignsIn() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = Screens.settings();
        settings.findViewById(R.id.button_payment_ads).performClick();
        ShadowLooper.idleMainLooper();
        // A signed-out purchase attempt shows a login prompt, tagged "TAG_LOGIN_DIALOG", instead
        // of the purchase.
        DialogFragment prompt = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("TAG_LOGIN_DIALOG");
        assertTrue(prompt instanceof LoginDialogFragment);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertEquals(settings.getString(R.string.login_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The prompt's positive button starts the same sign-in flow, answered next with another
        // seeded account.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.answerSignIn(settings, "carla@example.com");
        assertEquals("Carla Maker", Screens.views(settings).privacy.nameEdit.getText().toString());
        // The avatar button is enabled only while a signed-in profile is shown; the logout test
        // checks that it turns disabled again.
        assertTrue(Screens.views(settings).privacy.avatarButton.isEnabled());
    }

    @Test
    public void settingsLogOutGoesBackToAnAnonymousDevice() throws Exception {
        BackendServer server = TestBackend.restart();
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        Screens.answerSignIn(home, "bob@example.com");
        SettingsActivity settings = Screens.settings(home);
        assertEquals("Bob Hunter", Screens.views(settings).privacy.nameEdit.getText().toString());
        settings.findViewById(R.id.button_user_logout).performClick();
        UserPreferences prefs = Application.getPreferences();
        // Logout completes in the background, so the test polls the preferences until they report
        // disconnected.
        TestBackend.waitUntil(prefs::isDisconnected);
        // After logout, the preferences point at an anonymous user on the server again.
        assertTrue(server.store().user(prefs.getUserId()).anonymous);
        // The settings view updates after the logout, so this check also polls.
        TestBackend.waitUntil(() -> !Screens.views(settings).privacy.avatarButton.isEnabled());
    }
}
