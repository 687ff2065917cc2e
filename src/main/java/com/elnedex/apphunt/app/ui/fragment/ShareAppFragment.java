/*
 * Runs the screen where a user shares an app, identified either by an installed package name or by
 * an APK URL that the host ShareApplicationActivity supplies in onCreate. Each onResume checks
 * that an identifier exists and that the account may share, then enables the form, fetches Play
 * Store data (package path only) and the server's share info, and restarts the tag loader that
 * feeds the autocomplete suggestions. handleShareInfo turns the share info into either a blocking
 * message or an enabled form. The share button is enabled only when the form validator reports
 * valid input and the stored share info allows sharing. Clicking it submits an APK proposal or a
 * new app entry through async tasks whose ResultCallback gets the fragment back as its first
 * argument and either finishes the activity with RESULT_OK or reports the error.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.AppEntry;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntryApkUrl;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntryProposal;
import com.elnedex.apphunt.api.apphunt.model.PlayStoreEntry;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiErrors;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.AppEditBinding;
import com.elnedex.apphunt.app.binding.ShareAppFragmentBinding;
import com.elnedex.apphunt.app.error.AppException;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.loader.ApkShareInfoLoader;
import com.elnedex.apphunt.app.loader.AppEntrySubmitter;
import com.elnedex.apphunt.app.loader.ApplicationEntryInsertTask;
import com.elnedex.apphunt.app.loader.DataRefreshTask;
import com.elnedex.apphunt.app.loader.PlayStoreEntryLoader;
import com.elnedex.apphunt.app.loader.ShareInfoByIdLoader;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.ShareApplicationActivity;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.animation.ViewAnimator;
import com.elnedex.apphunt.app.ui.callback.ApplicationFormValidator;
import com.elnedex.apphunt.app.ui.dialog.MessageDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.ProgressDialogFragment;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.common.AdminEnums;
import com.tokenautocomplete.FilteredArrayAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the raw LoaderCallbacks type, which is why onLoadFinished receives an Object and
 * casts it to Cursor.
 */
public class ShareAppFragment
    extends BaseFragment
    implements LoaderManager.LoaderCallbacks,
               View.OnClickListener,
               ApplicationFormValidator.ValidityListener {

    /**
     * Loader id used by onActivityCreated, onResume, onCreateLoader and the switch in
     * loadTagSuggestions; any other id gets no loader and is ignored on delivery.
     */
    private static final int TAGS_LOADER = 1;

    /**
     * Set in onCreateView, so it is null before the view exists; loadTagSuggestions checks for
     * that, while the other methods assume it is set.
     */
    private ShareAppFragmentBinding binding;

    /**
     * Exactly one identifier normally drives the flow: fetchShareInfo tries packageName first,
     * while onClick tries apkUrl first.
     */
    private String packageName;
    private String apkUrl;
    /**
     * Last share info from the server; it stays null until fetchShareInfo succeeds, and while
     * null, updateShareButton keeps the button disabled and the go-to-app click does nothing.
     */
    private ShareInfo shareInfo;
    /**
     * Created on first use by showProgressDialog and reused by later submissions.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * Selects the analytics label on success and whether HomeActivity is launched before the
     * activity finishes.
     */
    private boolean openedFromOutside;
    /**
     * Last validity reported by the form validator; handleShareInfo reuses it so that share info
     * arriving after validation still applies the form state.
     */
    private boolean canShare;

    /**
     * Copies column 0 of every cursor row into a new list and installs a fresh suggestion adapter;
     * an empty cursor yields an empty list, which leaves the tags view with no suggestions.
     */
    @SuppressWarnings("unchecked")
    public void loadTagSuggestions(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case TAGS_LOADER:
                if (binding != null) {
                    List<String> tags = new ArrayList<>();
                    // moveToFirst is false on an empty cursor, which skips the do-while so no row
                    // is read.
                    if (data.moveToFirst()) {
                        do {
                            tags.add(data.getString(0));
                        } while (data.moveToNext());
                    }
                    ArrayAdapter<String> tagsAdapter =
                        new TagSuggestionsAdapter(getContext(),
                                                  android.R.layout.simple_list_item_1,
                                                  tags);
                    binding.shareAppData.tagsView.setAdapter(tagsAdapter);
                }
                break;
        }
    }

    /**
     * Keeps a tag when the typed text appears anywhere in it, ignoring case; for example, the tag
     * "Photo Editor" with the filter "EDIT" becomes "photo editor" and "edit", so it is kept.
     */
    private static class TagSuggestionsAdapter
        extends FilteredArrayAdapter<String> {
        public TagSuggestionsAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        protected boolean keepObject(String tag, String filter) {
            return tag.toLowerCase().contains(filter.toLowerCase());
        }
    }

    /**
     * Reads the launch parameters from the host activity, which must be a ShareApplicationActivity
     * or the cast throws ClassCastException; canShare starts false so the button stays off until
     * the validator reports valid input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareApplicationActivity activity = ((ShareApplicationActivity) getActivity());
        canShare = false;
        packageName = activity.getAppPackageName();
        openedFromOutside = activity.isFromOutside();
        apkUrl = activity.getApkUrl();
        packageName = ((ShareApplicationActivity) getActivity()).getAppPackageName();

        // Starts a DataRefreshTask every time the fragment is created, independent of the share
        // flow.
        new DataRefreshTask().execute((Void) null);
    }

    /**
     * Queries the tags URI with no projection, selection or sort order; loadTagSuggestions then
     * reads only the first column of the result.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case TAGS_LOADER:
                return new CursorLoader(getActivity(),
                                        DataProvider.getTagsUri(),
                                        null, null, null, null);
            default:
                return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = ShareAppFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadTagSuggestions(loader, (Cursor) data);
    }

    /**
     * Nothing to release here, because loadTagSuggestions copies the strings out of the cursor
     * instead of keeping it.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Runs on every return to the foreground, so the Play Store and share-info requests are
     * repeated each time; the three branches are no identifier, account not yet allowed (admins
     * exempt), and normal fetching.
     */
    @Override
    public void onResume() {
        super.onResume();

        UserPreferences prefs = Application.getPreferences();

        Analytics.trackScreen("SHARE_APP");

        // In this branch the share button keeps the disabled state set in onViewCreated and no
        // request is made.
        if (packageName == null && apkUrl == null) {
            ((BaseActivity) getActivity()).showSnackbar(R.string.error_share_app_no_market_id_or_apk);
        } else if (!prefs.isCanShareApps() && prefs.getProfile() != AdminEnums.UserRole.ADMIN) {
            // A non-admin account that may not share yet is blocked here from local preferences,
            // before any server call, and its inputs are cleared.
            hideProgressBar();
            disableShareButton();
            showMessage(getString(R.string.error_share_app_account_too_new,
                                  getResources().getInteger(R.integer.user_account_min_age)));
        } else {
            // Turns on only the text fields; the button waits for share info and validation
            // through updateShareButton.
            enableInputs();

            if (packageName != null) {
                fetchPlayStoreEntry();
            }

            // Share info is fetched for both the package and the APK path, while the Play Store
            // lookup above is for packages only.
            fetchShareInfo();
        }

        // restartLoader drops any previous tag query and runs a new one, so suggestions are
        // refreshed on each resume.
        getLoaderManager().restartLoader(TAGS_LOADER, null, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FloatingActionButton button = binding.shareAppData.fab;
        // Disabled at half opacity, the same look that setInputsEnabled(false) and
        // disableShareButton give it.
        button.setEnabled(false);
        button.setAlpha(0.5f);
        button.setOnClickListener(this);

        TagAutocompleteView tagsView = binding.shareAppData.tagsView;

        // Watches the description and tag fields and reports each change of validity to
        // onValidityChanged on this fragment.
        ApplicationFormValidator validator =
            new ApplicationFormValidator(binding.shareAppData.descriptionEdit,
                                         binding.shareAppData.descriptionLayout,
                                         tagsView,
                                         binding.shareAppData.tagsLayout,
                                         this);

        // Fills the title and icon from the locally installed package; any exception, such as
        // NameNotFoundException when the package is not installed, is swallowed and leaves these
        // views unchanged until server data arrives through binding.setItem.
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Drawable icon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
            CharSequence name = packageManager.getApplicationLabel(packageInfo.applicationInfo);
            binding.shareAppData.titleText.setText(name);
            binding.shareAppData.iconImage.setImageDrawable(icon);
        } catch (Exception e) {
            // ignored
        }

        Button gotoButton = binding.shareAppData.publishButton;
        // INVISIBLE keeps the button's layout space; handleShareInfo makes it visible once a
        // previous application entry id is known.
        gotoButton.setVisibility(View.INVISIBLE);
        gotoButton.setOnClickListener(this);

        // A placeholder adapter with no items until the tag loader delivers its real suggestions.
        ArrayAdapter<String> emptyAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        tagsView.setAdapter(emptyAdapter);
    }

    /**
     * Fades the four form views in together after the short delay, and fades the error view in
     * while sliding it up from twice the space_64dp dimension, starting only after the long delay,
     * so it appears last.
     */
    @Override
    public AnimatorSet createEnterAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        Resources resources = getResources();
        int shortAnim = resources.getInteger(android.R.integer.config_shortAnimTime);
        int mediumAnim = resources.getInteger(android.R.integer.config_mediumAnimTime);
        int longAnim = resources.getInteger(android.R.integer.config_longAnimTime);

        // Used as a template: each copy targets one view with the same fade, interpolator,
        // duration and delay.
        AnimatorBuilder builder = new AnimatorBuilder().alpha(0, 1).decelerate().duration(mediumAnim).startDelay(shortAnim);

        Animator animator1 = builder.copy(binding.shareAppData.descriptionLayout).build();
        Animator animator2 = builder.copy(binding.shareAppData.tagsLayout).build();
        Animator animator3 = builder.copy(binding.shareAppData.categoryText).build();
        Animator animator4 = builder.copy(binding.shareAppData.progressBar).build();

        int translation = resources.getDimensionPixelSize(R.dimen.space_64dp) * 2;
        Animator animator5 = new AnimatorBuilder().alpha(0, 1).translationY(translation, 0)
                                                  .decelerate().duration(mediumAnim)
                                                  .startDelay(longAnim).view(binding.mError)
                                                  .build();

        // playTogether starts every animator at once; the differing start delays are what stagger
        // them.
        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);

        return animatorSet;
    }

    /**
     * The exit mirrors the enter: form views fade out quickly with acceleration and no delay, and
     * the error view fades while sliding down by the same translation over the medium duration.
     */
    @Override
    public AnimatorSet createExitAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        Resources resources = getResources();
        int shortAnim = resources.getInteger(android.R.integer.config_shortAnimTime);
        int mediumAnim = resources.getInteger(android.R.integer.config_mediumAnimTime);
        int longAnim = resources.getInteger(android.R.integer.config_longAnimTime);

        int translation = resources.getDimensionPixelSize(R.dimen.space_64dp) * 2;
        AnimatorBuilder builder = new AnimatorBuilder().alpha(1, 0).accelerate().duration(shortAnim);

        Animator animator1 = builder.copy(binding.shareAppData.descriptionLayout).build();
        Animator animator2 = builder.copy(binding.shareAppData.tagsLayout).build();
        Animator animator3 = builder.copy(binding.shareAppData.categoryText).build();
        Animator animator4 = builder.copy(binding.shareAppData.progressBar).build();
        Animator animator5 = new AnimatorBuilder().alpha(1, 0).translationY(0, translation)
                                                  .accelerate().duration(mediumAnim)
                                                  .view(binding.mError).build();

        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);

        return animatorSet;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoaderManager manager = getLoaderManager();

        // Creates the loader only when none exists, so a loader kept across a configuration change
        // is reused.
        Loader<Object> loader = manager.getLoader(TAGS_LOADER);
        if (loader == null) {
            manager.initLoader(TAGS_LOADER, null, this);
        }
    }

    /**
     * Share clicks are ignored while the button is disabled and send a disconnected user to the
     * login dialog instead; when both identifiers are set, the APK proposal path takes precedence.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_go_to_app:
                // Opens the existing entry only when share info has arrived and names a previous
                // entry.
                if (shareInfo != null && shareInfo.getPreviousApplicationEntryId() != null) {
                    ApplicationActivity.startApplicationActivity((BaseActivity) getActivity(),
                                                                 shareInfo.getPreviousApplicationEntryId(),
                                                                 binding.shareAppData.iconImage,
                                                                 binding.shareAppData.titleText,
                                                                 null,
                                                                 null);
                }
                break;
            case R.id.button_share_app:
                // Guards against a click reaching this handler while the button is logically
                // disabled.
                if (!binding.shareAppData.fab.isEnabled()) {
                    break;
                }

                if (Application.getPreferences().isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), null);
                    break;
                }

                if (apkUrl != null) {
                    submitApkProposal();
                } else if (packageName != null) {
                    submitNewApp();
                }
            default:
                break;
        }
    }

    /**
     * Used only by the APK path; the description is normalised by getDescriptionText and the tags
     * are gathered from the autocomplete view.
     */
    private ApplicationEntryProposal buildApplicationProposal() {
        return new ApplicationEntryProposal()
            .setDescription(getDescriptionText())
            .setTags(TalkAppViews.collectTags(binding.shareAppData.tagsView));
    }

    /**
     * The dialog is created once with its message and shown again on each later submission.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(getString(R.string.post_app_progress));
        }
        progressDialog.show(getFragmentManager(), null);
    }

    /**
     * Locks the form and shows progress before the async submit; the callbacks use the fragment
     * passed to them for state, and on error showError re-enables the form.
     */
    private void submitNewApp() {
        AppEntry entry = new AppEntry()
            .setAppId(packageName)
            .setDescription(getDescriptionText())
            .setTags(TalkAppViews.collectTags(binding.shareAppData.tagsView));

        setInputsEnabled(false);
        showProgressDialog();

        ResultCallback<ShareAppFragment, AppEntry, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback =
            new ResultCallback<ShareAppFragment, AppEntry, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
                @Override
                public void onSuccess(ShareAppFragment fragment, AppEntry input,
                                      com.elnedex.apphunt.api.apphunt.model.ApplicationEntry result) {
                    // Success dismisses progress, records which entry route was used, then sets
                    // RESULT_OK and finishes through finishWithResult.
                    fragment.progressDialog.dismiss();
                    if (fragment.openedFromOutside) {
                        Analytics.trackEvent("CONTENT", "APP_CREATED", "FROM_OUTSIDE_APP");
                    } else {
                        Analytics.trackEvent("CONTENT", "APP_CREATED", "FROM_INSIDE_APP");
                    }

                    fragment.finishWithResult();
                }

                @Override
                public void onError(ShareAppFragment fragment, AppEntry input, Exception exception) {
                    fragment.showError(exception);
                }
            };

        new AppEntrySubmitter<>(this).execute(entry, callback);
    }

    /**
     * Submits the APK URL with the normalised description and tags, with the same locking and
     * progress as submitNewApp.
     */
    private void submitApkProposal() {
        ApplicationEntryProposal proposal = buildApplicationProposal().setApkUrl(apkUrl);

        setInputsEnabled(false);
        showProgressDialog();

        ResultCallback<ShareAppFragment, ApplicationEntryProposal, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> callback =
            new ResultCallback<ShareAppFragment, ApplicationEntryProposal, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry>() {
                @Override
                public void onSuccess(ShareAppFragment fragment, ApplicationEntryProposal input,
                                      com.elnedex.apphunt.api.apphunt.model.ApplicationEntry result) {
                    Analytics.trackEvent("CONTENT", "APP_SUGGESTED", "APK");

                    // A null result shows the suggested-APK dialog and keeps the screen open; a
                    // non-null result finishes the activity at once.
                    if (result == null) {
                        fragment.showResultDialog(R.string.suggested_apk_title, R.string.suggested_apk_message);
                    } else {
                        fragment.finishWithResult();
                    }
                }

                @Override
                public void onError(ShareAppFragment fragment, ApplicationEntryProposal input, Exception exception) {
                    fragment.showError(exception);
                }
            };

        new ApplicationEntryInsertTask<>(this).execute(proposal, callback);
    }

    /**
     * Sets RESULT_OK before the dialog, so the caller receives success even though the activity
     * stays open behind the dialog.
     */
    private void showResultDialog(int titleRes, int messageResId) {
        progressDialog.dismiss();
        getActivity().setResult(Activity.RESULT_OK);
        MessageDialogFragment.showWithResources(getContext(), getChildFragmentManager(),
                                                titleRes, messageResId, true);
    }

    /**
     * When the screen was opened from another app, HomeActivity is launched before finishing, so
     * the user lands in this app rather than returning to the caller.
     */
    private void finishWithResult() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);

        if (openedFromOutside) {
            HomeActivity.launch((BaseActivity) activity);
        }

        activity.finish();
    }

    /**
     * Inputs are re-enabled first so the user can retry; an HTTP 403 with details then disables
     * them again, other coded errors use the generic error snackbar, a JSON error without details
     * shows the unknown-error text with the exception message, and every other exception uses the
     * generic snackbar.
     */
    private void showError(Exception exception) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        setInputsEnabled(true);
        BaseActivity activity = (BaseActivity) getActivity();

        if (exception instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException googleException = (GoogleJsonResponseException) exception;
            if (googleException.getDetails() != null) {
                switch (googleException.getDetails().getCode()) {
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        activity.showSnackbar(R.string.error_share_app_api_forbidden);
                        setInputsEnabled(false);
                        break;
                    default:
                        activity.showErrorSnackbar(exception);
                        break;
                }
            } else {
                activity.showSnackbar(getString(R.string.error_unknown, exception.getMessage()));
            }
        } else {
            activity.showErrorSnackbar(exception);
        }
    }

    /**
     * Posting defers the slide until after layout, so the container's height reflects the new
     * text; a height of 120 px makes it move from -120 to 0 over 100 ms.
     */
    private void showMessage(String message) {
        hideProgressBar();
        binding.mInstructions.setText(message);
        binding.mInstructions.post(new Runnable() {
            @Override
            public void run() {
                // slide the message down from above its own height
                int height = binding.mErrorContainer.getHeight();
                binding.mErrorContainer.setVisibility(View.VISIBLE);
                ViewAnimator.animate(binding.mErrorContainer).translationY(-height, 0.0f).decelerate().start(100L);
            }
        });
    }

    /**
     * Trims before replacing newlines, so only inner line breaks become spaces: "  a\nb  " turns
     * into "a b".
     */
    private String getDescriptionText() {
        return binding.shareAppData.descriptionEdit.getText().toString()
                                                    .trim()
                                                    .replaceAll("\n", " ");
    }

    /**
     * Both loaders deliver a ShareInfo to the same callback; with neither identifier set nothing
     * is requested, a case onResume already screens out.
     */
    private void fetchShareInfo() {
        ResultCallback<ShareAppFragment, String, ShareInfo> callback =
            new ResultCallback<ShareAppFragment, String, ShareInfo>() {
                @Override
                public void onSuccess(ShareAppFragment fragment, String in, ShareInfo info) {
                    // A missing canInstall counts as installable; when a Play Store entry and an
                    // APK URL entry are both present, the APK one is set last and is what the
                    // header shows.
                    PlayStoreEntry playStoreEntry = info.getPlayStoreEntry();
                    if (playStoreEntry != null &&
                        (playStoreEntry.getCanInstall() == null || playStoreEntry.getCanInstall())) {
                        fragment.submitPlayStoreEntry(playStoreEntry);
                    }

                    if (info.getApplicationEntryApkUrl() != null) {
                        fragment.submitApkUrlEntry(info.getApplicationEntryApkUrl());
                    }
                    fragment.handleShareInfo(info);
                }

                @Override
                public void onError(ShareAppFragment fragment, String in, Exception exception) {
                    // Any failure clears and disables the form; HTTP 400 or 404 and AppException
                    // get their own texts, and everything else falls back to the message from
                    // ApiErrors.
                    fragment.disableShareButton();
                    boolean showGenericError;
                    if (exception instanceof GoogleJsonResponseException) {
                        GoogleJsonResponseException googleException = (GoogleJsonResponseException) exception;
                        if (googleException.getDetails() != null) {
                            switch (googleException.getDetails().getCode()) {
                                case HttpURLConnection.HTTP_BAD_REQUEST:
                                case HttpURLConnection.HTTP_NOT_FOUND:
                                    fragment.showMessage(fragment.getContext().getString(R.string.error_apk_url_dont_exists));
                                    showGenericError = false;
                                    break;
                                default:
                                    showGenericError = true;
                                    break;
                            }
                        } else {
                            showGenericError = true;
                        }
                    } else if (exception instanceof AppException) {
                        fragment.showMessage(fragment.getContext().getString(R.string.error_apk_url));
                        showGenericError = false;
                    } else {
                        showGenericError = true;
                    }
                    if (showGenericError) {
                        fragment.showMessage(ApiErrors.errorMessage(fragment.getContext(), exception));
                    }
                }
            };

        if (packageName != null) {
            new ShareInfoByIdLoader<>(this).execute(packageName, callback);
        } else if (apkUrl != null) {
            new ApkShareInfoLoader<>(this).execute(apkUrl, callback);
        }
    }

    /**
     * Builds a display-only entry in the APK_URL category from the URL entry's name and image;
     * binding.setItem refreshes the header from it.
     */
    private void submitApkUrlEntry(ApplicationEntryApkUrl apkUrl) {
        ApplicationEntry entry = new ApplicationEntry();
        entry.setCategory(AdminEnums.AppCategory.APK_URL);
        entry.setTitle(apkUrl.getName());
        entry.setImageUrl(apkUrl.getImageUrl());

        binding.setItem(entry);
    }

    /**
     * The category is matched by enum constant name; valueOf throws for an unknown name and the
     * catch then leaves the category unset while the title and image are still applied.
     */
    private void submitPlayStoreEntry(PlayStoreEntry playStoreEntry) {
        ApplicationEntry entry = new ApplicationEntry();
        try {
            entry.setCategory(AdminEnums.AppCategory.valueOf(playStoreEntry.getCategory()));
        } catch (Exception exception) {
            // ignored
        }

        entry.setTitle(playStoreEntry.getName());
        entry.setImageUrl(playStoreEntry.getImgURL());

        binding.setItem(entry);
    }

    /**
     * A null result is ignored, an explicit canInstall of false shows a snackbar without filling
     * the header, and anything else fills it; because share info can fill the header too,
     * whichever response arrives last is what stays visible.
     */
    private void fetchPlayStoreEntry() {
        ResultCallback<ShareAppFragment, String, PlayStoreEntry> callback =
            new ResultCallback<ShareAppFragment, String, PlayStoreEntry>() {
                @Override
                public void onSuccess(ShareAppFragment fragment, String in, PlayStoreEntry result) {
                    if (result != null) {
                        if (result.getCanInstall() != null && !result.getCanInstall()) {
                            ((BaseActivity) fragment.getActivity()).showSnackbar(getString(R.string.app_cannot_be_installed_yet));
                        } else {
                            fragment.submitPlayStoreEntry(result);
                        }
                    }
                }

                @Override
                public void onError(ShareAppFragment fragment, String in, Exception exception) {
                    ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
                }
            };
        new PlayStoreEntryLoader<>(this).execute(packageName, callback);
    }

    /**
     * Stores the share info for onClick and updateShareButton, then picks at most one blocking
     * message, and the first matching condition wins; a null Boolean counts as false throughout.
     */
    private void handleShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        if (shareInfo.getPreviousApplicationEntryId() != null) {
            binding.shareAppData.publishButton.setVisibility(View.VISIBLE);
        }

        final Resources resources = getResources();

        String message = null;
        // A package path with no Play Store entry is blocked, as is an APK path whose app is
        // already found in the Play Store.
        if (packageName != null && shareInfo.getPlayStoreEntry() == null) {
            message = getString(R.string.error_share_app_no_find_playstore);
        } else if (apkUrl != null && shareInfo.getPlayStoreEntry() != null) {
            message = getString(R.string.error_share_apk_in_playstore);
        } else if (shareInfo.getYoungAccount() != null && shareInfo.getYoungAccount() &&
                   Application.getPreferences().getProfile() != AdminEnums.UserRole.ADMIN) {
            message = resources.getString(R.string.error_share_app_account_too_new,
                                          resources.getInteger(R.integer.user_account_min_age));
        } else if (shareInfo.getSharedNonUpdated() != null && shareInfo.getSharedNonUpdated()) {
            message = resources.getString(R.string.error_share_app_not_updated_recently,
                                          resources.getInteger(R.integer.application_last_update_days));
        } else if (shareInfo.getSharedRecently() != null && shareInfo.getSharedRecently()) {
            message = resources.getString(R.string.error_share_app_shared_recently,
                                          resources.getInteger(R.integer.application_share_again));
        } else if (shareInfo.getSharedBefore() != null && shareInfo.getSharedBefore()) {
            message = resources.getString(R.string.error_share_app_shared_before);
        } else if (shareInfo.getSharedLimitAppsWait() != null && shareInfo.getSharedLimitAppsWait() > 0) {
            String timeMessage;

            // The wait is in milliseconds and is rounded to the nearest hour: 9,000,000 ms is 150
            // minutes, (150 + 30) / 60 = 3 hours, so hours are shown; 5,400,000 ms is 90 minutes,
            // which gives 2 hours, so "90 minutes" is shown; 20,000 ms is 0 minutes and is raised
            // to 1.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(shareInfo.getSharedLimitAppsWait());
            int hours = (int) TimeUnit.MINUTES.toHours((minutes + 30));
            if (hours > 2) {
                timeMessage = resources.getQuantityString(R.plurals.hours,
                                                          hours, hours);
            } else {
                minutes = minutes > 0 ? minutes : 1;
                timeMessage = resources.getQuantityString(R.plurals.minutes,
                                                          minutes, minutes);
            }

            message = resources.getString(R.string.error_share_app_too_many_apps_shared,
                                          timeMessage);
        } else if (shareInfo.getSharedLimitPopularApps() != null && shareInfo.getSharedLimitPopularApps()) {
            message = resources.getString(R.string.error_share_app_too_many_popular_apps_shared);
        } else if (shareInfo.getSharedSuggested() != null && shareInfo.getSharedSuggested()) {
            message = resources.getString(R.string.error_share_app_suggested);
        } else if (apkUrl != null && shareInfo.getShareSuggestionDone() != null && shareInfo.getShareSuggestionDone()) {
            message = resources.getString(R.string.error_share_apk_not_shared_before);
        }

        // This local flag means only that no blocking message applies; the field of the same name,
        // which holds form validity, is what gets passed to updateShareButton below.
        boolean canShare = message == null;

        hideProgressBar();

        // When allowed, the Play Store short description fills an empty description field
        // directly, or is offered through a snackbar action when the user has already typed
        // something.
        if (canShare) {
            if (shareInfo.getPlayStoreEntry() != null) {
                final String description = shareInfo.getPlayStoreEntry().getShortDescription();
                if (!TextUtils.isEmpty(description)) {
                    if (TextUtils.isEmpty(binding.shareAppData.descriptionEdit.getText().toString())) {
                        binding.shareAppData.descriptionEdit.setText(description);
                    } else {
                        ((BaseActivity) getActivity()).showActionSnackbar(getString(R.string.update_talk_title,
                                                                                    description),
                                R.string.button_update, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.shareAppData.descriptionEdit.setText(description);
                            }
                        });
                    }
                }
            }
            // The button becomes visible here, but whether it is enabled still depends on form
            // validity and canShareApp inside updateShareButton.
            animateShareButtonIn();
            updateShareButton(this.canShare);
        } else {
            // A blocked share shows the message and clears and disables the form.
            showMessage(message);
            disableShareButton();
        }

        if (shareInfo.getPreviousApplicationEntryId() != null) {
            binding.shareAppData.publishButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted so it runs after pending layout; after fading out, the bar is set to GONE and its
     * alpha is restored to 1, so showing it again needs only a visibility change.
     */
    private void hideProgressBar() {
        final ProgressBar progressBar = binding.shareAppData.progressBar;
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setAlpha(1.0f);
                        progressBar.setVisibility(View.GONE);
                    }
                };

                ViewPropertyAnimator animator = progressBar.animate().alpha(0);
                animator.setListener(animatorListener);
                animator.start();
            }
        });
    }

    /**
     * The runnable runs after the current call returns, so it reads the alpha that
     * updateShareButton has just set and keeps the enabled or disabled opacity; the start listener
     * first zeroes alpha and scale and makes the button visible.
     */
    private void animateShareButtonIn() {
        final FloatingActionButton button = binding.shareAppData.fab;
        button.post(new Runnable() {
            @Override
            public void run() {
                AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onAnimationStart(Animator animation) {
                        button.setAlpha(0);
                        button.setScaleX(0);
                        button.setScaleY(0);
                        button.setVisibility(View.VISIBLE);
                    }
                };

                ViewPropertyAnimator animator = button.animate().alpha(button.getAlpha()).scaleX(1).scaleY(1);
                animator.setListener(animatorListener);
                animator.start();
            }
        });
    }

    /**
     * Unlike updateShareButton, this ignores share info and validity, so enabling here turns the
     * button on regardless of them.
     */
    private void setInputsEnabled(boolean enabled) {
        AppEditBinding editBinding = binding.shareAppData;
        editBinding.fab.setEnabled(enabled);
        editBinding.fab.setAlpha(enabled ? 1.0f : 0.5f);
        editBinding.descriptionEdit.setEnabled(enabled);
        editBinding.tagsView.setEnabled(enabled);
    }

    /**
     * Leaves the button alone; updateShareButton controls it separately.
     */
    private void enableInputs() {
        AppEditBinding editBinding = binding.shareAppData;
        editBinding.descriptionEdit.setEnabled(true);
        editBinding.tagsView.setEnabled(true);
    }

    /**
     * Enabled only when the caller's flag is true, share info has arrived, and the user is an
     * admin or canShareApp passes; for example, valid input with no share info yet still gives
     * false.
     */
    private void updateShareButton(boolean enabled) {
        boolean admin = Application.getPreferences().getProfile() == AdminEnums.UserRole.ADMIN;
        enabled = enabled && shareInfo != null && (admin || canShareApp(shareInfo));

        binding.shareAppData.fab.setEnabled(enabled);
        binding.shareAppData.fab.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Also clears and disables the text fields, so a blocked share discards whatever was typed.
     */
    private void disableShareButton() {
        disableInputs();
        FloatingActionButton button = binding.shareAppData.fab;
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    private void disableInputs() {
        AppEditBinding editBinding = binding.shareAppData;
        editBinding.descriptionEdit.setText(null);
        editBinding.descriptionEdit.setEnabled(false);
        editBinding.tagsView.setText(null);
        editBinding.tagsView.setEnabled(false);
    }

    /**
     * Stricter than the message chain in handleShareInfo: apart from sharedNonUpdated, each flag
     * must be present and false, and the wait must be exactly 0, so a null sharedRecently disables
     * sharing even when no message was shown; youngAccount and sharedBefore are not checked here.
     */
    private boolean canShareApp(ShareInfo shareInfo) {
        boolean canShare = (shareInfo.getSharedNonUpdated() == null || !shareInfo.getSharedNonUpdated()) &&
                           (shareInfo.getSharedRecently() != null && !shareInfo.getSharedRecently()) &&
                           (shareInfo.getSharedLimitAppsWait() != null && shareInfo.getSharedLimitAppsWait() == 0) &&
                           (shareInfo.getSharedLimitPopularApps() != null && !shareInfo.getSharedLimitPopularApps()) &&
                           (shareInfo.getSharedSuggested() != null && !shareInfo.getSharedSuggested());

        // On the APK path the suggestion-done flag must also be present and false.
        if (apkUrl != null) {
            canShare = canShare && (shareInfo.getShareSuggestionDone() != null &&
                                    !shareInfo.getShareSuggestionDone());
        }

        return canShare;
    }

    /**
     * Stores the validity for handleShareInfo to reuse and applies it to the button straight away.
     */
    @Override
    public void onValidityChanged(boolean valid) {
        canShare = valid;
        updateShareButton(valid);
    }
}
