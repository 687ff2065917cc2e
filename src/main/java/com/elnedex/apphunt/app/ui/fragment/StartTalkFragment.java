/*
 * Drives the form for starting a talk: link, title, content, category spinner and a floating post
 * button. Editing the link schedules checkLink 400 ms after the last change, and a link that
 * parses as a URL goes to ShareInfoByNameLoader, whose result in applyShareInfo sets link
 * validity, may fill the title, and shows a waiting-limit message or reveals the button. The
 * button is enabled only through updatePostButton, which combines title/content validity from
 * TalkTitleValidator, link validity and the share limits, with admins exempt from the limits.
 * Posting builds a TalkEntry, runs TalkEntryInsertTask behind a progress dialog, and finishes the
 * activity with RESULT_OK on success. The handler exists only between onResume and onPause, so
 * delayed link checks never fire while paused.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.api.ApiErrors;
import com.elnedex.apphunt.app.binding.StartTalkFragmentBinding;
import com.elnedex.apphunt.app.binding.TalkEditBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.loader.ShareInfoByNameLoader;
import com.elnedex.apphunt.app.loader.TalkEntryInsertTask;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.StartTalkActivity;
import com.elnedex.apphunt.app.ui.animation.ViewAnimator;
import com.elnedex.apphunt.app.ui.callback.TalkTitleValidator;
import com.elnedex.apphunt.app.ui.dialog.ProgressDialogFragment;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** Fragment that handles the Share Talk form */
public class StartTalkFragment extends BaseFragment implements
        View.OnClickListener, TalkTitleValidator.TitleValidityListener {
    /**
     * Created lazily and reused across lookups; fetchShareInfo replaces it when it is not running.
     */
    private ShareInfoByNameLoader<StartTalkFragment> shareInfoTask;
    private StartTalkFragmentBinding binding;
    private ProgressDialogFragment progressDialog;
    /**
     * Share info from the last finished lookup, or null when the link field is empty or no lookup
     * has finished. It feeds the preview image, the posted image URL and the limit check in
     * updatePostButton.
     */
    private ShareInfo shareInfo;
    /**
     * Set by TalkTitleValidator through onValidityChanged; starts false in onCreate, so the button
     * stays disabled until the validator reports valid.
     */
    private boolean formValid;
    /**
     * True when the link is empty or the server accepted it; false while a new link waits for its
     * lookup or fails to parse.
     */
    private boolean linkValid;
    /**
     * Last non-empty link text already checked, so focus changes and repeated delayed checks on
     * unchanged text trigger no new lookup.
     */
    private String lastLink;
    /**
     * Link to prefill, from the activity or the clipboard; written into the field once in
     * onViewCreated and then cleared.
     */
    private String initialLink;
    private Handler handler;
    /**
     * Posted 400 ms after each link edit; every edit first removes the pending one, so only the
     * last edit of a burst runs checkLink.
     */
    private Runnable validateRunnable = new Runnable() {
        @Override
        public void run() {
            checkLink();
        }
    };

    /**
     * Disables the four form fields only; the post button is handled by disablePostButton, which
     * also calls this.
     */
    private void lockInputs() {
        TalkEditBinding form = binding.shareTalkData;
        form.linkEdit.setEnabled(false);
        form.titleEdit.setEnabled(false);
        form.contentEdit.setEnabled(false);
        form.categorySpinner.setEnabled(false);
    }

    private void showPreviewImage(AdminEnums.TalkCategory selected, ShareInfo info) {
        TalkEditBinding form = binding.shareTalkData;
        // With no share info the image link is null, leaving the preview to the category alone.
        String imageLink = info == null ? null : info.getImageLink();
        TalkAppViews.loadTalkCategoryImage(form.talkImage, selected, imageLink);
    }

    /**
     * Error path of the post request. It dismisses the progress dialog and unlocks the form first,
     * so the user can edit and retry.
     */
    private void showError(Exception ex) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        unlockInputs();

        BaseActivity activity = (BaseActivity) getActivity();
        if (ex instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException googleEx = (GoogleJsonResponseException) ex;
            if (((GoogleJsonResponseException) ex).getDetails() != null) {
                switch (googleEx.getDetails().getCode()) {
                    // A 403 re-locks the form and disables the button, undoing the unlock above.
                    case 403:
                        activity.showSnackbar(R.string.error_share_talk_api_forbidden);
                        lockInputs();
                        disablePostButton();
                        break;
                    default:
                        activity.showErrorSnackbar(ex);
                        break;
                }
            } else {
                // A JSON error without details shows the raw exception message inside the generic
                // error text.
                activity.showSnackbar(
                        getString(R.string.error_unknown, ex.getMessage()));
            }
        } else {
            activity.showErrorSnackbar(ex);
        }
    }

    /**
     * Looks up share info for a link. Success goes to applyShareInfo; failure hides progress,
     * disables posting and shows the error text in the limit banner. The callbacks receive the
     * fragment as their first argument and act through it.
     */
    private void fetchShareInfo(String name) {
        if (shareInfoTask == null) {
            shareInfoTask = new ShareInfoByNameLoader<>(this);
        }
        ResultCallback<StartTalkFragment, String, ShareInfo> cb = new ResultCallback<StartTalkFragment, String, ShareInfo>() {
            @Override
            public void onSuccess(StartTalkFragment c, String d, ShareInfo result) {
                c.applyShareInfo(result);
            }

            @Override
            public void onError(StartTalkFragment c, String d, Exception e) {
                c.hideProgress();
                c.disablePostButton();
                c.showLimitMessage(ApiErrors.errorMessage(c.getContext(), e));
            }
        };

        // A loader that is not running is cancelled and replaced by a new one before execute; a
        // running loader is reused as is.
        if (!shareInfoTask.isRunning()) {
            shareInfoTask.cancel();
            shareInfoTask = new ShareInfoByNameLoader<>(this);
        }
        // checkLink only passes non-empty links, so progress normally shows here.
        if (name != null) {
            showProgress();
        }
        shareInfoTask.execute(name, cb);
    }

    /**
     * Ready only when the wait is exactly 0 and invalidLink is explicitly false; a null in either
     * field counts as not ready.
     */
    private boolean isShareReady(ShareInfo shareInfo) {
        return shareInfo.getSharedLimitTalksWait() != null &&
                shareInfo.getSharedLimitTalksWait() == 0 &&
                shareInfo.getInvalidLink() != null &&
                !shareInfo.getInvalidLink();
    }

    /**
     * Locks the inputs as well, and dims the button to half alpha so it reads as disabled.
     */
    private void disablePostButton() {
        lockInputs();
        FloatingActionButton fab = binding.shareTalkData.saveButton;
        fab.setEnabled(false);
        fab.setAlpha(0.5f);
    }

    /**
     * Applies a lookup result. A too-new account (non-admins only) takes precedence over a pending
     * wait limit, and the server's link verdict overrides the local URL parse.
     */
    private void applyShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        final Resources res = getResources();
        TextInputLayout linkLayout = binding.shareTalkData.linkLayout;

        String userLimitMessage = null;
        if (shareInfo.getYoungAccount() != null && shareInfo.getYoungAccount() &&
                Application.getPreferences().getProfile() != AdminEnums.UserRole.ADMIN) {
            int minAge = res.getInteger(R.integer.user_account_min_age);
            userLimitMessage = res.getString(
                    R.string.error_share_app_account_too_new, minAge);
        } else if (shareInfo.getSharedLimitTalksWait() != null &&
                shareInfo.getSharedLimitTalksWait() > 0) {
            // Rounds the wait to the nearest hour. Example: 9,000,000 ms is 150 minutes, plus 30
            // gives 180, so "3 hours". 5,400,000 ms is 90 minutes, plus 30 gives 120, which is 2
            // hours and not above 2, so it shows "90 minutes".
            int pending = (int) TimeUnit.MILLISECONDS.toMinutes(shareInfo
                    .getSharedLimitTalksWait());
            int hours = (int) TimeUnit.MINUTES.toHours(pending + 30);
            String hoursStr;
            if (hours > 2) {
                hoursStr = res.getQuantityString(R.plurals.hours, hours, hours);
            } else {
                // A wait under one minute truncates to 0 minutes (for example 20,000 ms); it is
                // raised to 1 so the message never says zero.
                pending = pending > 0 ? pending : 1;
                hoursStr = res.getQuantityString(R.plurals.minutes, pending, pending);
            }
            userLimitMessage = res.getString(
                    R.string.error_start_talk_too_many_talks_stated, hoursStr);
        }

        if (shareInfo.getInvalidLink() != null && shareInfo.getInvalidLink()) {
            String msg = getResources().getString(R.string.error_link_malformed);
            // The error is set only when it differs from the one already shown.
            if (!msg.equals(linkLayout.getError())) {
                linkLayout.setError(msg);
            }
            linkValid = false;
        } else {
            linkValid = true;
            linkLayout.setError(null);
        }

        showPreviewImage(getSelectedCategory(), shareInfo);
        // The button can be revealed only with no limit message and a link the server accepted.
        boolean valid = userLimitMessage == null && linkValid;

        hideProgress();
        if (valid) {
            final String talkTitle = shareInfo.getTalkTitle();
            // A suggested title fills an empty title field directly; if the user already typed
            // one, it is offered through a snackbar action instead of overwriting it.
            if (!TextUtils.isEmpty(talkTitle)) {
                if (TextUtils.isEmpty(binding.shareTalkData.titleEdit.getText().toString())) {
                    binding.shareTalkData.titleEdit.setText(talkTitle);
                } else {
                    BaseActivity act = (BaseActivity) getActivity();
                    act.showSnackbar(getString(R.string.update_talk_title, talkTitle),
                            R.string.button_update, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.shareTalkData.titleEdit.setText(talkTitle);
                                }
                            });
                }
            }
            showPostButton();
            // Still subject to formValid and the share limits inside updatePostButton.
            updatePostButton(true);
        } else if (userLimitMessage != null) {
            showLimitMessage(userLimitMessage);
            disablePostButton();
        } else {
            // Only the link is bad here, so the inputs stay editable for correction while the
            // button is disabled.
            updatePostButton(false);
        }
    }

    /**
     * The height is read inside post() so the container has been laid out; it then slides in from
     * minus its height to 0 over 100 ms.
     */
    private void showLimitMessage(final String msg) {
        binding.mInstructions.setText(msg);
        binding.mInstructions.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.mErrorContainer.getHeight();
                binding.mErrorContainer.setVisibility(View.VISIBLE);
                ViewAnimator.animate(binding.mErrorContainer)
                        .translationY(-height, 0)
                        .start(0)
                        .setDuration(100);
            }
        });
    }

    private void updatePostButton(boolean enabled) {
        //noinspection ConstantConditions
        boolean admin = Application.getPreferences().getProfile() == AdminEnums.UserRole.ADMIN;
        // The caller's flag is ANDed with title/content and link validity. The limit check is
        // skipped when there is no share info (no link) or for admins.
        enabled = enabled && formValid && linkValid &&
                (shareInfo == null || admin || isShareReady(shareInfo));
        binding.shareTalkData.saveButton.setEnabled(enabled);
        binding.shareTalkData.saveButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    private void unlockInputs() {
        TalkEditBinding form = binding.shareTalkData;
        form.linkEdit.setEnabled(true);
        form.titleEdit.setEnabled(true);
        form.contentEdit.setEnabled(true);
        form.categorySpinner.setEnabled(true);
    }

    private void showProgressDialog() {
        // The dialog is created once and reused; its message is set only on creation.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(getString(R.string.post_talk_progress));
        }
        progressDialog.show(getFragmentManager(), null);
    }

    /**
     * Scale-and-fade-in for the button. getAlpha() is read when the animation is built, before the
     * start listener zeroes it. Because this runs posted, the button fades back to the alpha
     * updatePostButton has just set: 1.0 if enabled, 0.5 if not.
     */
    private void showPostButton() {
        final FloatingActionButton fab = binding.shareTalkData.saveButton;
        fab.post(new Runnable() {
            @Override
            public void run() {
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        fab.setAlpha(0f);
                        fab.setScaleX(0f);
                        fab.setScaleY(0f);
                        fab.setVisibility(View.VISIBLE);
                    }
                };
                fab.animate().alpha(fab.getAlpha()).scaleX(1).scaleY(1)
                        .setListener(listener).start();
            }
        });
    }

    /**
     * Fades the progress bar in from alpha 0; the bar becomes visible only when the animation
     * starts.
     */
    private void showProgress() {
        final ProgressBar pBar = binding.shareTalkData.progressBar;
        pBar.post(new Runnable() {
            @Override
            public void run() {
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        pBar.setAlpha(0);
                        pBar.setVisibility(View.VISIBLE);
                    }
                };
                pBar.animate().alpha(1).setListener(listener).start();
            }
        });
    }

    private void hideProgress() {
        final ProgressBar pBar = binding.shareTalkData.progressBar;
        pBar.post(new Runnable() {
            @Override
            public void run() {
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha is restored to 1 after hiding, so the bar does not keep a zero
                        // alpha while gone.
                        pBar.setAlpha(1.0f);
                        pBar.setVisibility(View.GONE);
                    }
                };
                pBar.animate().alpha(0).setListener(listener).start();
            }
        });
    }

    private TalkCategory getSelectedCategory() {
        int selected = binding.shareTalkData.categorySpinner.getSelectedItemPosition();
        // A spinner position equals a TalkCategory ordinal because onCreateView fills the adapter
        // in values() order.
        return TalkCategory.values()[selected];
    }

    /**
     * Validates the link field. new URL() is only a syntax check: "example.org" throws (no
     * protocol) and shows the malformed error with linkValid left false, while a parseable URL
     * starts a lookup. Every path ends by refreshing the button with the current linkValid.
     */
    private void checkLink() {
        String link = binding.shareTalkData.linkEdit.getText().toString();
        TextInputLayout linkLayout = binding.shareTalkData.linkLayout;
        if (!TextUtils.isEmpty(link)) {
            if (!link.equals(lastLink)) {
                lastLink = link;
                linkValid = false;
                try {
                    new URL(link);
                    linkLayout.setError(null);
                    fetchShareInfo(link);
                } catch (MalformedURLException e) {
                    String msg = getResources().getString(R.string.error_link_malformed);
                    if (!msg.equals(linkLayout.getError())) {
                        linkLayout.setError(msg);
                    }
                }
            }
        } else {
            // An empty link is allowed: its error, share info and last link are cleared and it
            // counts as valid.
            linkLayout.setError(null);
            shareInfo = null;
            lastLink = null;
            linkValid = true;
        }
        updatePostButton(linkValid);
    }

    /**
     * The entry is read before the inputs are locked. Success tracks the event and finishes;
     * failure goes to showError, which unlocks the form.
     */
    private void postTalk() {
        TalkEntry talkEntry = buildTalkEntry();
        lockInputs();
        showProgressDialog();
        ResultCallback<StartTalkFragment, TalkEntry, TalkEntry> cb = new ResultCallback<StartTalkFragment, TalkEntry, TalkEntry>() {
            @Override
            public void onSuccess(StartTalkFragment c, TalkEntry d, TalkEntry result) {
                Analytics.track("CONTENT", "TALK_STARTED");
                c.finishWithResult();
            }

            @Override
            public void onError(StartTalkFragment c, TalkEntry d, Exception e) {
                c.showError(e);
            }
        };
        new TalkEntryInsertTask<>(this).execute(talkEntry, cb);
    }

    private TalkEntry buildTalkEntry() {
        TalkEntry entry = new TalkEntry();
        TalkEditBinding form = binding.shareTalkData;

        entry.setTitle(form.titleEdit.getText().toString());

        String link = form.linkEdit.getText().toString();
        if (!TextUtils.isEmpty(link)) {
            entry.setLink(link);
            // The image URL is sent only with a link and only when the last lookup returned one.
            String img = shareInfo == null ? null : shareInfo.getImageLink();
            if (img != null) {
                entry.setImageUrl(img);
            }
        }
        String content = form.contentEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            entry.setContent(content);
        }
        // The category is stored by enum name.
        entry.setCategory(getSelectedCategory().name());

        return entry;
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        // When the activity's onStart2 is non-null (the value onCreate used as the initial link),
        // HomeActivity is launched before this activity finishes.
        if (((StartTalkActivity) getActivity()).onStart2() != null) {
            HomeActivity.launch((BaseActivity) activity);
        }
        activity.finish();
    }

    /* TalkTitleValidator.TitleValidityListener implementation */
    @Override
    public void onValidityChanged(boolean valid) {
        // Stored so later link checks combine it in updatePostButton.
        formValid = valid;
        updatePostButton(valid);
    }

    /* View.OnClickListener implementation */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_share_talk:
                // Clicks on a disabled button are ignored; disconnected users get the login dialog
                // instead of a post.
                if (binding.shareTalkData.saveButton.isEnabled()) {
                    if (Application.getPreferences().isDisconnected()) {
                        LoginDialogs.showLoginDialog(getActivity(), null);
                    } else {
                        postTalk();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartTalkActivity activity = (StartTalkActivity) getActivity();
        formValid = false;
        // A link from the activity takes precedence; the clipboard is read only when there is
        // none.
        initialLink = activity.onStart2();
        if (initialLink == null) {
            ClipboardManager myClipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = myClipboard.getPrimaryClip();
            // only the text of the first clipboard item can hold the link
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                String data = clip.getItemAt(0).getText().toString();
                try {
                    URL url = new URL(data);
                    // Clipboard URLs whose path ends in .apk are not used; text that is not a URL
                    // is ignored after its stack trace is printed.
                    if (!url.getPath().endsWith(".apk")) {
                        initialLink = url.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }

        // Starts valid only when a link is prefilled; checkLink recomputes it.
        linkValid = initialLink != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StartTalkFragmentBinding.inflate(inflater, container, false);

        ArrayAdapter<CharSequence> categoriesAdapter =
                new ArrayAdapter<>(getContext(), R.layout.spinner_form_selected);
        categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Context ctx = getContext();
        // Categories are added in values() order, which getSelectedCategory and the listener below
        // rely on.
        for (TalkCategory category : TalkCategory.values()) {
            CharSequence name = TalkAppViews.getTalkCategoryLongName(ctx, category);
            categoriesAdapter.add(name);
        }
        binding.shareTalkData.categorySpinner.setAdapter(categoriesAdapter);
        binding.shareTalkData.categorySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        showPreviewImage(TalkCategory.values()[position], shareInfo);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {/* NO OP */}
                });
        // The first preview uses the first category, matching the spinner's initial position.
        showPreviewImage(TalkCategory.values()[0], shareInfo);
        updatePostButton(false);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending check and drops the handler, so edits while paused schedule nothing.
        if (handler != null) {
            handler.removeCallbacks(validateRunnable);
        }
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserPreferences preferences = Application.getPreferences();
        Analytics.track("SHARE_TALK");
        // Non-admins without share permission get a locked form and the tutorial layout; others
        // get the inputs unlocked.
        if (!preferences.isCanShareApps() &&
                preferences.getProfile() != AdminEnums.UserRole.ADMIN) {
            disablePostButton();
            binding.mTutorialLayout.setVisibility(View.VISIBLE);
        } else {
            unlockInputs();
        }
        // A fresh handler on each resume re-enables delayed link checks.
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FloatingActionButton fab = binding.shareTalkData.saveButton;
        // The button starts disabled and dimmed until validation enables it.
        fab.setEnabled(false);
        fab.setAlpha(0.5f);
        fab.setOnClickListener(this);
        TalkEditBinding form = binding.shareTalkData;
        // The validator watches title and content and reports to onValidityChanged; it is held
        // only through its listeners.
        new TalkTitleValidator(form.titleEdit, form.titleLayout,
                form.contentEdit, form.contentLayout, this);

        form.linkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focus change cancels any pending delayed check and checks immediately.
                if (handler != null) {
                    handler.removeCallbacks(validateRunnable);
                }
                checkLink();
            }
        });
        form.linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // There is no handler before onResume, so the setText below schedules no check;
                // the prefilled link is checked on the next focus change or edit.
                if (handler != null) {
                    handler.removeCallbacks(validateRunnable);
                    handler.postDelayed(validateRunnable, 400);
                }
            }
        });
        if (initialLink != null) {
            form.linkEdit.setText(initialLink);
            // Cleared so the link is written into the field only once.
            initialLink = null;
        }
    }
}
