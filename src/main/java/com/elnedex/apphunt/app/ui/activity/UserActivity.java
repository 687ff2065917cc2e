/*
 * Shows a user's profile split into seven sections: shared apps, shared talks, comments, voted
 * apps, voted talks, following and followers. When the layout has a section title view,
 * showSection swaps the matching fragment into a container and retitles it, and the chosen section
 * survives recreation through saved state. Without that view, each section opens its own activity
 * instead. launch checks the user id and starts the day or night class with up to four
 * shared-element views.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.fragment.UserAppsSharesFragment;
import com.elnedex.apphunt.app.ui.fragment.UserAppsVotesFragment;
import com.elnedex.apphunt.app.ui.fragment.UserCommentsFragment;
import com.elnedex.apphunt.app.ui.fragment.UserFollowersFragment;
import com.elnedex.apphunt.app.ui.fragment.UserFollowingFragment;
import com.elnedex.apphunt.app.ui.fragment.UserTalksSharesFragment;
import com.elnedex.apphunt.app.ui.fragment.UserTalksVotesFragment;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends AppIndexActivity {

    /**
     * Section names double as fragment tags in showSection and are kept in saved state as
     * Serializable enums, which are stored by name. Renaming a constant therefore stops a saved
     * section from being restored.
     */
    public enum UserSection {
        SHARED_APPS, SHARED_TALKS, COMMENTS, VOTED_APPS, VOTED_TALKS, FOLLOWING, FOLLOWERS
    }

    /**
     * Section currently shown in the container. It stays null until the first in-place showSection
     * and is never set in the activity-launching mode, so null is what gets saved then.
     */
    private UserSection selectedSection;
    /**
     * Set in onCreate and non-null only when the layout has fragment_title; that alone decides
     * which mode showSection uses.
     */
    private TextView title;

    public static void launch(BaseActivity activity, Long userId, ImageView userImage, TextView userName,
                              TextView userTagline, View cardView) {
        // A null, zero or negative id logs a Throwable and starts nothing.
        if (userId == null || userId <= 0) {
            Analytics.logException(new Throwable("UserActivity with user id: " + userId));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_USER_ID", userId);

        // Up to four views are shared, each only when it is passed non-null, under fixed
        // transition names.
        List<Pair<View, String>> sharedViews = new ArrayList<>();
        if (userImage != null) {
            sharedViews.add(new Pair<View, String>(userImage, "user_image"));
        }
        if (userName != null) {
            sharedViews.add(new Pair<View, String>(userName, "user_name"));
        }
        if (userTagline != null) {
            sharedViews.add(new Pair<View, String>(userTagline, "user_tagline"));
        }
        if (cardView != null) {
            sharedViews.add(new Pair<View, String>(cardView, "card_view"));
        }

        Class<? extends BaseActivity> activityClass;
        // When the night-mode preference is on, the empty UserActivityNight subclass is started
        // instead.
        if (Application.getPreferences().isNightMode()) {
            activityClass = UserActivityNight.class;
        } else {
            activityClass = UserActivity.class;
        }

        BaseActivity.launchActivity(activity, activityClass, sharedViews, bundle, null);
    }

    /**
     * Works in place when title exists, and otherwise starts one activity per section. user is
     * read only in the second mode, to pass its name on; a null user passes a null name.
     */
    public void showSection(UserSection section, HuntUser user) {
        if (title != null) {
            // Choosing the section already shown does nothing, so no transaction or retitle
            // repeats. For example, showSection(COMMENTS, u) after SHARED_APPS swaps in the
            // comments fragment, and a second COMMENTS call returns at once.
            if (section != selectedSection) {
                selectedSection = section;

                String sectionName = section.name();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A fragment already held under the section's tag, such as one the manager
                // restored after recreation, is reused instead of a new one being built.
                Fragment fragment = fragmentManager.findFragmentByTag(sectionName);
                if (fragment == null) {
                    switch (section) {
                        case SHARED_APPS:
                            fragment = new UserAppsSharesFragment();
                            break;
                        case VOTED_APPS:
                            fragment = new UserAppsVotesFragment();
                            break;
                        case COMMENTS:
                            fragment = new UserCommentsFragment();
                            break;
                        case SHARED_TALKS:
                            fragment = new UserTalksSharesFragment();
                            break;
                        case VOTED_TALKS:
                            fragment = new UserTalksVotesFragment();
                            break;
                        case FOLLOWING:
                            fragment = new UserFollowingFragment();
                            break;
                        case FOLLOWERS:
                            fragment = new UserFollowersFragment();
                            break;
                    }
                }
                // Using the section name as the tag on replace is what lets the lookup above find
                // this fragment later.
                fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R
                        .anim.fade_out).replace(R.id.fragment_container, fragment, sectionName).commit();

                switch (section) {
                    case SHARED_APPS:
                        title.setText(R.string.user_apps_shared);
                        break;
                    case VOTED_APPS:
                        title.setText(R.string.user_apps_voted);
                        break;
                    case COMMENTS:
                        title.setText(R.string.comments);
                        break;
                    case SHARED_TALKS:
                        title.setText(R.string.user_talks_shared);
                        break;
                    case VOTED_TALKS:
                        title.setText(R.string.user_talks_voted);
                        break;
                    case FOLLOWING:
                        title.setText(R.string.following);
                        break;
                    case FOLLOWERS:
                        title.setText(R.string.followers);
                        break;
                }
            }
        } else {
            // A missing extra gives user id 0, which is passed unchanged to the section's
            // activity.
            long userId = getIntent().getLongExtra("EXTRA_USER_ID", 0);
            String overrideUserName = null;
            if (user != null) {
                overrideUserName = user.getName();
            }

            switch (section) {
                case SHARED_APPS:
                    UserAppsSharedActivity.start(this, userId, overrideUserName);
                    break;
                case VOTED_APPS:
                    UserAppsVotedActivity.start(this, userId, overrideUserName);
                    break;
                case COMMENTS:
                    UserCommentsActivity.start(this, userId, overrideUserName);
                    break;
                case SHARED_TALKS:
                    UserTalksSharedActivity.start(this, userId, overrideUserName);
                    break;
                case VOTED_TALKS:
                    UserTalksVotedActivity.start(this, userId, overrideUserName);
                    break;
                case FOLLOWING:
                    UserFollowingActivity.start(this, userId, overrideUserName);
                    break;
                case FOLLOWERS:
                    UserFollowersActivity.start(this, userId, overrideUserName);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // A restored section is shown again below; its fragment restored by the manager is
        // reused through its tag.
        UserSection restoredSection = null;
        if (savedInstanceState != null) {
            // The value is whatever onSaveInstanceState stored, which may be null.
            restoredSection = (UserSection) savedInstanceState.getSerializable("SAVE_EXTRA_SELECTED_FRAGMENT");
        }

        // In the activity-launching layout nothing is shown here; sections open only when a caller
        // invokes showSection.
        title = (TextView) findViewById(R.id.fragment_title);
        if (title != null) {
            // SHARED_APPS is the default when nothing was restored. selectedSection is still null
            // at this point, so showSection always goes ahead with the swap.
            showSection(restoredSection != null ? restoredSection : UserSection.SHARED_APPS, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored even when null; onCreate treats null as nothing to restore and falls back to
        // SHARED_APPS.
        outState.putSerializable("SAVE_EXTRA_SELECTED_FRAGMENT", selectedSection);
    }

}
