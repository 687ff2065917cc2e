/*
 * Signs in Bob, who is no admin on the seeded server, before each test and checks that the drawer,
 * the settings screen and the app and user screens offer no admin entry; it does not extend
 * AdminSignedIn because that class signs in Alice.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A signed-in user who is no admin: no admin entry on any screen, so no admin call. */
@RunWith(RobolectricTestRunner.class)
public class NonAdminTest {
    @Before
    public void signIn() throws Exception {
        // The returned server is not kept: no test here reads the store, since what is checked is
        // that no admin entry shows.
        TestBackend.restart();
        Admin.signIn("bob@example.com");
    }

    @After
    public void settle() throws Exception {
        Admin.settle();
    }

    @Test
    public void drawerHasNoAdminItemAndPickingItStartsNothing() throws Exception {
        // The launcher activity is set up first, and the home screen is then built from the intent
        // the application started, as TestBackend.home does but without its wait for a fragment.
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        HomeActivity home = (HomeActivity) TestBackend.next(RuntimeEnvironment.getApplication());
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        assertFalse(drawer.findItem(R.id.navigation_settings_admin).isVisible());
        // Firing the hidden item's action directly checks that the drawer's handler starts nothing
        // even when the item is reached; a null next started intent means no activity was started.
        drawer.performIdentifierAction(R.id.navigation_settings_admin, 0);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingsHideTheAdminSwitchAndContentScreensTheAdminItems() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FragmentSettingsBinding binding = DataBindingUtil.getBinding(
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment).getView());
        // The whole about section that holds the admin switch is hidden, not just the switch.
        assertEquals(View.GONE, binding.about.getRoot().getVisibility());
        Activity app = Admin.open(ApplicationActivity.class, "EXTRA_TALK_ID", 104, "Lens Lab");
        Activity user = Admin.open(UserActivity.class, "EXTRA_USER_ID", 4, "Dan Newcomer");
        // The options menus may not exist right after setup, so the test waits for both before
        // reading them.
        TestBackend.waitUntil(() -> shadowOf(app).getOptionsMenu() != null && shadowOf(user).getOptionsMenu() != null);
        Menu appMenu = shadowOf(app).getOptionsMenu();
        // The flag item being present shows the menu was read in its loaded form, which makes the
        // missing admin items meaningful.
        assertNotNull(appMenu.findItem(R.id.action_flag));
        assertNull(appMenu.findItem(R.id.action_delete));
        assertNull(appMenu.findItem(R.id.action_remove_front_page));
        assertNull(appMenu.findItem(R.id.action_see_flags));
        assertNull(shadowOf(user).getOptionsMenu().findItem(R.id.action_notification));
        assertNull(shadowOf(user).getOptionsMenu().findItem(R.id.action_delete));
    }
}
