/*
 * Base for the app's activities: applies the user's chosen theme in onCreate, ties lifecycle
 * events to RequestManager, and offers shared helpers for snackbars, progress dialogs, launches
 * with shared-element transitions, and toolbar menu-icon animation. onCreate sets the theme, arms
 * the one-time enter animation and snapshots preferences.isAds() into darkTheme. onResume
 * recreates the activity when that value has changed; otherwise it plays the pending enter
 * animation, built from the menu-icon animator and the visible BaseFragments' animators. The menu
 * animators read the toolbar stored by setSupportActionBar, so that call has to come first.
 * Snackbars attach to the view with id container, and every helper does nothing when it is absent.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.UserPreferences.Theme;
import com.elnedex.apphunt.app.api.ApiErrors;
import com.elnedex.apphunt.app.prefs.AdsSettings;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.request.RequestManager;
import com.elnedex.apphunt.app.ui.dialog.ProgressDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base class.
 */
public abstract class BaseActivity extends AppCompatActivity implements Labeled {

    /**
     * Tag under which showProgress adds, and dismissProgress looks up, the progress dialog.
     */
    private static final String TAG_PROGRESS = "TAG_PROGRESS";
    /**
     * Set in onCreate from preferences; it stays null for a BillingActivity because the theme
     * switch is skipped for it.
     */
    protected Theme theme;

    /**
     * Armed when the activity is created without saved state; runEnterAnimation clears it so the
     * enter animation plays at most once per creation.
     */
    private boolean enterAnimationPending;
    /**
     * Stored by setSupportActionBar; getToolbar and both menu animators read it.
     */
    private Toolbar toolbar;
    /**
     * Snapshot of preferences.isAds() taken in onCreate, true when preferences are null. onResume
     * compares it with the current value to decide on recreate(), and it also gates the ad-blocker
     * dialog.
     */
    private boolean darkTheme;


    static {
        // Compat delegate flag, only set before API 23
        if (Build.VERSION.SDK_INT < 23) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

    }

    /**
     * Restyles the snackbar's own view and returns the same instance. In a HomeActivity the
     * background takes the primary-light attribute in night mode and the primary-dark attribute
     * otherwise, and the message and action text turn white. In any other activity only night mode
     * changes anything: a light grey background and dark message text, with the action colour left
     * alone.
     */
    private Snackbar styleSnackbar(Snackbar snackbar) {
        boolean isNightMode = Application.getPreferences().isNightMode();

        if (this instanceof HomeActivity) {

            View view = snackbar.getView();

            TypedArray a = getTheme().obtainStyledAttributes(new int[]{
                    isNightMode ? R.attr.apphunt_primaryLight : R.attr.apphunt_primaryDark
            });

            // Resolved resource id, or 0 when the theme lacks the attribute; the TypedArray is
            // recycled straight after, since nothing else reads it.
            int apphunt_primaryDark = a.getResourceId(0, 0);
            a.recycle();

            view.setBackgroundResource(apphunt_primaryDark);

            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this, R.color.white));
            ((TextView) view.findViewById(R.id.snackbar_action)).setTextColor(ContextCompat.getColor(this, R.color.white));

        } else {
            if (isNightMode) {
                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_light));
                ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this, R.color.black_light));
            }
        }
        return snackbar;
    }

    /**
     * Common code to initiate an activity from another activity.
     *
     * @param activity       the base activity
     * @param activityClass  the next activity class
     * @param sharedElements the shared elements to be transitioned on Lollipop
     * @param extras         intent extras
     * @param requestCode    request code for a result, or null to start without one
     */
    protected static void launchActivity(AppCompatActivity activity, Class<? extends BaseActivity> activityClass,
                                         List<Pair<View, String>> sharedElements,
                                         Bundle extras, Integer requestCode) {
        Intent intent = new Intent(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }

        // A HomeActivity whose getContainerView() returns false marks the intent, and the started
        // activity's enter and exit animator sets then add the menu-icon animator.
        if (activity instanceof HomeActivity && !((HomeActivity) activity).getContainerView()) {
            intent.putExtra("EXTRA_MENU_BUTTON_ANIMATION", true);
        }

        // Scene transitions are used only on Lollipop and above with the animations preference on;
        // otherwise the intent starts without an options bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Application.getPreferences().isAnimations()) {
            View decorView = activity.getWindow().getDecorView();
            // A null list is replaced so the app bar and toolbar can still be shared; a supplied
            // list is appended to directly.
            if (sharedElements == null) {
                sharedElements = new ArrayList<>();
            }
            View appbarLayout = decorView.findViewById(R.id.app_bar);
            if (appbarLayout != null) {
                // Each view is paired with its own transition name, so the target layout must give
                // its matching views the same names for them to animate across.
                sharedElements.add(new Pair<>(appbarLayout, appbarLayout.getTransitionName()));
            }
            View toolbar = decorView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                sharedElements.add(new Pair<>(toolbar, toolbar.getTransitionName()));
            }

            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity,
                    sharedElements.toArray(new Pair[sharedElements.size()]));
            Bundle bundle = activityOptions.toBundle();
            // A non-null request code starts for a result, which comes back through
            // onActivityResult; null starts a plain launch.
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode, bundle);
            } else {
                activity.startActivity(intent, bundle);
            }
        } else {
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    private ValueAnimator createMenuEnterAnimator() {
        // The animation drives the navigation icon, so it is swapped for a DrawerArrowDrawable first
        // if it is something else. The toolbar must already have been set through
        // setSupportActionBar(Toolbar).
        if (!(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable)) {
            DrawerArrowDrawable backDrawable = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(backDrawable);
        }
        // Animates the drawable's progress from 0 to 1 over the medium animation time. Each frame
        // reads the navigation icon again, so the update reaches whatever drawable is set then and
        // skips a null icon.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                DrawerArrowDrawable backDrawable = (DrawerArrowDrawable) toolbar.getNavigationIcon();
                if (backDrawable != null) {
                    backDrawable.setProgress((float) valueAnimator.getAnimatedValue());
                }
            }
        });
        animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return animator;
    }

    /**
     * Reverse of the enter animator: progress runs from 1 to 0 over the short animation time, for
     * use in createExitAnimatorSet.
     */
    private ValueAnimator createMenuExitAnimator() {
        if (!(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable)) {
            DrawerArrowDrawable backDrawable = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(backDrawable);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                DrawerArrowDrawable backDrawable = (DrawerArrowDrawable) toolbar.getNavigationIcon();
                if (backDrawable != null) {
                    backDrawable.setProgress((float) valueAnimator.getAnimatedValue());
                }
            }
        });
        animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animator;
    }

    /**
     * Host view for every snackbar; null when the layout has no container id.
     */
    private View getContainerView() {
        return findViewById(R.id.container);
    }

    /**
     * Runs from onResume. With animations turned off the flag stays set, so the animation can
     * still play on a later resume once they are turned on.
     */
    private void runEnterAnimation() {
        if (enterAnimationPending && Application.getPreferences().isAnimations()) {
            AnimatorSet animatorSet = createEnterAnimatorSet();
            // Cleared before starting, so a failed start is logged once and not retried on each
            // resume.
            enterAnimationPending = false;
            if (animatorSet != null) {
                try {
                    animatorSet.start();
                } catch (Exception e) {
                    // Log animation failures instead of crashing
                    Analytics.logException(e);
                }
            }
        }
    }

    /**
     * Shows a snackbar for the specified message resource.
     *
     * @param messageRes resource for the message to be shown.
     */
    public void showSnackbar(int messageRes) {
        // Every snackbar helper follows this pattern: without a container nothing is shown,
        // otherwise the snackbar is built, styled and shown.
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(Snackbar.make(container, messageRes, Snackbar.LENGTH_LONG));

            snackbar.show();
        }
    }

    /**
     * Shows a snackbar with an action for the specified message resource.
     *
     * @param messageRes     resource for the message to be shown.
     * @param actionLabelRes the resource for the action to be shown.
     * @param listener       the action listener
     */
    public void showSnackbar(int messageRes, int actionLabelRes, View.OnClickListener listener) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar =
                    styleSnackbar(Snackbar.make(container, messageRes, Snackbar.LENGTH_LONG)
                            .setAction(actionLabelRes, listener));
            snackbar.show();
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;

        super.setSupportActionBar(this.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above the navigation icon is replaced with a DrawerArrowDrawable, which
            // the menu animators drive.
            if (!(this.toolbar.getNavigationIcon() instanceof DrawerArrowDrawable)) {
                DrawerArrowDrawable backDrawable = new DrawerArrowDrawable(this.toolbar.getContext());
                this.toolbar.setNavigationIcon(backDrawable);
            }
        }

        if (this instanceof HomeActivity) {
            toolbar.setNavigationContentDescription(R.string.open_drawer_menu);
        }
    }

    /**
     * Shows a snackbar with the generic message for the specified exception.
     *
     * @param exception the exception to be shown.
     */
    public void showErrorSnackbar(Exception exception) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(
                    Snackbar.make(container, ApiErrors.errorMessage(this, exception), Snackbar.LENGTH_LONG));

            snackbar.show();
        }
    }

    /**
     * Shows a snackbar with the generic message for the specified exception and a retry action.
     *
     * @param exception      the exception to be shown.
     * @param actionLabelRes the resource for the action to be shown.
     * @param listener       the action listener
     */
    public void showErrorSnackbar(Exception exception,
                                  int actionLabelRes,
                                  View.OnClickListener listener) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar =
                    styleSnackbar(
                            Snackbar.make(container, ApiErrors.errorMessage(this, exception),
                                    Snackbar.LENGTH_LONG).setAction(actionLabelRes, listener));
            snackbar.show();
        }
    }

    /**
     * Shows a snackbar for the specified message.
     *
     * @param string message to be shown
     */
    public void showSnackbar(String string) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(
                    Snackbar.make(container, string, Snackbar.LENGTH_LONG));
            snackbar.show();
        }
    }

    /**
     * Shows a snackbar for the specified message and an action.
     *
     * @param string         message to be shown
     * @param actionLabelRes the resource label for the action to be shown.
     * @param listener       the action listener
     */
    public void showSnackbar(String string,
                             int actionLabelRes,
                             View.OnClickListener listener) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(Snackbar.make(container, string, Snackbar.LENGTH_LONG)
                    .setAction(actionLabelRes, listener));
            snackbar.show();
        }
    }

    /**
     * Shows a short snackbar for the specified message resource.
     */
    public void showIndefiniteSnackbar(int messageRes) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(Snackbar.make(container, messageRes, Snackbar.LENGTH_SHORT));
            snackbar.show();
        }
    }

    /**
     * Builds the same long snackbar with an action as showSnackbar(int, int, listener).
     */
    public void showActionSnackbar(int messageRes, int actionLabelRes, View.OnClickListener listener) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(
                    Snackbar.make(container, messageRes, Snackbar.LENGTH_LONG).setAction(actionLabelRes, listener));
            snackbar.show();
        }
    }

    /**
     * Shows the loading progress dialog with custom message
     *
     * @param text message to be shown
     */
    public void showProgress(String text) {
        // Dismisses any dialog already under TAG_PROGRESS first, so a new one does not stack on an
        // old one.
        dismissProgress();

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage(text);
        fragment.show(getSupportFragmentManager(), TAG_PROGRESS);
    }

    /**
     * Text-message version of the action snackbar above, also long.
     */
    public void showActionSnackbar(String message, int actionLabelRes, View.OnClickListener listener) {
        View container = getContainerView();
        if (container != null) {
            Snackbar snackbar = styleSnackbar(
                            Snackbar.make(container, message, Snackbar.LENGTH_LONG)
                            .setAction(actionLabelRes, listener));
            snackbar.show();
        }
    }

    /**
     * Shows the progress dialog already in the fragment manager, or a new one,
     * with a custom message
     *
     * @param message message to be displayed
     */
    protected void showProgressDialog(String message) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Reuses the dialog ProgressDialogFragment.findDialog finds and only creates one when none
        // exists; hideProgressDialog uses the same lookup to close it.
        ProgressDialogFragment fragment = ProgressDialogFragment.findDialog(fragmentManager);
        if (fragment == null) {
            fragment = new ProgressDialogFragment();
        }
        fragment.showWithMessage(fragmentManager, message);
    }

    /**
     * Plays the menu-icon animator, when the intent carries the flag set by launchActivity,
     * together with the enter animators of every visible BaseFragment. For example, the flag plus
     * two visible fragments that each return a set gives one AnimatorSet with three children
     * started at once. With nothing to animate it returns null, which runEnterAnimation checks.
     */
    protected AnimatorSet createEnterAnimatorSet() {
        List<Animator> animators = new ArrayList<>();
        if (getIntent().hasExtra("EXTRA_MENU_BUTTON_ANIMATION")) {
            animators.add(createMenuEnterAnimator());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // The fragment list is null-checked before iterating; invisible fragments and those
        // returning null add nothing.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment.isVisible()) {
                        AnimatorSet animatorSet = baseFragment.createEnterAnimator();
                        if (animatorSet != null) {
                            animators.add(animatorSet);
                        }
                    }
                }
            }
        }
        AnimatorSet set = null;
        if (animators.size() > 0) {
            set = new AnimatorSet();
            set.playTogether(animators);
        }
        return set;
    }

    /**
     * Starts the exit set when there is one and animations are on, then calls super straight away
     * without waiting for the set to end.
     */
    @Override
    public void finishAfterTransition() {
        AnimatorSet animatorSet = createExitAnimatorSet();
        if (animatorSet != null && Application.getPreferences().isAnimations()) {
            try {
                animatorSet.start();
            } catch (Exception e) {
                // Log animation failures instead of crashing
                Analytics.logException(e);
            }
        }
        super.finishAfterTransition();
    }

    /**
     * Mirror of createEnterAnimatorSet using the exit animators; also null when there is nothing
     * to play.
     */
    protected AnimatorSet createExitAnimatorSet() {
        List<Animator> animators = new ArrayList<>();
        if (getIntent().hasExtra("EXTRA_MENU_BUTTON_ANIMATION")) {
            animators.add(createMenuExitAnimator());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment.isVisible()) {
                        AnimatorSet animatorSet = baseFragment.createExitAnimator();
                        if (animatorSet != null) {
                            animators.add(animatorSet);
                        }
                    }
                }
            }
        }
        AnimatorSet set = null;
        if (animators.size() > 0) {
            set = new AnimatorSet();
            set.playTogether(animators);
        }
        return set;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Called by subclasses once their layout and toolbar are set. After a fresh creation the enter
     * animation plays on the next resume; a restored activity plays none.
     */
    protected void initActivity(Bundle savedInstanceState) {
        enterAnimationPending = savedInstanceState == null;
    }

    /**
     * Shows a default text for the loading dialog
     */
    public void showDefaultProgress() {
        showProgress(null);
    }

    /**
     * Hides the loading progress dialog
     */
    public void dismissProgress() {
        FragmentManager manager = getSupportFragmentManager();
        ProgressDialogFragment fragment =
                (ProgressDialogFragment) manager.findFragmentByTag(TAG_PROGRESS);

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public String getLabel() {
        // Fully qualified name of the runtime class, so each subclass gets its own label for
        // Labeled.
        return getClass().getName();
    }

    /**
     * Hides the progress dialog found in the fragment manager
     */
    protected void hideProgressDialog() {
        ProgressDialogFragment fragment = ProgressDialogFragment.findDialog(getSupportFragmentManager());

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Displays a page layer indicating that the desired data was not found.
     */
    public void showNotFoundLayer() {
        final View layer = findViewById(R.id.layer_not_found);
        if (layer != null) {
            layer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request code 3001 are handed to the DialogFragment tagged login_google,
        // which has to still be in the fragment manager when the result arrives.
        if (requestCode == 3001) {
            ((DialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("login_google"))
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh creation calls removeKey on RequestManager and a restored one calls onStop;
        // onPause, onResume and onDestroy make its other calls for this activity.
        if (savedInstanceState == null) {
            RequestManager.getInstance().removeKey(this);
        } else {
            RequestManager.getInstance().onStop(this);
        }

        UserPreferences preferences = Application.getPreferences();

        // The theme is set here, after super.onCreate and before a subclass inflates its layout,
        // so views pick it up. A BillingActivity keeps its theme, null preferences mean
        // LIGHT_DEFAULT, and a value with no case leaves the theme as it was.
        if (!(this instanceof BillingActivity)) {
            theme = preferences == null ? Theme.LIGHT_DEFAULT : preferences.getTheme();

            switch (theme) {
                case LIGHT_PURPLE_AMBER:
                    setTheme(R.style.AppThemeBaseLight_Purple_Amber);
                    break;
                case LIGHT_AMBER_INDIGO:
                    setTheme(R.style.AppThemeBaseLight_Amber_Indigo);
                    break;
                case LIGHT_INDIGO_AMBER:
                    setTheme(R.style.AppThemeBaseLight_Indigo_Amber);
                    break;
                case LIGHT_BLUEGRAY_PINK:
                    setTheme(R.style.AppThemeBaseLight_BlueGray_Pink);
                    break;
                case LIGHT_LIGHTBLUE_PURPLE:
                    setTheme(R.style.AppThemeBaseLight_LightBlue_Purple);
                    break;
                case LIGHT_ORANGE_TEAL:
                    setTheme(R.style.AppThemeBaseLight_Orange_Teal);
                    break;
                case LIGHT_PINK_DEEPPURPLE:
                    setTheme(R.style.AppThemeBaseLight_Pink_DeepPurple);
                    break;
                case LIGHT_DEFAULT:
                    setTheme(R.style.AppThemeBaseLight);
                    break;
                case DARK_PURPLE_AMBER:
                    setTheme(R.style.AppThemeBaseDark_Purple_Amber);
                    break;
                case DARK_AMBER_INDIGO:
                    setTheme(R.style.AppThemeBaseDark_Amber_Indigo);
                    break;
                case DARK_INDIGO_AMBER:
                    setTheme(R.style.AppThemeBaseDark_Indigo_Amber);
                    break;
                case DARK_BLUEGRAY_PINK:
                    setTheme(R.style.AppThemeBaseDark_BlueGray_Pink);
                    break;
                case DARK_LIGHTBLUE_PURPLE:
                    setTheme(R.style.AppThemeBaseDark_LightBlue_Purple);
                    break;
                case DARK_ORANGE_TEAL:
                    setTheme(R.style.AppThemeBaseDark_Orange_Teal);
                    break;
                case DARK_PINK_DEEPPURPLE:
                    setTheme(R.style.AppThemeBaseDark_Pink_DeepPurple);
                    break;
                case DARK_DEFAULT:
                    setTheme(R.style.AppThemeBaseDark);
                    break;
            }
        }
        // Missing preferences count as true here, which keeps the ad-blocker check on.
        darkTheme = preferences == null || preferences.isAds();

        Intent intent = getIntent();
        // When opened from a notification, marks it read on a background thread, since this
        // touches the content provider. When no unread notifications remain, the current time is
        // then stored as the last notification seen.
        if (intent != null && intent.hasExtra("EXTRA_UPDATE_NOTIFICATION_READ_ID")) {
            long notificationId = intent.getLongExtra("EXTRA_UPDATE_NOTIFICATION_READ_ID", 0);

            new AsyncTask<Long, Void, Void>() {
                @Override
                protected Void doInBackground(Long... params) {
                    long notificationId = params[0];
                    ContentResolver resolver = getContentResolver();
                    // Mark the notification as read
                    ContentValues values = new ContentValues();
                    values.put("notification_read", true);
                    resolver.update(DataProvider.getNotificationUri(notificationId), values, null,
                            null);
                    // Check if there are still unread notifications
                    Cursor cursor = resolver.query(DataProvider.getNotificationUri(),
                            new String[]{"notification._id"},
                            "notification_read==0",
                            null, null
                    );

                    if (cursor != null) {
                        // Example: marking the only unread notification leaves a count of 0, so
                        // the time is stored; with another still unread the count is 1 and nothing
                        // is stored.
                        if (cursor.getCount() == 0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Application.getPreferences().getStorage()
                                    .setLastNotificationSeen(currentTimeMillis);
                        }
                        cursor.close();
                    }

                    return null;
                }
            }.execute(notificationId);

        }

        // Play the enter animation only after a fresh creation, not after a restore
        enterAnimationPending = savedInstanceState == null;
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().onStart(this);

        super.onDestroy();
    }

    /**
     * Home goes up to the parent intent when there is one; if navigateUpTo returns false the
     * parent is started explicitly, and with no parent it acts as back. Any other item returns
     * false so something else can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = getParentActivityIntent();
                if (intent != null) {
                    if (navigateUpTo(intent)) {
                        result = true;
                        break;
                    }
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests tied to this activity are cancelled on every pause; onResume calls resumeAll
        // for it.
        RequestManager.getInstance().cancelAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted to the decor view so it runs after the current layout pass. Status bar colour is
        // set only on Lollipop and above, using the same attribute choice as the snackbar.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean nightMode = Application.getPreferences().isNightMode();
                    TypedArray a = getTheme().obtainStyledAttributes(new int[]{
                            nightMode ? R.attr.apphunt_primaryLight : R.attr.apphunt_primaryDark
                    });

                    // Same attribute choice as styleSnackbar, with 0 when the theme lacks the
                    // attribute.
                    int apphunt_primaryDark = a.getResourceId(0, 0);
                    a.recycle();

                    Window window = getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(BaseActivity.this, apphunt_primaryDark));
                }
            }
        });

        // Paused requests resume before the possible recreate below.
        RequestManager.getInstance().resumeAll(this);

        UserPreferences preferences = Application.getPreferences();

        // A changed isAds() value since onCreate recreates the activity; the new instance
        // snapshots the new value, and since it is restored with saved state it plays no enter
        // animation.
        if (darkTheme != preferences.isAds()) {
            recreate();
        } else {
            runEnterAnimation();
        }

        // The ad-blocker check runs on each resume while darkTheme is true, outside
        // SettingsActivity.
        if (darkTheme && !(this instanceof SettingsActivity)) {
            AdsSettings adsSettings = AdsSettings.getInstance(this);
            int count = adsSettings.getFailures();

            // At 40 or more failures a non-cancelable dialog shows on every resume and MESSAGE is
            // logged each time. DETECTED is logged only at exactly 40 and IGNORED only at exactly
            // 200: 40 logs both DETECTED and MESSAGE, 120 logs only MESSAGE, and 200 logs MESSAGE
            // and IGNORED.
            if (count >= 40) {
                if (count == 40) {
                    Analytics.logEvent("ADS", "ADBLOCK_DETECTED");
                }
                Analytics.logEvent("ADS", "ADBLOCK_DETECTED_MESSAGE");

                if (count == 200) {
                    Analytics.logEvent("ADS", "ADBLOCK_DETECTED_IGNORED");
                }
                new AlertDialog.Builder(this).setCancelable(false)
                        .setTitle(R.string.adblocker_detected)
                        .setMessage(R.string.adblocker_detected_message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The count is read again when OK is tapped; at 200 or more the
                                // settings screen opens, below that the dialog just closes.
                                if (AdsSettings.getInstance(BaseActivity.this).getFailures() >= 200) {
                                    SettingsActivity.launch(BaseActivity.this);
                                }
                            }
                        })
                        .create()
                        .show();
            }
        }
    }
}
