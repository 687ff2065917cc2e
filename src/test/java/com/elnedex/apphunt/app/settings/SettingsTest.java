/*
 * Robolectric tests for the settings screen as home's drawer opens it, mostly for a signed-out
 * user. The tests cover the theme buttons that relaunch the screen, and the initial-screen choice
 * and switches kept in UserPreferences. They also cover the buttons that reset tutorials and clear
 * the cache, and the admin switch seen after signing in. Each test restarts the test backend and
 * reaches settings through the Screens helpers; Screens.settle runs after each one.
 */
package com.elnedex.apphunt.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.prefs.TutorialPreferences;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivityNight;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings & account: the settings screen as the drawer opens it, its theme and preference controls. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void settle() throws Exception {
        Screens.settle();
    }

    @Test
    public void drawerOpensSettingsForTheSignedOutUser() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = Screens.settings();
        FragmentSettingsBinding views = Screens.views(settings);
        // Signed out: the header card shows, the avatar button is disabled, and the about card is
        // gone.
        assertTrue(views.header.getRoot().isShown());
        assertFalse(views.privacy.avatarButton.isEnabled());
        assertEquals(View.GONE, views.about.getRoot().getVisibility());
    }

    @Test
    public void eachThemeButtonRelaunchesSettingsInItsThemeDarkOnesAsTheNightTwin() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = Screens.settings();
        // The theme already in use restarts nothing.
        settings.findViewById(R.id.button_theme_light_default).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        List<UserPreferences.Theme> themes = new ArrayList<>(Arrays.asList(UserPreferences.Theme.values()));
        // Example: with four themes and LIGHT_DEFAULT at index 2, the distance is -3, so the order
        // becomes indexes 3, 0, 1, 2. Each click then picks a theme other than the one in use.
        Collections.rotate(themes, -themes.indexOf(UserPreferences.Theme.LIGHT_DEFAULT) - 1); // the current one last
        for (UserPreferences.Theme theme : themes) {
            String name = theme.name().toLowerCase();
            // The button is found by name, so every Theme value needs a view with the id
            // button_theme_ plus its lowercased name.
            settings.findViewById(settings.getResources().getIdentifier("button_theme_" + name, "id",
                    settings.getPackageName())).performClick();
            assertTrue(settings.isFinishing());
            // The click finishes this screen and starts a new one, which replaces the variable for
            // the next round.
            settings = (SettingsActivity) TestBackend.next(settings);
            assertEquals(theme, Application.getPreferences().getTheme());
            // Themes whose names start with "dark" relaunch as SettingsActivityNight, and all
            // others as plain SettingsActivity.
            assertEquals(name.startsWith("dark"), settings instanceof SettingsActivityNight);
            String style = settings.getResources().getResourceEntryName(settings.getThemeResId());
            // The applied style's entry name must match the theme's name with "_default" dropped,
            // once "AppThemeBase" is removed, dots become underscores and the case is lowered.
            assertEquals(name.replace("_default", ""), style.replace("AppThemeBase", "").replace('.', '_').toLowerCase());
        }
    }

    @Test
    public void initialScreenAndSwitchesAreKept() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = Screens.settings();
        UserPreferences prefs = Application.getPreferences();
        FragmentSettingsBinding views = Screens.views(settings);
        settings.findViewById(R.id.radio_talks).performClick();
        // The radio choice is stored at once.
        assertEquals(HomeActivity.Screen.TALKS_FRONT_PAGE, prefs.getInitialScreen());
        // The starting values are read first, so the check holds whatever the defaults are.
        boolean animations = prefs.isAnimations();
        boolean unseen = prefs.isGoToUnseen();
        views.header.animationsSwitch.performClick();
        views.header.goToUnseenSwitch.performClick();
        // The switches are checked after onPause, where the test expects their new values to be
        // kept.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        assertEquals(!animations, prefs.isAnimations());
        assertEquals(!unseen, prefs.isGoToUnseen());
    }

    @Test
    public void clearCacheAndResetTutorials() throws Exception {
        TestBackend.restart();
        SettingsActivity settings = Screens.settings();
        // Marks a tutorial as shown, so the reset has something to clear.
        TutorialPreferences.markShown(settings, "TUTORIAL_TEST");
        settings.findViewById(R.id.button_data_clear_tutorial).performClick();
        assertFalse(TutorialPreferences.isShown(settings, "TUTORIAL_TEST"));
        assertTrue(Screens.shows(settings, R.string.message_tutorial_restored));
        settings.findViewById(R.id.button_data_clear_cache).performClick();
        assertTrue(Screens.shows(settings, R.string.message_cache_clear));
    }

    @Test
    public void adminTurnsDebugOnWithTheSwitch() throws Exception {
        TestBackend.restart();
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        // Signs in as alice, whose settings show the about card with the admin switch.
        Screens.answerSignIn(home, "alice@example.com");
        SettingsActivity settings = Screens.settings(home);
        FragmentSettingsBinding views = Screens.views(settings);
        assertTrue(views.about.getRoot().isShown());
        assertFalse(Application.isDebug());
        views.about.adminSwitch.performClick();
        assertTrue(Application.isDebug());
    }
}
