/*
 * Hosts the admin area: a screen of section buttons where a tap swaps the matching admin fragment
 * into a container and hides the buttons until back is pressed. Each button id in onClick maps to
 * an AdminSection value, and showFragment maps that value to a fragment class, tagging the
 * fragment with the value's name so an existing instance can be found again. onBackPressed undoes
 * one showFragment by popping the back stack and showing the buttons again. The static starters
 * can add a user-id extra, so that onCreate opens the per-user email or notification section
 * directly instead of waiting for a tap.
 */
package com.elnedex.apphunt.app.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.fragment.AdminNotificationFragment;
import com.elnedex.apphunt.app.admin.fragment.AdminShareAppFragment;
import com.elnedex.apphunt.app.admin.fragment.AdminStatsFragment;
import com.elnedex.apphunt.app.admin.fragment.AdminVersionsFragment;
import com.elnedex.apphunt.app.admin.fragment.AdminsFragment;
import com.elnedex.apphunt.app.admin.fragment.ApplicationEntrySuggestionsFragment;
import com.elnedex.apphunt.app.admin.fragment.AppUserRelationshipFragment;
import com.elnedex.apphunt.app.admin.fragment.CommentListFragment;
import com.elnedex.apphunt.app.admin.fragment.EditorFragment;
import com.elnedex.apphunt.app.admin.fragment.EmailUserFragment;
import com.elnedex.apphunt.app.admin.fragment.FlaggedAppFragment2;
import com.elnedex.apphunt.app.admin.fragment.FlaggedCommentsFragment;
import com.elnedex.apphunt.app.admin.fragment.FlaggedTalkFragment2;
import com.elnedex.apphunt.app.admin.fragment.FlaggedUserFragment2;
import com.elnedex.apphunt.app.admin.fragment.PurchaseAdminFragment;
import com.elnedex.apphunt.app.admin.fragment.SendEmailFragment;
import com.elnedex.apphunt.app.admin.fragment.SendNotificationFragment;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;

public class AdminActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys whose value is a user id, but this activity only tests whether a key is present,
     * so the key alone chooses the section opened at start.
     */
    private static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    private static final String EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION";

    /**
     * Starts with no extra, so onCreate shows only the section buttons.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AdminActivity.class));
    }

    /**
     * Stores the user id as a long extra; in onCreate its presence leads to the EMAIL_USER_ID
     * section, and this class never reads the value itself.
     */
    public static void startWithEmail(Context context, long userId) {
        Intent intent = new Intent(context, AdminActivity.class);
        intent.putExtra(EXTRA_EMAIL, userId);
        context.startActivity(intent);
    }

    /**
     * Works like startWithEmail but uses EXTRA_NOTIFICATION, which leads to NOTIFICATIONS_USER_ID.
     */
    public static void startWithNotification(Context context, long userId) {
        Intent intent = new Intent(context, AdminActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION, userId);
        context.startActivity(intent);
    }

    /**
     * Shows one section: it looks for a fragment the manager already holds under the section's
     * name, builds a new one only if none is found, then replaces the container's content and
     * records a back stack entry under the same tag.
     */
    private void showFragment(AdminSection adminSection) {
        String tag = adminSection.name();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If the manager still knows a fragment with this tag, that instance is reused instead of
        // a new one.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Every AdminSection value has a case here; an enum value added without a case would
            // leave fragment null when it reaches replace.
            switch (adminSection) {
                case FLAGGED_APPS:
                    fragment = new FlaggedAppFragment2();
                    break;
                case FLAGGED_USERS:
                    fragment = new FlaggedUserFragment2();
                    break;
                case FLAGGED_TALKS:
                    fragment = new FlaggedTalkFragment2();
                    break;
                case SHARE_APP:
                    fragment = new AdminShareAppFragment();
                    break;
                case RELATIONSHIPS:
                    fragment = new AppUserRelationshipFragment();
                    break;
                case DOWN_VOTED_COMMENTS:
                    fragment = new FlaggedCommentsFragment();
                    break;
                case LATEST_COMMENTS:
                    fragment = new CommentListFragment();
                    break;
                case EMAIL:
                    fragment = new SendEmailFragment();
                    break;
                case NOTIFICATIONS:
                    fragment = new SendNotificationFragment();
                    break;
                case EDITORS:
                    fragment = new EditorFragment();
                    break;
                case ADMINS:
                    fragment = new AdminsFragment();
                    break;
                case VERSIONS:
                    fragment = new AdminVersionsFragment();
                    break;
                case STATS:
                    fragment = new AdminStatsFragment();
                    break;
                case EMAIL_USER_ID:
                    fragment = new EmailUserFragment();
                    break;
                case NOTIFICATIONS_USER_ID:
                    fragment = new AdminNotificationFragment();
                    break;
                case SUGGESTIONS:
                    fragment = new ApplicationEntrySuggestionsFragment();
                    break;
                case PURCHASES:
                    fragment = new PurchaseAdminFragment();
                    break;
            }
        }
        // replace removes whatever is in fragment_container and adds this fragment, and
        // addToBackStack lets onBackPressed reverse that; commit is asynchronous, so the fragment
        // appears after this method returns.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

        // The buttons and the fragment share the screen, so the buttons are hidden while a section
        // is open and made visible again in onBackPressed.
        findViewById(R.id.buttons_container).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each showFragment adds one back stack entry, so one back press closes the open section
        // and brings back the buttons. With no entry left, the activity closes as usual. Example:
        // open STATS, then press back; the stack goes from 1 entry to 0 and the button list shows
        // again.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            findViewById(R.id.buttons_container).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes the fourteen buttons registered in onCreate to their sections. SHARE_APP,
     * EMAIL_USER_ID and NOTIFICATIONS_USER_ID have no button here; the last two are opened only
     * from the intent in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_admin_editors:
                showFragment(AdminSection.EDITORS);
                break;
            case R.id.button_admin_admins:
                showFragment(AdminSection.ADMINS);
                break;
            case R.id.button_admin_flagged_talks:
                showFragment(AdminSection.FLAGGED_TALKS);
                break;
            case R.id.button_admin_flagged_users:
                showFragment(AdminSection.FLAGGED_USERS);
                break;
            case R.id.button_admin_flagged_apps:
                showFragment(AdminSection.FLAGGED_APPS);
                break;
            case R.id.button_admin_down_voted_comments:
                showFragment(AdminSection.DOWN_VOTED_COMMENTS);
                break;
            case R.id.button_admin_email:
                showFragment(AdminSection.EMAIL);
                break;
            case R.id.button_admin_notification:
                showFragment(AdminSection.NOTIFICATIONS);
                break;
            case R.id.button_admin_versions:
                showFragment(AdminSection.VERSIONS);
                break;
            case R.id.button_admin_stats:
                showFragment(AdminSection.STATS);
                break;
            case R.id.button_admin_latest_comments:
                showFragment(AdminSection.LATEST_COMMENTS);
                break;
            case R.id.button_admin_user_app_relationship:
                showFragment(AdminSection.RELATIONSHIPS);
                break;
            case R.id.button_admin_suggestions:
                showFragment(AdminSection.SUGGESTIONS);
                break;
            case R.id.button_admin_purchases:
                showFragment(AdminSection.PURCHASES);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.admin_activity_admin);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This is not null, because setSupportActionBar has just installed the toolbar as the
        // action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_admin);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Each button listed here also needs a case in onClick, or its tap does nothing.
        findViewById(R.id.button_admin_user_app_relationship).setOnClickListener(this);
        findViewById(R.id.button_admin_flagged_apps).setOnClickListener(this);
        findViewById(R.id.button_admin_flagged_users).setOnClickListener(this);
        findViewById(R.id.button_admin_flagged_talks).setOnClickListener(this);
        findViewById(R.id.button_admin_down_voted_comments).setOnClickListener(this);
        findViewById(R.id.button_admin_latest_comments).setOnClickListener(this);
        findViewById(R.id.button_admin_email).setOnClickListener(this);
        findViewById(R.id.button_admin_notification).setOnClickListener(this);
        findViewById(R.id.button_admin_editors).setOnClickListener(this);
        findViewById(R.id.button_admin_admins).setOnClickListener(this);
        findViewById(R.id.button_admin_versions).setOnClickListener(this);
        findViewById(R.id.button_admin_stats).setOnClickListener(this);
        findViewById(R.id.button_admin_suggestions).setOnClickListener(this);
        findViewById(R.id.button_admin_purchases).setOnClickListener(this);

        // Only one section opens. When both extras are present the email section wins, because it
        // is checked first.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_EMAIL)) {
            showFragment(AdminSection.EMAIL_USER_ID);
        } else if (intent.hasExtra(EXTRA_NOTIFICATION)) {
            showFragment(AdminSection.NOTIFICATIONS_USER_ID);
        }
    }

    /**
     * Each value's name() is also the fragment tag and back stack name used in showFragment, so
     * renaming a value changes that tag.
     */
    enum AdminSection {
        SHARE_APP,
        RELATIONSHIPS,
        FLAGGED_APPS,
        FLAGGED_USERS,
        FLAGGED_TALKS,
        DOWN_VOTED_COMMENTS,
        LATEST_COMMENTS,
        EMAIL,
        NOTIFICATIONS,
        EMAIL_USER_ID,
        NOTIFICATIONS_USER_ID,
        ADMINS,
        EDITORS,
        VERSIONS,
        STATS,
        SUGGESTIONS,
        PURCHASES
    }
}
