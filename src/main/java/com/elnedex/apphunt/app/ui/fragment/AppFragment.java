/*
 * Shows one shared app entry, read by id from a local content provider, and lets the user launch,
 * install, vote on, bookmark, flag, edit, share or mute it, plus extra menu actions in debug
 * builds. Two cursor loaders feed handleCursorLoaded: the entry loader fills the data binding,
 * toolbar and comments, and the bookmark loader sets the bookmark menu icon. onResume restarts the
 * entry loader and starts a network reload whose success restarts the loaders again so refreshed
 * rows are shown. User actions run background request tasks whose callbacks receive the fragment
 * as a parameter; vote and bookmark changes update the screen first and undo that in onError. The
 * bookmarkItem, editItem and bookmark fields carry menu and bookmark state between
 * onPrepareOptionsMenu, the loader results and the task callbacks.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.admin.activity.FlaggedAppActivity;
import com.elnedex.apphunt.app.admin.task.DeleteUserTask;
import com.elnedex.apphunt.app.admin.task.UserIdTask;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.binding.AppDataBinding;
import com.elnedex.apphunt.app.binding.FragmentAppBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.loader.ApplicationBookmarkTask;
import com.elnedex.apphunt.app.loader.ApplicationEntryGetTask;
import com.elnedex.apphunt.app.loader.ApplicationEntryLoader;
import com.elnedex.apphunt.app.loader.ApplicationEntryLoader2;
import com.elnedex.apphunt.app.loader.LoadApplicationTask;
import com.elnedex.apphunt.app.loader.RemoveFavouriteTask;
import com.elnedex.apphunt.app.loader.TextDraft;
import com.elnedex.apphunt.app.loader.UpdateApplicationTextTask;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.request.NoNetworkException;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.prefs.TutorialPreferences;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.receiver.AppInstalledReceiver;
import com.elnedex.apphunt.app.ui.activity.AppIndexActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationVotersActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.activity.UserAppsTopActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.BookmarkCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.dialog.EditAppDialog;
import com.elnedex.apphunt.app.ui.dialog.FlagAppDialog;
import com.elnedex.apphunt.app.ui.dialog.MakersInfoDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.common.AdminEnums;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for every wired view, the callback target for both loaders and the
 * listener for the edit dialog, so all of those paths end in methods of this one instance and
 * share its fields.
 */
public class AppFragment
        extends BaseFragment
        implements LoaderManager.LoaderCallbacks,
        View.OnClickListener,
        Lifecycle,
        EditAppDialog.EditAppListener {

    /**
     * Loader id for the app-entry cursor; onCreateLoader and handleCursorLoaded both switch on it,
     * so it must stay distinct from LOADER_APP_BOOKMARK.
     */
    private static final int LOADER_APP_ENTRY = 1;

    /**
     * Loader id for the bookmark cursor; this loader is only started while the user is connected.
     */
    private static final int LOADER_APP_BOOKMARK = 2;

    /**
     * Set in onCreateView; the click, animation, loader and vote code all read it, so they assume
     * the view has been created.
     */
    private FragmentAppBinding binding;

    /**
     * Last entry read from the entry cursor; it stays null until the first successful load, which
     * is why share, go-to-app, edit visibility and search check it first.
     */
    private ApplicationEntry applicationEntry;

    /**
     * Key for both content URIs and every network request made here; read from the hosting
     * activity in onCreate, before any loader is created.
     */
    private long appId;

    /**
     * Written only as a side effect of isPackageInstalled during an entry load; onClick uses it to
     * prefer launching over installing, so before the first load it is false.
     */
    private boolean installed;

    public FragmentAppBinding getBinding() {
        return binding;
    }

    /**
     * Length of the window in which the sharer may still edit; e.g. a resource value of 24 hours
     * gives 86,400,000 ms.
     */
    private long contentUpdateIntervalMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, because onCreateLoader builds both content URIs from
        // appId.
        this.appId = ApplicationActivity.getTalkId(getActivity());
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true);
        int hours = getActivity().getResources().getInteger(R.integer.content_update_time_hours);
        contentUpdateIntervalMillis = TimeUnit.HOURS.toMillis(hours);
    }

    @Override
    public void onLoggedIn() {
        // The bookmark loader is skipped in onActivityCreated while disconnected, so after logging
        // in it is restarted here to fetch the bookmark row for this entry.
        getLoaderManager().restartLoader(LOADER_APP_BOOKMARK, null, this);
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = FragmentAppBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This local name shadows the field and refers to the nested app-data binding that holds
        // the individual views.
        AppDataBinding binding = this.binding.appData;
        // All ten views share this listener; onClick dispatches on the view id, so a view whose id
        // has no case in the switch does nothing when tapped.
        binding.linkButton.setOnClickListener(this);
        binding.playStoreButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.voteToggle.setOnClickListener(this);
        binding.votesButton.setOnClickListener(this);
        binding.userContainer.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.relationshipText.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // Checking for an existing loader first reuses one kept across a configuration change, so
        // its cursor is delivered again instead of a fresh query being started.
        Loader<Object> loader = loaderManager.getLoader(LOADER_APP_ENTRY);
        if (loader == null) loaderManager.initLoader(LOADER_APP_ENTRY, null, this);

        // Without a connection there is no user to own a bookmark, so the bookmark loader is only
        // created when connected.
        if (!Application.getPreferences().isDisconnected()) {
            loader = loaderManager.getLoader(LOADER_APP_BOOKMARK);
            if (loader == null) loaderManager.initLoader(LOADER_APP_BOOKMARK, null, this);
        }
    }

    @Override
    public AnimatorSet createEnterAnimator() {
        // All child animators are played together; the staggered look comes only from the start
        // delays set on each builder.
        AnimatorSet animatorSet = new AnimatorSet();

        Resources res = getResources();
        int animMid = res.getInteger(android.R.integer.config_shortAnimTime);
        int animMed = res.getInteger(android.R.integer.config_mediumAnimTime);
        int animLong = res.getInteger(android.R.integer.config_longAnimTime);

        // Header views fade in and grow from 90% size with no start delay; each copy below sets
        // its own duration.
        AnimatorBuilder startAnim = new AnimatorBuilder().alpha(0, 1).scale(0.9f, 1).accelerateDecelerate();
        // endAnimLong and endAnimMedLong are configured identically: they wait the long system
        // time and then run for the medium time, so the buttons and install stats appear last.
        AnimatorBuilder endAnimLong = new AnimatorBuilder().alpha(0, 1).scale(0, 1).interpolate().startDelay(animLong).duration(animMed);
        // Install controls start after the medium delay and grow from 60% size, landing between
        // the header and the action buttons.
        AnimatorBuilder endAnimMed = new AnimatorBuilder().alpha(0, 1).scale(0.6f, 1).interpolate().startDelay(animMed).duration(animMed);
        AnimatorBuilder endAnimMedLong = new AnimatorBuilder().alpha(0, 1).scale(0, 1).interpolate().startDelay(animLong).duration(animMed);

        ArrayList<Animator> animators = new ArrayList<>();

        AppDataBinding binding = this.binding.appData;
        animators.add(startAnim.copy(binding.tagsFlow).duration(animMid).build());
        animators.add(startAnim.copy(binding.dateText).duration(animMid).build());
        animators.add(startAnim.copy(binding.userContainer).duration(animMed).build());

        animators.add(endAnimLong.copy(binding.shareButton).build());
        animators.add(endAnimLong.copy(binding.votesButton).build());
        animators.add(endAnimLong.copy(binding.voteToggle).build());

        animators.add(endAnimMed.copy(binding.playStoreButton).build());
        animators.add(endAnimMed.copy(binding.linkButton).build());
        animators.add(endAnimMed.copy(binding.installLabel).build());
        animators.add(endAnimMed.copy(binding.playButton).build());

        animators.add(endAnimMedLong.copy(binding.installsChart).build());
        animators.add(endAnimMedLong.copy(binding.installsText).build());
        animators.add(endAnimMedLong.copy(binding.uninstallsText).build());

        // playTogether starts every animator at once; the order the views were added in has no
        // effect on timing.
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    @Override
    public AnimatorSet createExitAnimator() {
        // Every view gets the same exit: after the short system delay it fades from 1 to 0 while
        // shrinking from full to half size.
        AnimatorSet animatorSet = new AnimatorSet();

        Resources res = getResources();
        int animMid = res.getInteger(android.R.integer.config_shortAnimTime);

        AnimatorBuilder endAnim = new AnimatorBuilder().alpha(1, 0).scale(1, 0.5f).startDelay(animMid).accelerateDecelerate();

        ArrayList<Animator> animators = new ArrayList<>();

        AppDataBinding binding = this.binding.appData;

        animators.add(endAnim.copy(binding.tagsFlow).build());
        animators.add(endAnim.copy(binding.dateText).build());
        animators.add(endAnim.copy(binding.userContainer).build());

        animators.add(endAnim.copy(binding.shareButton).build());
        animators.add(endAnim.copy(binding.votesButton).build());
        animators.add(endAnim.copy(binding.voteToggle).build());

        animators.add(endAnim.copy(binding.playStoreButton).build());
        animators.add(endAnim.copy(binding.linkButton).build());

        animators.add(endAnim.copy(binding.installLabel).build());
        animators.add(endAnim.copy(binding.playButton).build());

        animators.add(endAnim.copy(binding.installsChart).build());
        animators.add(endAnim.copy(binding.installsText).build());
        animators.add(endAnim.copy(binding.uninstallsText).build());

        animatorSet.playTogether(animators);
        return animatorSet;
    }

    @Override
    public void onResume() {
        super.onResume();

        // restartLoader rather than initLoader forces a fresh provider query on each resume, so
        // rows changed while the fragment was paused are shown.
        getLoaderManager().restartLoader(LOADER_APP_ENTRY, null, this);

        // Also fetches the entry from the network; that callback restarts the loaders again once
        // it succeeds.
        reloadAppEntry();

        // A flag dialog restored by the fragment manager is a new instance without a listener, so
        // it is reattached here to route its submission to flagApp.
        FlagAppDialog dialog = (FlagAppDialog) getFragmentManager().findFragmentByTag(EDIT_TEXT_DIALOG_TAG);
        if (dialog != null) {
            dialog.setListener(new FlagAppDialog.FlagAppListener() {
                @Override
                public void onFlag(String appDescription) {
                    flagApp(appDescription);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Taken from the binding, so it is null until the first entry load; each case below checks
        // it before reading fields.
        ApplicationEntry entry = binding.getApplication();
        PackageManager packageManager = getActivity().getPackageManager();
        switch (view.getId()) {
            case R.id.app_image:
            case R.id.app_name:
                if (entry != null) {
                    String apkUrl = entry.getApkUrl();
                    String packageName = entry.getApplicationId();
                    // Priority for the icon and title: launch if installed, otherwise open the APK
                    // URL if one exists, otherwise open the store page for the package id.
                    if (installed) {
                        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                        // getLaunchIntentForPackage returns null for a package with no launchable
                        // activity, in which case a snackbar is shown instead.
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            ((BaseActivity) getActivity()).showSnackbar(R.string.error_cannot_launch_app);
                        }
                    } else if (apkUrl != null && apkUrl.length() > 0) {
                        handleApkUrl(apkUrl, packageName);
                    } else if (packageName != null && packageName.length() > 0) {
                        openInStore(packageName);
                    }
                }
                break;
            case R.id.button_get_app:
                if (entry != null) {
                    String packageName = entry.getApplicationId();
                    if (packageName != null && packageName.length() > 0) {
                        openInStore(packageName);
                    }
                }
                break;
            case R.id.button_get_apk:
                if (entry != null) {
                    String apkUrl = entry.getApkUrl();
                    String packageName = entry.getApplicationId();
                    if (apkUrl != null && apkUrl.length() > 0) {
                        handleApkUrl(apkUrl, packageName);
                    }
                }
                break;
            case R.id.button_votes:
                if (entry != null) {
                    String appName = entry.getTitle();
                    ApplicationVotersActivity.startVoters((BaseActivity) getActivity(), appId, appName);
                }
                break;
            case R.id.button_open_app:
                if (entry != null) {
                    String packageName = entry.getApplicationId();
                    if (installed) {
                        if (packageName != null && packageName.length() > 0) {
                            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                            if (intent != null) {
                                startActivity(intent);
                            } else {
                                ((BaseActivity) getActivity()).showSnackbar(R.string.error_cannot_launch_app);
                            }
                        }
                    }
                }
                break;
            case R.id.button_vote:
                // A tap before the entry has loaded is ignored so the counts below are never
                // adjusted on a missing entry.
                if (entry == null) {
                    break;
                }
                // The toggle has already changed its checked state when the click arrives, so
                // checked means the user just voted and unchecked means they just removed the
                // vote.
                if (binding.appData.voteToggle.isChecked()) {
                    voteApp();
                } else {
                    unvoteApp();
                }
                break;
            case R.id.button_go_to_app:
                // Uses the field rather than the binding's entry; both are set together in
                // handleCursorLoaded.
                if (applicationEntry != null) {
                    Long previousAppId = applicationEntry.getPreviouslySharedId();
                    AppDataBinding binding = this.binding.appData;
                    ApplicationActivity.startApplicationActivity(
                            (BaseActivity) getActivity(), previousAppId,
                            binding.iconImage,
                            binding.titleText, binding.descriptionText,
                            null
                    );
                }
                break;
            case R.id.user_container:
                if (entry != null) {
                    Long userSharedId = entry.getUserSharedId();
                    AppDataBinding binding = this.binding.appData;
                    UserActivity.launch(
                            (BaseActivity) getActivity(), userSharedId,
                            binding.userImage,
                            binding.userNameText, null, null);
                }
                break;
            case R.id.relationship:
                new MakersInfoDialogFragment().show(getFragmentManager(), null);
                break;
            case R.id.top_hunter:
                new TopHunterInfoDialogFragment().show(getFragmentManager(), null);
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        // An unknown loader id returns null.
        Loader<Cursor> cursorLoader = null;
        switch (loaderId) {
            case LOADER_APP_ENTRY:
                cursorLoader = new CursorLoader(getActivity(), AppsProvider.getEntryUri(appId), null, null, null, null);
                break;
            case LOADER_APP_BOOKMARK:
                cursorLoader = new CursorLoader(getActivity(), UsersProvider.getBookmarkApplicationEntryUri(appId), null, null, null, null);
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks signature forces these casts; both loaders created here are
        // CursorLoaders, so the cast holds for them.
        handleCursorLoaded((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void handleCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_APP_ENTRY:
                // moveToFirst is false for an empty cursor, so a missing row leaves the current
                // screen and fields untouched.
                if (cursor != null && cursor.moveToFirst()) {
                    // The entry and the user who shared it are read from the same row through two
                    // mappers; the id is then set from appId.
                    applicationEntry = BulkInsertBuffer.readApplicationEntry(cursor, new ApplicationEntryCursorMapper(cursor));
                    applicationEntry.setId(appId);
                    applicationEntry.setUserShared(BulkInsertBuffer.readHuntUser(cursor, new CursorUserItem(cursor)));

                    // Also refreshes the installed field that onClick relies on, since
                    // isPackageInstalled writes it.
                    applicationEntry.setInstalled(isPackageInstalled(applicationEntry.getApplicationId()));

                    binding.setApplication(applicationEntry);

                    ((BaseActivity) getActivity()).getToolbar().setTitle(applicationEntry.getTitle());

                    // Runs after applicationEntry is set because the edit item's visibility
                    // depends on the entry's date and sharer.
                    updateEditVisibility();
                    // A null seen flag counts as unseen; the provider row is updated only when it
                    // does not already report seen, so later loads skip the write.
                    if (applicationEntry.getSeen() == null || !applicationEntry.getSeen()) {
                        ContentValues values = new ContentValues();
                        values.put("application_entry_seen", true);
                        getContext().getContentResolver()
                                .update(AppsProvider.getEntryUri(appId), values, null, null);
                    }
                    AppInstalledReceiver.recordNotInstalledView(getContext(), applicationEntry.getApplicationId());

                    ((AppIndexActivity) getActivity()).recordViewAction(applicationEntry.getTitle(),"app/"+appId);

                    ApplicationActivity activity = (ApplicationActivity) getActivity();
                    activity.showComments(applicationEntry);
                }
                break;
            case LOADER_APP_BOOKMARK:
                // A bookmark row means the entry is bookmarked; no row clears the field so the
                // next menu tap adds rather than removes.
                if (cursor != null && cursor.moveToFirst()) {
                    bookmark = BulkInsertBuffer.readBookmark(cursor, new BookmarkCursorMapper(cursor));
                } else {
                    bookmark = null;
                }
                // bookmarkItem is null until the menu has been prepared; in that case
                // onPrepareOptionsMenu applies the icon later from the bookmark field.
                if (bookmarkItem != null) {
                    if (bookmark != null) {
                        bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
                    } else {
                        bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                    }
                }
                break;
        }
    }

    private void handleApkUrl(final String apkUrl, final String packageName) {
        // When the URL has the store-download prefix and the matching store app is installed, the
        // prefix is stripped and only the remainder is handed to openApkDownload.
        if (apkUrl.startsWith("https://labs.xda-developers.com/store/app/download/")
                && ShareIntents.isXdaLabsInstalled(getActivity())) {
            openApkDownload(apkUrl.replace("https://labs.xda-developers.com/store/app/download/", ""));
        } else if (!TutorialPreferences.isShown(getActivity(), "apphunt.tutorial.apk_dialog")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The checkbox belongs to the inflated dialog content, so it is looked up
                    // through the dialog when the button is pressed.
                    CheckBox dontShowCheckBox = (CheckBox) ((AlertDialog) dialogInterface)
                            .findViewById(R.id.checkBox);

                    // Marking the tutorial as shown sends later taps straight to the final branch
                    // without the dialog.
                    if (dontShowCheckBox.isChecked()) {
                        TutorialPreferences.markShown(getContext(), "apphunt.tutorial.apk_dialog");
                    }

                    openApkInstaller(apkUrl, packageName);
                }
            };
            View content = getLayoutInflater(null).inflate(R.layout.dialog_warning_apk_url, null, false);
            builder.setTitle(R.string.warning)
                    .setView(content)
                    .setPositiveButton(R.string.string_continue, listener)
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
        } else {
            openApkInstaller(apkUrl, packageName);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The base menu is always added; user-content and flag items need a connected user, and
        // the extra delete and flag-info items appear only in debug builds.
        inflater.inflate(R.menu.menu_app, menu);
        if (!Application.getPreferences().isDisconnected()) {
            inflater.inflate(R.menu.menu_app_content_user, menu);
            inflater.inflate(R.menu.menu_flag, menu);
            if (Application.isDebug()) {
                inflater.inflate(R.menu.menu_delete, menu);
                inflater.inflate(R.menu.menu_delete_frontpage, menu);
                inflater.inflate(R.menu.menu_flag_info, menu);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Refetched on every prepare; findItem returns null when no inflated menu contains the id,
        // and the null checks here and in handleCursorLoaded cover that.
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        if (bookmarkItem != null) {
            if (bookmark != null) {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        }

        // The edit item starts hidden and is only shown by updateEditVisibility once an entry is
        // loaded and the rules allow it.
        editItem = menu.findItem(R.id.action_edit);
        if (editItem != null) {
            editItem.setVisible(false);
        }
        updateEditVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_share:
                // Sharing needs the loaded title; before the load the tap is consumed without any
                // effect.
                if (applicationEntry != null) {
                    ShareIntents.shareApp(getActivity(), applicationEntry.getTitle(), appId);
                }
                result = true;
                break;
            case R.id.action_flag:
                // The dialog is shown under EDIT_TEXT_DIALOG_TAG so onResume can find it after
                // recreation and reattach its listener.
                FlagAppDialog flagAppDialog = new FlagAppDialog();
                flagAppDialog.show(getActivity(),
                        getFragmentManager(),
                        R.string.flag_app,
                        R.string.flag_reason,
                        R.integer.flag_reason_min_chars,
                        R.integer.flag_reason_max_chars,
                        "",
                        EDIT_TEXT_DIALOG_TAG);
                // The listener is set after show; onResume sets it again for a dialog restored by
                // the fragment manager.
                flagAppDialog.setListener(new FlagAppDialog.FlagAppListener() {
                    @Override
                    public void onFlag(String appDescription) {
                        flagApp(appDescription);
                    }
                });
                result = true;
                break;
            case R.id.action_edit:
                editAppDetails();
                result = true;
                break;
            case R.id.action_remove_front_page:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_remove_frontpage)
                        .setMessage(R.string.dialog_remove_frontpage_talk_confirmation)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.action_remove_front_page, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                removeFromFrontPage();
                                dialog.dismiss();
                            }
                        })
                        .show();
                result = true;
                break;
            case R.id.action_delete:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_delete_application_entry)
                        .setMessage(R.string.dialog_delete_application_entry_confirmation)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                deleteApp();
                                dialog.dismiss();
                            }
                        })
                        .show();
                result = true;
                break;
            case R.id.action_mute:
                // Mute, bookmark and favourite all require a connected user; otherwise the login
                // dialog is shown with this fragment, and onLoggedIn then restarts the bookmark
                // loader.
                if (Application.getPreferences().isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    muteConversation();
                }
                result = true;
                break;
            case R.id.action_bookmark:
                if (Application.getPreferences().isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    // The bookmark field, set by the loader and the task callbacks, decides
                    // whether this tap removes or adds.
                    if (bookmark != null) {
                        removeBookmark();
                    } else {
                        addBookmark();
                    }
                }
                result = true;
                break;
            case R.id.action_favourite:
                if (Application.getPreferences().isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    UserAppsTopActivity.start((BaseActivity) getActivity(), AppFragment.this.appId);
                }
                result = true;
                break;
            case R.id.action_see_flags:
                FlaggedAppActivity.start(getActivity(), AppFragment.this.appId);
                result = true;
                break;
            case R.id.action_search_apk_mirror:
                searchApkMirror("https://www.apkmirror.com/?s=");
                result = true;
                break;
            default:
                // Items not handled here, such as home navigation, fall back to the superclass.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void muteConversation() {
        // The request runs the mute API call for the id passed to execute; the callbacks get the
        // fragment and id back as parameters instead of capturing this instance.
        new NetworkRequest<AppFragment, Long, Void>(AppFragment.this) {
            @Override
            protected Void doRequest(Long request) throws IOException {
                ApiClient.applications().muteAppComments(request).execute();
                return null;
            }
        }.execute(appId, new ResultCallback<AppFragment, Long, Void>() {
            @Override
            public void onSuccess(AppFragment fragment, Long talkId, Void result) {
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.conversation_muted);
            }

            @Override
            public void onError(AppFragment fragment, Long talkId, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }
        });
    }

    private ApplicationEntryLoader<AppFragment> unvoteTask;

    private LoadApplicationTask<AppFragment> voteTask;

    private UpdateApplicationTextTask<AppFragment> flagTask;

    private ApplicationBookmarkTask<AppFragment> addBookmarkTask;

    private DeleteUserTask<AppFragment> removeBookmarkTask;

    private MenuItem editItem;

    private Bookmark bookmark;

    private MenuItem bookmarkItem;

    // Admins can always edit; the sharer only within the content update window.
    private void updateEditVisibility() {
        // Nothing changes until the menu item, the entry and its date all exist; this method runs
        // again from both the loader and menu preparation, so whichever comes second applies the
        // result.
        if (editItem != null && applicationEntry != null && applicationEntry.getDate() != null) {
            UserPreferences preferences = Application.getPreferences();
            Long userId = preferences.getUserId();
            long talkDate = applicationEntry.getDate().getTime();
            // The sharer may edit only while now minus the window is before the share date; e.g.
            // with a 24-hour window an entry shared 10 hours ago shows the item and one shared 30
            // hours ago hides it.
            editItem.setVisible(preferences.getProfile() == AdminEnums.UserRole.ADMIN || (userId.equals(applicationEntry.getUserSharedId()) && System.currentTimeMillis() - contentUpdateIntervalMillis < talkDate));
        }
    }

    private void addBookmark() {
        // The filled icon is shown before the request finishes; onError sets the empty icon back.
        bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
        // The task is created once and reused; canExecute gates every request, so a tap while it
        // cannot execute sends nothing.
        if (addBookmarkTask == null) {
            addBookmarkTask = new ApplicationBookmarkTask<>(this);
        }
        ResultCallback<AppFragment, Long, Bookmark> callback = new ResultCallback<AppFragment, Long, Bookmark>() {
            @Override
            public void onSuccess(AppFragment fragment, Long request, Bookmark result) {
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.bookmark_added);
                // Storing the returned bookmark means the next tap on the menu item takes the
                // remove path with its id.
                fragment.bookmark = result;
            }

            @Override
            public void onError(AppFragment fragment, Long data, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
                fragment.bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        };
        if (addBookmarkTask.canExecute()) {
            addBookmarkTask.execute(appId, callback);
        }
    }

    private void removeBookmark() {
        // The empty icon is shown straight away and onError restores the filled one.
        bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);

        if (removeBookmarkTask == null) {
            removeBookmarkTask = new DeleteUserTask<>(this);
        }
        ResultCallback<AppFragment, Long, Void> callback = new ResultCallback<AppFragment, Long, Void>() {
            @Override
            public void onSuccess(AppFragment fragment, Long request, Void result) {
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.bookmark_removed);
                fragment.bookmark = null;
            }

            @Override
            public void onError(AppFragment fragment, Long data, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
                fragment.bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
            }
        };
        // The request needs the stored bookmark's id, so it is only sent when a bookmark is held
        // and the task can execute.
        if (removeBookmarkTask.canExecute() && bookmark != null) {
            removeBookmarkTask.execute(bookmark.getId(), callback);
        }
    }

    @Override
    public void updateApp(final String description, final List<String> tags) {
        ApplicationEntryGetTask updateTask = new ApplicationEntryGetTask<>(this);
        TextDraft draft = new TextDraft(description, appId);
        draft.setTags(tags);
        ResultCallback<AppFragment, TextDraft, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppFragment, TextDraft, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
            @Override
            public void onSuccess(AppFragment fragment, TextDraft request, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry result) {
                Analytics.trackEvent("CONTENT", "APP_UPDATED");
                // On success the entry loader is restarted so the edited text and tags are read
                // back from the provider and shown.
                fragment.getLoaderManager().restartLoader(LOADER_APP_ENTRY, null, fragment);
                fragment.hideDrawer();
            }

            @Override
            public void onError(AppFragment fragment, TextDraft data, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
                fragment.hideDrawer();
                // On failure the editor is reopened with the same text and tags, so the user's
                // input is not lost.
                fragment.editApp(description, tags);
            }
        };
        // showDrawer is called before the request starts, and both callbacks call hideDrawer.
        showDrawer();
        updateTask.execute(draft, callback);
    }

    private void deleteApp() {
        // The entry is identified only by appId; success and failure each show a snackbar and
        // nothing else on screen changes.
        UserIdTask<AppFragment> deleteTalkTask = new UserIdTask<>(this);
        ResultCallback<AppFragment, Long, Void> callback = new ResultCallback<AppFragment, Long, Void>() {
            @Override
            public void onSuccess(AppFragment fragment, Long request, Void result) {
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.app_deleted);
            }

            @Override
            public void onError(AppFragment fragment, Long appId, Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }
        };
        deleteTalkTask.execute(appId, callback);
    }

    private void flagApp(final String appDescription) {
        if (flagTask == null) {
            flagTask = new UpdateApplicationTextTask<>(this);
        }
        // The flag request pairs the entry id with the reason text typed in the dialog.
        Pair<Long, String> request = new Pair<>(appId, appDescription);
        ResultCallback<AppFragment, Pair<Long, String>, Void> callback = new ResultCallback<AppFragment, Pair<Long, String>, Void>() {
            @Override
            public void onSuccess(AppFragment fragment, Pair<Long, String> request, Void result) {
                Analytics.trackEvent("CONTENT", "FLAG_APP");
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.app_flagged);
            }

            @Override
            public void onError(AppFragment fragment, Pair<Long, String> data, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }
        };
        // The flag task is reused across calls and only runs when canExecute allows it.
        if (flagTask.canExecute()) {
            flagTask.execute(request, callback);
        }
    }

    private void removeFromFrontPage() {
        // Like deleteApp, this sends only appId and reports the outcome in a snackbar.
        RemoveFavouriteTask<AppFragment> removeTalkTask = new RemoveFavouriteTask<>(this);
        ResultCallback<AppFragment, Long, Void> callback = new ResultCallback<AppFragment, Long, Void>() {
            @Override
            public void onSuccess(AppFragment fragment, Long request, Void result) {
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.app_removed_front_page);
            }

            @Override
            public void onError(AppFragment fragment, Long appId, Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }
        };
        removeTalkTask.execute(appId, callback);
    }

    private void editApp(String appName, List<String> tags) {
        EditAppDialog editAppDialog = new EditAppDialog();
        editAppDialog.setListener(this);
        // The dialog takes an ArrayList, so the tags are copied into a new list rather than passed
        // as given.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(tags);
        editAppDialog.showDialog(getActivity(), getFragmentManager(),
                R.string.edit_app_title, appName, arrayList, "EDIT_APP_DIALOG_FRAGMENT");
    }

    private void editAppDetails() {
        // Only reachable from the edit menu item, which updateEditVisibility shows only after
        // applicationEntry has loaded.
        editApp(applicationEntry.getDescription(), applicationEntry.getTags());
    }

    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is caught as false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // The field is updated as well as returned, so onClick sees the result of the most
            // recent entry load.
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private void voteApp() {
        if (voteTask == null) {
            voteTask = new LoadApplicationTask<>(this);
        }
        // The screen changes before the server answers; e.g. 12 votes become 13 at once, and
        // onError turns 13 back into 12 and unchecks the vote.
        final ApplicationEntry entry = binding.getApplication();
        entry.setVoted(true);
        entry.setVotes(entry.getVotes() + 1);
        binding.setApplication(entry);
        Pair<Long, Integer> request = new Pair<>(appId, -1);
        ResultCallback<AppFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
            @Override
            public void onSuccess(AppFragment fragment, Pair<Long, Integer> data, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry appEntry) {
                Analytics.trackEvent("CONTENT", "APP_VOTED");
            }

            @Override
            public void onError(AppFragment fragment, Pair<Long, Integer> data, Exception e) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                if (e instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException jsonResponseException = (GoogleJsonResponseException) e;
                    // A 403 while the user is disconnected gets a specific message; every other
                    // failure shows the general error snackbar.
                    if (Application.getPreferences().isDisconnected() && jsonResponseException.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                        activity.showSnackbar(R.string.error_too_many_anonymous_votes);
                    } else {
                        activity.showErrorSnackbar(e);
                    }
                } else {
                    activity.showErrorSnackbar(e);
                }
                // The undo applies to whatever entry the binding holds at that time, not to the
                // one captured when the vote started.
                ApplicationEntry entry = binding.getApplication();
                entry.setVoted(false);
                entry.setVotes(entry.getVotes() - 1);
                binding.setApplication(entry);
            }
        };
        if (voteTask.canExecute()) {
            voteTask.execute(request, callback);
        }
    }

    private void unvoteApp() {
        if (unvoteTask == null) {
            unvoteTask = new ApplicationEntryLoader<>(this);
        }
        // Mirrors voteApp: the count drops by one at once, and onError adds it back and marks the
        // entry voted again.
        final ApplicationEntry entry = binding.getApplication();
        entry.setVoted(false);
        entry.setVotes(entry.getVotes() - 1);
        binding.setApplication(entry);
        Pair<Long, Integer> request = new Pair<>(appId, -1);
        ResultCallback<AppFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
            @Override
            public void onSuccess(AppFragment fragment, Pair<Long, Integer> data, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry appEntry) {
                Analytics.trackEvent("CONTENT", "APP_VOTED");
            }

            @Override
            public void onError(AppFragment fragment, Pair<Long, Integer> data, Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
                ApplicationEntry entry = binding.getApplication();
                entry.setVoted(true);
                entry.setVotes(entry.getVotes() + 1);
                binding.setApplication(entry);
            }
        };
        if (unvoteTask.canExecute()) {
            unvoteTask.execute(request, callback);
        }
    }

    private void openApkInstaller(String apkUrl, String packageName) {
        // The package is recorded before leaving the app, both here and for the store and
        // direct-download paths below.
        AppInstalledReceiver.recordStoreView(getActivity(), packageName);
        ShareIntents.openUrl(getActivity(), apkUrl);
    }

    private void openInStore(String packageName) {
        AppInstalledReceiver.recordStoreView(getActivity(), packageName);
        ShareIntents.openMarket(getActivity(), packageName);
    }

    private void searchApkMirror(final String url) {
        if (applicationEntry != null) {
            try {
                // NFD splits accented letters into base letters plus combining marks, which the
                // pattern then removes; e.g. "Café Maps" becomes "Cafe Maps" and is encoded as
                // "Cafe+Maps".
                String entries = Normalizer.normalize(applicationEntry.getTitle(), Normalizer.Form.NFD);
                Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
                entries = pattern.matcher(entries).replaceAll("");
                // UTF-8 must be supported by every Java platform, so the ignored exception is not
                // expected here.
                String encodedTag = URLEncoder.encode(entries, com.google.api.client.util.Charsets.UTF_8.name());
                String completeUrl = url + encodedTag;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl));
                startActivity(intent);
            } catch (final UnsupportedEncodingException ignored) {
            }
        }
    }

    private void openApkDownload(String url) {
        // Here the recorded value is the URL remainder passed in, not a package id as in the other
        // two open paths.
        AppInstalledReceiver.recordStoreView(getActivity(), url);
        ShareIntents.openXdaStoreApp(getActivity(), url);
    }

    private void reloadAppEntry() {
        // Fetches the entry from the network; on success both loaders are restarted so the screen
        // reads the provider again, the bookmark loader only when connected.
        ApplicationEntryLoader2<AppFragment> loader2 = new ApplicationEntryLoader2<>(this);
        ResultCallback<AppFragment, Long, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback = new ResultCallback<AppFragment, Long, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
            @Override
            public void onSuccess(AppFragment fragment, Long appId, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry entry) {
                fragment.getLoaderManager().restartLoader(LOADER_APP_ENTRY, null, fragment);
                if (!Application.getPreferences().isDisconnected()) {
                    fragment.getLoaderManager().restartLoader(LOADER_APP_BOOKMARK, null, fragment);
                }
            }

            @Override
            public void onError(AppFragment fragment, Long request, Exception exception) {
                BaseActivity activity = ((BaseActivity) fragment.getActivity());
                // API errors are split by the code in their details: 404 shows the not-found
                // layer, other codes show an API error, and missing details show an unknown error.
                if (exception instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException e = (GoogleJsonResponseException) exception;
                    String message;
                    if (e.getDetails() != null) {
                        switch (e.getDetails().getCode()) {
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                activity.showNotFoundLayer();
                                break;
                            default:
                                message = getString(R.string.error_api, exception.getMessage());
                                activity.showSnackbar(message);
                                break;
                        }
                    } else {
                        message = getString(R.string.error_unknown, exception.getMessage());
                        activity.showSnackbar(message);
                    }
                } else if (exception instanceof NoNetworkException || exception instanceof IOException) {
                    activity.showSnackbar(R.string.error_network_error);
                } else {
                    String msg = getString(R.string.error_unknown, exception.getMessage());
                    activity.showSnackbar(msg);
                }
            }
        };
        loader2.execute(appId, callback);
    }

    /**
     * Shared by the flag dialog's show call and the lookup in onResume, so both must use this same
     * value.
     */
    private static final String EDIT_TEXT_DIALOG_TAG = "DIALOG_EDIT_TEXT";
}
