/*
 * Shows one application entry and, on phones, ties its comment list, comment input and entry
 * header together so they react to scrolling. The entry id arrives either as a long extra set by
 * startApplicationActivity or as the last path segment of a link's data. getTalkId reads the id in
 * that order, and onResume uses it to mark that entry's notifications as read.
 * createMenuExitAnimator does the scroll wiring after layout, and both showComments and onStart2
 * call it. The wiring is skipped on tablets, because onCreate sets appCommentsContainer only on
 * phones.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.FragmentCommentsBinding2;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui.callback.HeaderScrollListener;
import com.elnedex.apphunt.app.ui.fragment.AppCommentsFragment;
import com.elnedex.apphunt.app.ui.fragment.AppFragment;
import com.elnedex.apphunt.app.ui.fragment.PostCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplicationActivity extends AppIndexActivity {
    /**
     * Key of the long extra holding the entry id. ApplicationVotersActivity writes the same
     * literal string for its own id extra.
     */
    public static final String EXTRA_TALK_ID = "EXTRA_TALK_ID";
    /**
     * Shared-element transition names that startApplicationActivity pairs with the caller's views
     * when it launches this screen.
     */
    public static final String TRANSITION_APP_IMAGE = "app_image";
    public static final String TRANSITION_APP_NAME = "app_name";
    public static final String TRANSITION_APP_DESCRIPTION = "app_description";
    public static final String TRANSITION_USER_IMAGE = "user_image";

    /**
     * Set in onCreate only when the device is not a tablet. It stays null on tablets, so
     * createMenuExitAnimator posts no wiring there.
     */
    @Nullable private View appCommentsContainer;
    /**
     * Created once, on the first posted run of createMenuExitAnimator. Later runs only refresh its
     * heights, so the recycler never receives a second copy of the listener.
     */
    @Nullable private HeaderScrollListener commentsScrollListener;

    /**
     * Starts the screen only for a positive id. A null, zero or negative id is logged through
     * Analytics and nothing is launched. Each non-null view joins the transition under its own
     * name, and null views are left out. For example, passing only appImage and appName gives a
     * two-pair transition. The night-mode preference picks the night subclass, and the id travels
     * in the extras.
     */
    public static void startApplicationActivity(@NonNull BaseActivity activity, @Nullable Long talkId,
                                                @Nullable ImageView appImage, @Nullable TextView appName,
                                                @Nullable TextView appDescription, @Nullable ImageView userImage) {
        if (talkId != null && talkId > 0) {
            Bundle extras = new Bundle();
            extras.putLong(EXTRA_TALK_ID, talkId);
            List<Pair<View, String>> pairs = new ArrayList<>();
            if (appImage != null) {
                pairs.add(new Pair<View, String>(appImage, TRANSITION_APP_IMAGE));
            }
            if (appName != null) {
                pairs.add(new Pair<View, String>(appName, TRANSITION_APP_NAME));
            }
            if (appDescription != null) {
                pairs.add(new Pair<View, String>(appDescription, TRANSITION_APP_DESCRIPTION));
            }
            if (userImage != null) {
                pairs.add(new Pair<View, String>(userImage, TRANSITION_USER_IMAGE));
            }
            if (Application.getPreferences().isNightMode()) {
                BaseActivity.launchActivity(activity, ApplicationActivityNight.class, pairs, extras, null);
            } else {
                BaseActivity.launchActivity(activity, ApplicationActivity.class, pairs, extras, null);
            }
        } else {
            Analytics.logError(new Throwable("ApplicationActivity with appEntry id: " + talkId));
        }
    }

    /**
     * The extra wins whenever it is present, even if it holds 0. Otherwise the last path segment
     * of the intent's data is parsed, so a link ending in "/42" gives 42. A missing data URI
     * leaves 0. A non-numeric or null segment makes Long.parseLong throw NumberFormatException,
     * which is printed and swallowed, so the result is 0.
     */
    public static long getTalkId(@NonNull FragmentActivity activity) {
        long id = 0L;
        Intent intent = activity.getIntent();
        if (intent.hasExtra(EXTRA_TALK_ID)) {
            id = intent.getLongExtra(EXTRA_TALK_ID, 0L);
        } else {
            Uri appLinkData = intent.getData();
            if (appLinkData != null) {
                String lastPathSegment = appLinkData.getLastPathSegment();
                try {
                    id = Long.parseLong(lastPathSegment);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return id;
    }

    /**
     * Returns the comments fragment found by id, which is null if the layout has none. The wiring
     * is posted to the container's queue, so it runs after layout, when getHeight gives a real
     * value.
     */
    @Nullable
    private AppCommentsFragment createMenuExitAnimator() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final AppCommentsFragment commentsFragment = (AppCommentsFragment)
                fragmentManager.findFragmentById(R.id.comments_fragment);
        if (appCommentsContainer != null) {
            // wait for the layout so the container height is known
            appCommentsContainer.post(new Runnable() {
                @Override
                public void run() {
                    PostCommentFragment postFragment = (PostCommentFragment)
                            fragmentManager.findFragmentById(R.id.post_comments_fragment);
                    AppFragment appFragment = (AppFragment)
                            fragmentManager.findFragmentById(R.id.app_fragment);
                    FragmentCommentsBinding2 commentsBinding = commentsFragment.getBinding();
                    RecyclerView commentsRecycler = commentsBinding.commentsRecycler;
                    View bottomDivider = commentsBinding.bottomDivider;
                    FrameLayout appPostRoot = postFragment.getBinding().root;
                    FrameLayout postInputLayout = postFragment.getBinding().bottomContainer;
                    RelativeLayout appRoot = appFragment.getBinding().appData.appRoot;
                    // On the first run the divider is hidden and pushed down by the container's
                    // full height. Every later run only asks the existing listener to recompute
                    // its sizes.
                    if (commentsScrollListener == null) {
                        commentsScrollListener = new HeaderScrollListener(appCommentsContainer, appRoot,
                                bottomDivider, appPostRoot, postInputLayout, commentsFragment);
                        commentsRecycler.addOnScrollListener(commentsScrollListener);
                        bottomDivider.setVisibility(View.GONE);
                        bottomDivider.setTranslationY(appCommentsContainer.getHeight());
                    } else {
                        commentsScrollListener.updateHeights();
                    }
                }
            });
        }
        return commentsFragment;
    }

    /**
     * Always runs the scroll wiring. The comment list is passed on only when the entry, the
     * fragment and the entry's comments are all non-null.
     */
    public void showComments(@Nullable ApplicationEntry applicationEntry) {
        AppCommentsFragment commentsFragment = createMenuExitAnimator();
        if (applicationEntry != null && commentsFragment != null && applicationEntry.getComments() != null) {
            commentsFragment.setPosition(applicationEntry.getComments());
        }
    }

    /**
     * Re-runs the wiring without passing any data, for instance after the layout changes.
     */
    public void onStart2() {
        createMenuExitAnimator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // On phones the comments fragment and the post fragment get references to each other. The
        // header padding comes from a dimension resource, and the divider starts translated by
        // that same padding, so it sits below the header before the first scroll.
        if (!DeviceInfo.isTablet(this)) {
            appCommentsContainer = findViewById(R.id.app_comments_container);
            final FragmentManager fragmentManager = getSupportFragmentManager();
            AppCommentsFragment commentsFragment = (AppCommentsFragment)
                    fragmentManager.findFragmentById(R.id.comments_fragment);
            PostCommentFragment postFragment = (PostCommentFragment)
                    fragmentManager.findFragmentById(R.id.post_comments_fragment);
            commentsFragment.setPostFragment(postFragment);
            postFragment.setCommentsFragment(commentsFragment);
            int height = getResources().getDimensionPixelSize(R.dimen.space_apps_comments_header_padding);
            commentsFragment.setHeaderPadding(height);
            commentsFragment.getBinding().bottomDivider.setTranslationY(height);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen("APPLICATION");
        // mark the notifications of this entry as read
        new AsyncTask<Long, Void, Void>() {
            @Override
            protected Void doInBackground(Long... ids) {
                // The update runs off the main thread because a ContentResolver call may reach the
                // database. The id comes from the extra or, failing that, from the link data. When
                // neither gives an id the argument is "0", which matches only rows whose entry id is 0.
                ContentResolver contentResolver = getContentResolver();
                ContentValues values = new ContentValues();
                values.put("notification_read", true);
                String where = "notification_application_entry_id=?";
                String[] args = new String[]{ids[0].toString()};
                contentResolver.update(DataProvider.getNotificationUri(), values, where, args);
                return null;
            }
        }.execute(getTalkId(ApplicationActivity.this));
    }
}
