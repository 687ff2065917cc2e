/*
 * Hosts the main screen: a start-side navigation drawer, an end-side notifications drawer and a
 * fragment container that shows one Screen at a time. onCreate wires the views and turns intent
 * extras into one-shot flags. Each onResume calls refreshState, which either registers the device
 * or picks the first screen and checks the session. showScreen swaps fragments and pushes a
 * back-stack entry named after the screen, and applyScreenState matches the toolbar, navigation
 * item, spinner, bottom bar and fab to that screen. A back-stack listener re-applies that state
 * after pops, and currentScreen plus the one-shot flags are the state shared across these paths.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.accounts.NetworkErrorException;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.Version;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.binding.HeaderDrawerBinding;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.ui2.AnimatorListener;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.app.loader.DeviceRegistrationTask;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import com.elnedex.apphunt.app.loader.UserSyncTask;
import com.elnedex.apphunt.app.loader.VersionCheckTask;
import com.elnedex.apphunt.app.receiver.ConnectivityReceiver;
import com.elnedex.apphunt.app.ui.ChangelogDialog;
import com.elnedex.apphunt.app.ui.callback.ControlsListener;
import com.elnedex.apphunt.app.ui.fragment.ApplicationsFrontPageFragment;
import com.elnedex.apphunt.app.ui.fragment.BookmarksFragment;
import com.elnedex.apphunt.app.ui.fragment.NotificationsFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksFrontPageFragment;
import com.elnedex.apphunt.app.ui.fragment.TopFragment;
import com.elnedex.apphunt.app.ui.fragment.TopHuntersFragment;
import com.elnedex.apphunt.app.ui.fragment.TopPastTalksFragment;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.Notification;

import de.psdev.licensesdialog.LicensesDialog;

import java.net.ConnectException;

import static com.elnedex.apphunt.app.ui.activity.HomeActivity.Screen.APPS_FRONT_PAGE;
import static com.elnedex.apphunt.app.ui.activity.HomeActivity.Screen.APPS_TOP;
import static com.elnedex.apphunt.app.ui.activity.HomeActivity.Screen.TALKS_FRONT_PAGE;
import static com.elnedex.apphunt.app.ui.activity.HomeActivity.Screen.TALKS_TOP;

public class HomeActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, Lifecycle,
        ConnectivityReceiver.ConnectivityListener {

    /**
     * Intent extra keys read in onCreate with hasExtra only, so any value stored under them is
     * ignored; each sets a one-shot flag that is cleared once acted on.
     */
    private static final String EXTRA_SHOW_RECENT_SHARED_APPS
            = "EXTRA_SHOW_RECENT_SHARED_APPS";

    private static final String EXTRA_SHOW_RECENT_SHARED_TALKS
            = "EXTRA_SHOW_RECENT_SHARED_TALKS";

    private static final String EXTRA_SHOW_TOP_MONTHLY_APPS
            = "EXTRA_SHOW_TOP_MONTHLY_APPS";

    private static final String EXTRA_SHOW_TOP_WEEKLY_TALKS
            = "EXTRA_SHOW_TOP_WEEKLY_TALKS";

    private static final String EXTRA_SHOW_NOTIFICATIONS
            = "EXTRA_SHOW_NOTIFICATIONS";

    /**
     * Bundle key under which currentScreen is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SAVE_EXTRA_SELECTED_FRAGMENT
            = "SAVE_EXTRA_SELECTED_FRAGMENT";

    /**
     * Uses the HomeActivityNight class only when preferences exist and report night mode; null
     * preferences fall back to the day class.
     */
    public static void launch(BaseActivity activity) {
        if (Application.getPreferences() != null && Application.getPreferences().isNightMode())
            BaseActivity.launchActivity(activity, HomeActivityNight.class, null, null, null);
        else
            BaseActivity.launchActivity(activity, HomeActivity.class, null, null, null);
    }

    /**
     * Start-side navigation drawer; opened by the toolbar navigation click and locked closed while
     * the notifications drawer is open.
     */
    private DrawerLayout         drawerLayout;
    /**
     * Drawer whose end side holds the notifications panel; the drawerToggle callbacks are attached
     * to this drawer, not to drawerLayout.
     */
    private DrawerLayout notificationsDrawer;
    private NavigationView         navigationView;
    private View                   bottomBar;
    private ContentLoadingProgressBar progressBar;
    private FloatingActionButton      fab;

    private HeaderDrawerBinding          headerBinding;
    private Menu                         optionsMenu;
    /**
     * One-shot flags set from intent extras in onCreate; refreshState, registerDevice and
     * showScreen clear each one when they act on it.
     */
    private boolean                      showRecentApps;
    private boolean                      showRecentTalks;
    private boolean                      showTopApps;
    private boolean                      showTopTalks;
    private boolean                      openNotificationsOnStart;
    /**
     * Toolbar spinner, found again each time setSupportActionBar is called.
     */
    private Spinner                      spinner;
    /**
     * Registered in onResume and unregistered in onPause, so connectivity events reach this
     * activity only while it is resumed.
     */
    private ConnectivityReceiver         connectivityReceiver;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Screen last passed to showScreen or restored by back navigation; null until the first screen
     * is shown, and restored from saved state on recreation.
     */
    private Screen            currentScreen;
    /**
     * Side panel fragment found by id in onCreate; intercept adds incoming notifications to it
     * when it exists.
     */
    private NotificationsFragment notificationsFragment;

    /*
     * ********************************************************
     * *********************** HELPERS **********************
     * ********************************************************
     */

    /**
     * Find the name of the last entry in the backstack that corresponds with a non repeated screen
     *
     * @param fragmentManager The fragment manager
     * @return The found element or null
     */
    private String findTopScreenName(FragmentManager fragmentManager) {
        // Walks down from the top entry while it and the entry below form a front-page/top pair,
        // then steps one more below. Example: [BOOKMARKS, APPS_FRONT_PAGE, APPS_TOP] gives last 2,
        // a pair, last 1, no pair, then last 0, so BOOKMARKS. For [APPS_FRONT_PAGE, APPS_TOP] last
        // ends at -1, so null. The last > 0 bound keeps isPairedScreen's index - 1 from going
        // negative.
        int last = fragmentManager.getBackStackEntryCount() - 1;
        while (last > 0 && isPairedScreen(fragmentManager, last))
            last--;
        last--;
        return last < 0 ? null : fragmentManager.getBackStackEntryAt(last)
                .getName();
    }

    /**
     * Syncs the chrome with a screen and its fragment. A null screen skips the title and menu
     * part, and TOP_HUNTERS has no case, so the title and checked item are left as they were.
     */
    private void applyScreenState(Screen screen, Fragment fragment) {
        Toolbar toolbar = getToolbar();
        // Apply changes to the selected navigation item
        if (screen != null) {
            Menu menu = navigationView.getMenu();
            switch (screen) {
                case APPS_FRONT_PAGE:
                    toolbar.setTitle(R.string.apps_frontpage);
                    menu.findItem(R.id.navigation_apps)
                            .setChecked(true);
                    break;
                case APPS_TOP:
                    toolbar.setTitle(R.string.apps_top);
                    menu.findItem(R.id.navigation_top_aps)
                            .setChecked(true);
                    break;
                case TALKS_FRONT_PAGE:
                    toolbar.setTitle(R.string.talks_frontpage);
                    menu.findItem(R.id.navigation_talks)
                            .setChecked(true);
                    break;
                case TALKS_TOP:
                    toolbar.setTitle(R.string.talks_top);
                    menu.findItem(R.id.navigation_top_talks)
                            .setChecked(true);
                    break;
                case BOOKMARKS:
                    toolbar.setTitle(R.string.bookmarks);
                    menu.findItem(R.id.navigation_bookmarks)
                            .setChecked(true);
                    break;
            }
        }
        // Get the fragment if necessary
        if (fragment == null)
            fragment = currentFragment();

        // Apply to controls
        if (spinner != null) {
            // The spinner starts hidden and is shown again only if the fragment accepts its
            // selection.
            spinner.setVisibility(View.GONE);
        }
        // The else below belongs to the instanceof check, so a null or not-yet-added fragment
        // leaves the bottom bar, spinner listener and fab untouched.
        if (fragment != null && fragment.isAdded())
            if (fragment instanceof ControlsListener) {
                ControlsListener controls = (ControlsListener) fragment;
                // Clearing the animator listener first keeps the end callback installed by
                // hideBottomBar from setting the bar GONE when this fade-in ends.
                bottomBar.animate().setListener(null).alpha(1f).start();
                bottomBar.setVisibility(View.VISIBLE);

                // The old listener is dropped before the fragment checks the spinner, so a
                // previous screen's handler does not react to the new selection.
                spinner.setOnItemSelectedListener(null);
                if (controls.isSpinnerSelectionValid(spinner)) {
                    // The title is cleared so the spinner takes its place in the toolbar.
                    toolbar.setTitle(null);
                    spinner.setVisibility(View.VISIBLE);
                } else
                    spinner.setVisibility(View.GONE);

                // The previous screen's click handler is removed before the fragment sets up the
                // fab.
                fab.setOnClickListener(null);
                controls.setupFab(fab);
            } else {
                hideBottomBar();
            }
    }

    /**
     * Check if the screen if paired or not. Some screens (like the TOP in frontpage) are not "real"
     * screen but sub-screens in a flow. Return false means the screen is real and true that this
     * screen is a children of another real screen.
     *
     * @param fragmentManager The fragment manager/
     * @param index           The index of the element to check.
     * @return True if it's a pair screen (is a children of another screen) or false otherwise
     */
    private boolean isPairedScreen(FragmentManager fragmentManager, int index) {
        // Needs index >= 1 and back-stack entry names that are Screen constant names;
        // Screen.valueOf throws for any other name.
        FragmentManager.BackStackEntry entry1 = fragmentManager.getBackStackEntryAt(index);
        FragmentManager.BackStackEntry entry2 = fragmentManager.getBackStackEntryAt(index - 1);
        Screen screen1 = Screen.valueOf(entry1.getName());
        Screen screen2 = Screen.valueOf(entry2.getName());
        // Just APPS_TOP <-> APPS_FRONT_PAGE and TALKS_TOP <-> TALKS_FRONT_PAGE are valid
        // non "real" pairs of screen
        return (screen1 == APPS_TOP && screen2 == APPS_FRONT_PAGE) ||
               (screen1 == APPS_FRONT_PAGE && screen2 == APPS_TOP) ||
               (screen1 == TALKS_TOP && screen2 == TALKS_FRONT_PAGE) ||
               (screen1 == TALKS_FRONT_PAGE && screen2 == TALKS_TOP);
    }

    /**
     * optionsMenu is null until onCreateOptionsMenu runs, in which case only the drawer lock
     * changes. LOCK_MODE_LOCKED_CLOSED also stops the drawer from being swiped open.
     */
    private void setNotificationsEnabled(boolean enabled) {
        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.action_notifications);
            if (item != null)
                item.setVisible(enabled);
        }
        if (enabled) {
            notificationsDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            notificationsDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Runs on every onResume and again after verifySession clears the session.
     */
    private void refreshState() {
        UserPreferences preferences = Application.getPreferences();
        if (!preferences.isLoggedIn()) {
            // Without Play Services nothing is registered and no screen is shown.
            if (DeviceInfo.checkPlayServices(this)) {
                progressBar.show();
                registerDevice();
            }
        } else {
            // A disconnected user gets the notifications action hidden and the end drawer locked.
            setNotificationsEnabled(!preferences.isDisconnected());
            if (openNotificationsOnStart && !preferences.isDisconnected()) {
                openNotificationsOnStart = false;
                // Opening is posted to the drawer view so it runs on a later pass of the main
                // thread rather than during onResume.
                findViewById(R.id.drawer_layout_notifications)
                        .post(new Runnable() {
                            @Override public void run() {
                                DrawerLayout drawerLayout
                                        = (DrawerLayout) findViewById(R.id.drawer_layout_notifications);
                                drawerLayout.openDrawer(
                                        Gravity.END);
                            }
                        });
            }
            // Only the first time a screen is chosen do the top flags or the initial-screen
            // preference apply; a screen restored from saved state is just re-applied.
            if (currentScreen == null) {
                if (showTopApps) {
                    showTopApps = false;
                    showScreen(APPS_TOP);
                } else if (showTopTalks) {
                    showTopTalks = false;
                    showScreen(TALKS_TOP);
                } else {
                    showScreen(preferences.getInitialScreen());
                }
            } else {
                applyScreenState(currentScreen, null);
            }
            // Checked on every logged-in refresh; a 401 answer logs the user out.
            verifySession();
        }
    }

    /**
     * Either announces the changelog of a newly installed version or, when there is none, asks the
     * server for the latest version.
     */
    private void checkForUpdate() {

        String css;
        // The CSS passed to the changelog dialog follows night mode: light text on a dark
        // background in night mode.
        if (Application.getPreferences().isNightMode())
            css = "body {color: #eeeeee; background: #222; }\nh1 { padding-left: 1em; font-size: 1.2em; }\nul { padding-left: 1em; }";
        else
            css = "h1 { padding-left: 1em; font-size: 1.2em; }\nul { padding-left: 1em; }";
        final ChangelogDialog changelog = new ChangelogDialog(this, css);

        if (!changelog.hasNewVersion())
            new VersionCheckTask<HomeActivity>(this).execute(null, new ResultCallback<HomeActivity, Void, Version>() {
                        @Override
                        public void onSuccess(HomeActivity context, Void in, Version out) {
                            // Only a non-null number greater than 76 shows the snackbar; for
                            // example 77 shows it and 76 does not.
                            if (out != null && out.getNumber() != null && 76 < out.getNumber().intValue())
                                context.showSnackbar(R.string.new_version_avaiable, R.string.button_update, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // Opens the store page for this app's own package name.
                                        ShareIntents.openMarket(HomeActivity.this, HomeActivity.this.getPackageName());
                                    }
                                });
                        }

                        // Failures are silent, so a failed check shows nothing to the user.
                        @Override public void onError(HomeActivity context, Void in, Exception ex) {
                            // Ignore. We just could not check it this time.
                        }
                    }
            );
        else {
            // The version is marked seen right away, before the user taps the snackbar action.
            changelog.markVersionSeen();
            showActionSnackbar(R.string.new_version, R.string.see_whats_new, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    changelog.getRecentChangesDialog().show();
                }
            });
        }
    }

    /**
     * Registers the device with RegisterDeviceTask; the callbacks use the context parameter rather
     * than the enclosing instance.
     */
    private void registerDevice() {
        ResultCallback<HomeActivity, Void, Void> newDeviceListener
                = new ResultCallback<HomeActivity, Void, Void>() {
            @Override
            public void onSuccess(HomeActivity context, Void in, Void out) {
                context.progressBar.hide();
                if (context.openNotificationsOnStart && !Application.getPreferences().isDisconnected()) {
                    context.openNotificationsOnStart = false;
                    context.notificationsDrawer.openDrawer(
                            Gravity.END);
                }
                if (context.showTopApps) {
                    context.showTopApps = false;
                    context.showScreen(APPS_TOP);
                } else if (context.showTopTalks) {
                    context.showTopTalks = false;
                    context.showScreen(TALKS_TOP);
                } else {
                    // showScreen acts only when preferences report logged in, so a screen appears
                    // here only if registration left the user logged in.
                    context.showScreen(
                            Application.getPreferences().getInitialScreen());
                }
            }

            @Override
            public void onError(final HomeActivity context, Void in, Exception ex) {
                context.progressBar.hide();
                // The retry button shows the progress bar again and re-runs the whole
                // registration.
                View.OnClickListener retry = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.progressBar.show();
                        context.registerDevice();
                    }
                };
                // Network errors and missing API connections get their own messages; any other
                // exception appends its message to a generic one.
                if (ex instanceof NetworkErrorException)
                    context.showSnackbar(R.string.error_network_error, R.string.button_retry, retry);
                else if (ex instanceof ConnectException)
                    context.showSnackbar(R.string.error_network_no_api_connection, R.string.button_retry, retry);
                else
                    context.showSnackbar(getString(R.string.error_cannot_register_new_device) + " " + ex.getMessage(),
                            R.string.button_retry, retry);
            }
        };
        RegisterDeviceTask<HomeActivity> registerDeviceTask
                = new RegisterDeviceTask<HomeActivity>(this);
        registerDeviceTask.execute(null, newDeviceListener);
    }

    /**
     * Executes the task that verify if the current session is valid or not and logs out the user if
     * the server answers that the session isn't valid.
     */
    private void verifySession() {
        ResultCallback<HomeActivity, Void, Void> verifySessionListener
                = new ResultCallback<HomeActivity, Void, Void>() {
            @Override
            public void onSuccess(HomeActivity context, Void in, Void out) { }

            @Override
            public void onError(HomeActivity context, Void in, Exception ex) {
                // Only an HTTP 401 in a GoogleJsonResponseException logs the user out; other
                // errors and success leave the session as it is.
                if (ex instanceof GoogleJsonResponseException) {
                    int statusCode = ((GoogleJsonResponseException) ex).getStatusCode();
                    if (statusCode == 401) {
                        UserPreferences preferences = Application.getPreferences();
                        // The access token and user id are cleared before refreshState, so
                        // refreshState re-runs with the cleared credentials.
                        preferences.setAccessToken((String) null);
                        preferences.setUserId(null);
                        context.refreshState();
                    }
                }
            }
        };
        // Session check runs through DeviceRegistrationTask with the listener above.
        DeviceRegistrationTask<HomeActivity> registerDeviceTask
                = new DeviceRegistrationTask<HomeActivity>(this);
        registerDeviceTask.execute(null, verifySessionListener);
    }

    /**
     * Fades out the bottom bar and hides it when the animation ends.
     */
    private void hideBottomBar() {
        // The end listener stays set on the view's animator until applyScreenState clears it.
        bottomBar.animate()
                .alpha(0f)
                .setListener(new AnimatorListener() {
                    @Override public void onAnimationEnd(Animator animation) {
                        bottomBar.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Returns the current fragment in the back stack or null if there isn't
     *
     * @return The current Fragment in the backstack
     */
    private Fragment currentFragment() {
        // Fragments are looked up by the top entry's name; showScreen uses the same string for the
        // fragment tag and the back-stack entry, so they match.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;
        final int count = fm.getBackStackEntryCount();
        // Returns null when the back stack is empty or the manager reports no fragments.
        if (count > 0 && fm.getFragments() != null)
            fragment = fm.findFragmentByTag(
                    fm.getBackStackEntryAt(count - 1).getName());
        return fragment;
    }

    /*
     * ********************************************************
     * ********************** PUBLIC API **********************
     * ********************************************************
     */

    public Fragment showScreen(Screen screen) {
        // The enum name is both the fragment tag and the back-stack entry name, which
        // findTopScreenName, isPairedScreen and the back-stack listener all rely on.
        final String tag = screen.name();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        // When not logged in or the screen is already current, nothing changes except closing the
        // drawer, and the fragment found by tag (possibly null) is returned.
        if (Application.getPreferences().isLoggedIn() && screen != currentScreen) {
            currentScreen = screen;
            progressBar.hide();
            // Fragment to show not found
            if (fragment == null)
                switch (screen) {
                    case APPS_FRONT_PAGE:
                        fragment = new ApplicationsFrontPageFragment();
                        break;
                    case TALKS_FRONT_PAGE:
                        fragment = new TalksFrontPageFragment();
                        break;
                    case BOOKMARKS:
                        fragment = new BookmarksFragment();
                        break;
                    case APPS_TOP:
                        fragment = new TopFragment();
                        break;
                    case TALKS_TOP:
                        fragment = new TopPastTalksFragment();
                        break;
                    case TOP_HUNTERS:
                        fragment = new TopHuntersFragment();
                        break;
                }
            // The cast needs the fragment tagged APPS_FRONT_PAGE to be an
            // ApplicationsFrontPageFragment; the shared-apps flag switches it to date order once.
            if (screen == APPS_FRONT_PAGE && showRecentApps) {
                showRecentApps = false;
                ApplicationsFrontPageFragment appsFragment = (ApplicationsFrontPageFragment) fragment;
                appsFragment.setSortOrder(AdminEnums.SortOrder.DATE);
                appsFragment.refresh();
            }
            if (screen == TALKS_FRONT_PAGE && showRecentTalks) {
                showRecentTalks = false;
                ((TalksFrontPageFragment) fragment).refresh();
            }
            // commit is asynchronous, so a newly created fragment may not be added yet when
            // applyScreenState runs next; the back-stack listener applies the state again once the
            // transaction runs.
            fm.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(R.id.fragment_container, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
            applyScreenState(screen, fragment);
            // Re-runs onPrepareOptionsMenu so the notification items match the new screen.
            invalidateOptionsMenu();
        }
        drawerLayout.closeDrawers();
        return fragment;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // The spinner is looked up here, so setSupportActionBar must run before applyScreenState
        // uses it.
        spinner = (Spinner) toolbar.findViewById(R.id.toolbar_spinner);
    }

    /**
     * Update the notification icon in the options menu.
     *
     * @param newNotifications If the icon to show must have unread notifications or not.
     */
    public void updateNotificationIcon(boolean newNotifications) {
        // An open notifications drawer counts as seen, so the unread icon is shown only while it
        // is closed.
        boolean drawerOpen = notificationsDrawer.isDrawerOpen(Gravity
                .END);

        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.action_notifications);
            if (newNotifications && !drawerOpen) {
                // has unread notifications
                item.setIcon(R.drawable.ic_notifications_white_24dp);
            } else {
                item.setIcon(R.drawable.ic_notifications_none_white_24dp);
            }
        }
    }

    /**
     * Each intercepted notification is added to the side panel when present and marks the icon
     * unread; the result is always true.
     */
    @Override
    public boolean intercept(Notification notification) {
        if (notificationsFragment != null)
            notificationsFragment.addNotification(notification);
        updateNotificationIcon(true);
        return true; // Always ok
    }

    /**
     * Rebinds the header from preferences, shows the notification UI and refreshes the side panel
     * fragment found by id.
     */
    @Override
    public void onLoggedIn() {
        createMenuExitAnimator();
        headerBinding.setAppInfo(Application.getPreferences());
        setNotificationsEnabled(true);
        navigationView.getMenu().findItem(R.id.navigation_settings_admin).setVisible(Application.isAdmin());
        NotificationsFragment fragment = (NotificationsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.side_notifications);
        if (fragment != null)
            fragment.refresh();
    }

    /**
     * Closes the navigation and notifications drawers; used on login, logout and after opening
     * dialogs from the navigation menu.
     */
    public void createMenuExitAnimator() {
        drawerLayout.closeDrawers();
        notificationsDrawer.closeDrawers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; 2001 goes to the apps front page and 2002 to the
        // talks front page. For example, a 2001 result while on BOOKMARKS switches to
        // APPS_FRONT_PAGE, then forwards the result to that fragment.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 2001) {
                ApplicationsFrontPageFragment fragment = (ApplicationsFrontPageFragment) showScreen(HomeActivity.Screen.APPS_FRONT_PAGE);
                fragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 2002) {
                TalksFrontPageFragment fragment = (TalksFrontPageFragment) showScreen(HomeActivity.Screen.TALKS_FRONT_PAGE);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and the back press ends there.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return;
        } else if (notificationsDrawer.isDrawerOpen(Gravity.END)) {
            notificationsDrawer.closeDrawers();
            return;
        }
        final FragmentManager fm = getSupportFragmentManager();
        // With more than one entry the previous screen outside a front-page/top pair is shown;
        // with one or none the activity finishes instead of leaving an empty container.
        if (fm.getBackStackEntryCount() > 1) {
            String previous = findTopScreenName(fm);
            if (previous == null)
                supportFinishAfterTransition();
            else {
                // currentScreen is set before popping so showScreen's same-screen check matches
                // what will be visible.
                currentScreen = Screen.valueOf(previous);
                // Flag 0 keeps the named entry and pops everything above it; with duplicate names
                // the most recent matching entry is used.
                fm.popBackStack(previous, 0);
            }
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawer_menu_header:
                UserPreferences preferences = Application.getPreferences();
                // A disconnected user's header tap does nothing.
                if (!preferences.isDisconnected())
                    UserActivity.launch(this, preferences.getUserId(), headerBinding.avatarView,
                            headerBinding.nameView, headerBinding.emailView, null);
                break;
            case R.id.button_sign_in_google:
                LoginDialogs.showGoogleLoginDialog(this, false, this);
                break;
            case R.id.button_select_apps:
                showScreen(Screen.APPS_FRONT_PAGE);
                ApplicationsFrontPageFragment fragment
                        = (ApplicationsFrontPageFragment) showScreen(Screen.APPS_FRONT_PAGE);
                // A returned fragment gets its category cleared and its order reset to score.
                if (fragment != null) {
                    fragment.setCategory((AdminEnums.AppCategory) null);
                    fragment.setSortOrder(AdminEnums.SortOrder.SCORE);
                }
                break;
            case R.id.button_select_talks:
                TalksFrontPageFragment frag
                        = (TalksFrontPageFragment) showScreen(Screen.TALKS_FRONT_PAGE);
                if (frag != null) {
                    frag.setCategory((AdminEnums.TalkCategory) null);
                    frag.setOrder(AdminEnums.SortOrder.SCORE);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User sync runs only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null)
            new UserSyncTask().execute();
        connectivityReceiver = new ConnectivityReceiver();
        connectivityReceiver.setInterceptor(this);
        // A restored currentScreen makes refreshState re-apply that screen instead of choosing the
        // initial one.
        if (savedInstanceState != null)
            currentScreen = (Screen) savedInstanceState
                    .getSerializable(SAVE_EXTRA_SELECTED_FRAGMENT);

        setContentView(R.layout.activity_home);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.app_name);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        headerBinding = HeaderDrawerBinding.inflate(getLayoutInflater());
        headerBinding.signedInView.setOnClickListener(this);
        headerBinding.signInButton.setOnClickListener(this);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.addHeaderView(headerBinding.getRoot());
        navigationView.setNavigationItemSelectedListener(this);

        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.findViewById(R.id.button_select_apps)
                .setOnClickListener(this);
        bottomBar.findViewById(R.id.button_select_talks)
                .setOnClickListener(this);

        fab = (FloatingActionButton) findViewById(R.id.floating_action_button);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        TypedValue typedValue = new TypedValue();
        // The theme's primary colour attribute is resolved to paint the status bar behind the
        // drawer.
        getTheme().resolveAttribute(R.attr.apphunt_primary, typedValue, true);
        drawerLayout.setStatusBarBackgroundColor(typedValue.data);
        notificationsDrawer = (DrawerLayout) findViewById(R.id.drawer_layout_notifications);

        // Built with the navigation drawer and toolbar, but added as a listener to
        // notificationsDrawer below, so these callbacks follow the notifications drawer.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.action_notifications, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // On close the toolbar goes back to normal: spinner opaque, unread item hidden,
                // other actions except the notifications one shown at full opacity.
                spinner.setAlpha(1f);
                Menu menu = toolbar.getMenu();
                for (int i = 0, count = menu.size(); i < count; i++) {
                    MenuItem item = menu.getItem(i);
                    int id = item.getItemId();
                    if (id == R.id.action_notifications_unread)
                        item.setVisible(false);
                    else if (id != R.id.action_notifications) {
                        item.setVisible(true);
                        if (item.getIcon() != null)
                            item.getIcon().setAlpha(255);
                        else if (item.getActionView() != null)
                            item.getActionView().setAlpha(1f);
                    }
                }
                // The navigation drawer is unlocked again and the screen title and controls are
                // restored.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                applyScreenState(currentScreen, null);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // While the panel is open only the notification items stay visible, the navigation
                // drawer is locked closed, and the title names the panel.
                spinner.setVisibility(View.GONE);
                Menu menu = toolbar.getMenu();
                for (int i = 0, count = menu.size(); i < count; i++) {
                    MenuItem item = menu.getItem(i);
                    int id = item.getItemId();
                    if (id == R.id.action_notifications_unread)
                        item.setVisible(true);
                    else if (id != R.id.action_notifications) {
                        item.setVisible(false);
                    }
                }
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                toolbar.setTitle(R.string.action_notifications);
                // Opening the panel stores the current time in milliseconds as the last-seen time
                // and clears the unread icon.
                Application.getPreferences().getStorage().setLastNotificationSeen(
                        System.currentTimeMillis());
                updateNotificationIcon(false);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                Menu menu = toolbar.getMenu();
                for (int i = 0, count = menu.size(); i < count; i++) {
                    MenuItem item = menu.getItem(i);
                    int id = item.getItemId();
                    // Toolbar actions other than the two notification items fade as the drawer
                    // opens; at offset 0.5 an icon gets alpha (int)(0.5 * 255) = 127 and an action
                    // view gets alpha 0.5.
                    if (id != R.id.action_notifications && id != R.id.action_notifications_unread)
                        if (item.getIcon() != null)
                            item.getIcon().setAlpha((int) ((1 - slideOffset) * 255f));
                        else if (item.getActionView() != null)
                            item.getActionView().setAlpha(1 - slideOffset);
                }
                spinner.setAlpha(1 - slideOffset);
            }
        };
        notificationsDrawer.addDrawerListener(drawerToggle);

        FragmentManager fm = getSupportFragmentManager();
        notificationsFragment = (NotificationsFragment) fm
                .findFragmentById(R.id.side_notifications);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.center_progressbar_device_register);
        // After recreation the progress bar is hidden; refreshState shows it again if registration
        // is needed.
        if (savedInstanceState != null)
            progressBar.hide();

        // After every push or pop the top entry's screen state is applied; entries whose names are
        // not Screen constants are skipped by the caught exception.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                if (count > 0) {
                    String name = fm.getBackStackEntryAt(count - 1).getName();
                    try {
                        Screen screen = Screen.valueOf(name);
                        applyScreenState(screen, fm.findFragmentByTag(name));
                    } catch (Exception ignore) {
                        // The entry is not a screen, nothing to apply
                    }
                }
            }
        });

        Intent intent = getIntent();
        showRecentApps = intent.hasExtra(EXTRA_SHOW_RECENT_SHARED_APPS);
        showRecentTalks = intent.hasExtra(EXTRA_SHOW_RECENT_SHARED_TALKS);
        showTopApps = intent.hasExtra(EXTRA_SHOW_TOP_MONTHLY_APPS);
        showTopTalks = intent.hasExtra(EXTRA_SHOW_TOP_WEEKLY_TALKS);
        openNotificationsOnStart = intent.hasExtra(EXTRA_SHOW_NOTIFICATIONS);

        // Replaces the toggle's navigation click: it closes whichever drawer is open, otherwise
        // opens the navigation drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawers();
                else if (notificationsDrawer.isDrawerOpen(Gravity.END))
                    notificationsDrawer.closeDrawers();
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });

        // Runs on every onCreate, including recreation.
        checkForUpdate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        // Kept for setNotificationsEnabled and updateNotificationIcon, which do nothing while it
        // is null.
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean nightMode = Application.getPreferences().isNightMode();
        switch (menuItem.getItemId()) {
            case R.id.navigation_apps:
                // Screen items go through showScreen, which also closes the drawer and checks the
                // item.
                showScreen(Screen.APPS_FRONT_PAGE);
                break;
            case R.id.navigation_top_aps:
                showScreen(Screen.APPS_TOP);
                break;
            case R.id.navigation_talks:
                showScreen(Screen.TALKS_FRONT_PAGE);
                break;
            case R.id.navigation_top_talks:
                showScreen(Screen.TALKS_TOP);
                break;
            case R.id.navigation_bookmarks:
                showScreen(Screen.BOOKMARKS);
                break;
            case R.id.navigation_changelog:
                String css;
                if (nightMode)
                    css = "body {color: #eeeeee; background: #222; }\nh1 { padding-left: 1em; font-size: 1.2em; }\nul { padding-left: 1em; }";
                else
                    css = "h1 { padding-left: 1em; font-size: 1.2em; }\nul { padding-left: 1em; }";
                // The full changelog uses the same night-mode CSS choice as checkForUpdate.
                new ChangelogDialog(this, css).getFullChangelogDialog().show();
                createMenuExitAnimator();
                break;
            case R.id.navigation_community:
                Analytics.trackEvent("USER", "VISITED_COMMUNITY");
                ShareIntents.openGooglePlus(this);
                break;
            case R.id.navigation_licenses:
                // The licenses dialog shows notice summaries only and styles them for night or day
                // mode.
                new LicensesDialog.Builder(this)
                        .setShowFullLicenseText(false)
                        .setNoticesCssStyle(nightMode ?
                           "body {font-family: sans-serif;overflow-wrap: break-word; color: #eeeeee; background: #222; }\nul { padding-left: 1em; }\npre {background:#333; font-size: 90%;padding: 1.2em;white-space: pre-wrap;}" :
                           "body {font-family: sans-serif;overflow-wrap: break-word;}\nul { padding-left: 1em; }\npre {background:#eeeeee; font-size: 90%;padding: 1.2em;white-space: pre-wrap;}")
                        .setTitle(R.string.licenses)
                        .setNotices(R.raw.notices)
                        .build()
                        .show();
                createMenuExitAnimator();
                break;
            case R.id.navigation_send_feedback:
                Analytics.trackEvent("USER", "SEND_FEEDBACK");
                ShareIntents.sendFeedback(this);
                break;
            case R.id.navigation_settings:
                SettingsActivity.launch(this);
                break;
            case R.id.navigation_settings_admin:
                // The admin screen opens only if the user is still an admin, even when the item is
                // visible.
                if (Application.isAdmin())
                    AdminActivity.start(this);
                break;
            case R.id.navigation_terms_and_conditions:
                Analytics.trackEvent("USER", "VISITED_TERMS");
                WebViewActivity.start(this, getString(R.string.url_terms_conditions), getString(R.string.activity_about));
                break;
        }
        // Returning false keeps NavigationView from marking the tapped item; applyScreenState sets
        // the checked item instead.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case R.id.action_notifications:
                // The toolbar notifications action toggles the end drawer.
                runEnterAnimation();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the navigation drawer is closed here; the receiver registered in onResume is
        // released.
        drawerLayout.closeDrawers();
        connectivityReceiver.unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle indicator once the drawer state has been restored.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after each invalidateOptionsMenu; the unread item stays hidden until the
        // notifications drawer opens.
        menu.findItem(R.id.action_notifications).setVisible(!Application.getPreferences().isDisconnected());
        menu.findItem(R.id.action_notifications_unread).setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause.
        connectivityReceiver.register(this);
        refreshState();
        headerBinding.setAppInfo(Application.getPreferences());
        navigationView.getMenu().findItem(R.id.navigation_settings_admin).setVisible(Application.isAdmin());

        // When the theme this activity was created with differs from the preferred theme,
        // AppHuntActivity is started and this activity finishes.
        if (theme != Application.getPreferences().getTheme()) {
            startActivity(new Intent(this, AppHuntActivity.class));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentScreen may be null here; onCreate then restores null and the initial screen is
        // chosen again.
        outState.putSerializable(SAVE_EXTRA_SELECTED_FRAGMENT, currentScreen);
    }

    /**
     * Reports whether the notifications drawer is open.
     */
    public boolean getContainerView() {
        return notificationsDrawer.isDrawerOpen(Gravity.END);
    }

    @Override
    public void onLoggedOut() {
        // Reverses onLoggedIn: closes the drawers, rebinds the header, hides the notification UI
        // and hides the admin item.
        createMenuExitAnimator();
        headerBinding.setAppInfo(Application.getPreferences());
        setNotificationsEnabled(false);
        navigationView.getMenu().findItem(R.id.navigation_settings_admin).setVisible(false);
    }

    /**
     * Toggles the end-side notifications drawer.
     */
    public void runEnterAnimation() {
        if (notificationsDrawer.isDrawerOpen(Gravity.END))
            notificationsDrawer.closeDrawer(Gravity.END);
        else
            notificationsDrawer.openDrawer(Gravity.END);
    }

    /*
     * ********************************************************
     * ******************** PUBLIC MODELS *********************
     * ********************************************************
     */

    public enum Screen { APPS_FRONT_PAGE, APPS_TOP, TALKS_FRONT_PAGE, TALKS_TOP, TOP_HUNTERS, BOOKMARKS }

}
