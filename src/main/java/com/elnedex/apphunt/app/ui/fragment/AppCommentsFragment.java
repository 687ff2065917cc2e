/*
 * Lists the comments of one application from AppsProvider's comment URI and lets the user post new
 * ones. onCreate reads the app id from the hosting ApplicationActivity, and that id feeds the
 * content URI, the paging request and every posted draft. On each resume a second cursor loader
 * reads the entry's date and calls loadMoreIfNeeded once the entry is older than the configured
 * comment window. Posting goes through showError: it disables input, runs ApplicationCommentTask,
 * and on success counts the comment and reloads to the end.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.loader.ApplicationCommentTask;
import com.elnedex.apphunt.app.loader.ApplicationCommentsLoader;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.TextDraft;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppCommentsFragment extends AlternateCommentListFragment {

    /**
     * Set in onCreate. Before that it keeps the long default of 0.
     */
    private long appId;

    /**
     * Created on the first post and reused for later posts.
     */
    private ApplicationCommentTask<AppCommentsFragment> commentsPresenter;

    @Override
    protected ListAdapterBase createPager() {
        // Each call returns a new ApplicationCommentsLoader built by loadNextPage.
        return loadNextPage();
    }

    @Override
    protected String[] getProjection() {
        return CommentAdapter.COMMENT_COLUMNS_APP;
    }

    @Override
    protected String getSelection() {
        // With no selection, every row under the comment URI is returned, so the app filter comes
        // from the URI alone.
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return AppsProvider.getCommentUri(appId);
    }

    @Override
    protected ItemIdHolder createRequest() {
        // The paging request is an ItemIdHolder carrying appId, built by showLoadingFooter.
        return showLoadingFooter();
    }

    protected NetworkRequest<PagedListFragment<Comment, ItemIdHolder>, ItemIdHolder, PageResult> loadNextPage() {
        return new ApplicationCommentsLoader<>(this);
    }

    protected ItemIdHolder showLoadingFooter() {
        return new ItemIdHolder(appId);
    }

    @Override
    public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.handleLoadFinished(loader, data);
        BaseActivity activity = (BaseActivity) getActivity();
        // Only an ApplicationActivity host gets the onStart2 call. Other hosts get the base
        // handling alone.
        if (activity instanceof ApplicationActivity) {
            ((ApplicationActivity) activity).onStart2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = ApplicationActivity.getTalkId(getActivity());
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Raw-typed bridge that casts to a Cursor loader and Cursor before handing off to
        // handleLoadFinished.
        this.handleLoadFinished((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onResume() {
        super.onResume();
        LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            public void checkCommentWindow(Loader<Cursor> loader, Cursor data) {
                // An empty cursor fails moveToFirst, so nothing happens.
                if ((data != null) && data.moveToFirst()) {
                    Date entryDate = CursorReader.readDateByName(data, "application_entry_date");

                    int commentEditWindowDays = getResources().getInteger(
                            R.integer.application_entry_comments_window_days);
                    // Example: a 7-day window with an entry dated 10 days ago is before now minus
                    // 7 days, so loadMoreIfNeeded runs. A null date skips the check.
                    if ((entryDate != null) &&
                            (entryDate.getTime() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(commentEditWindowDays))) {
                        loadMoreIfNeeded();
                    }
                }
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Queries only the entry date column from this app's entry URI.
                return new CursorLoader(getActivity(),
                        AppsProvider.getEntryUri(appId),
                        new String[]{"application_entry_date"},
                        null,
                        null,
                        null
                );
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                checkCommentWindow(loader, (Cursor) data);
            }
        };
        // Uses an id one above getLoaderId(). restartLoader drops the earlier result, so the
        // window check runs again on every resume.
        getLoaderManager().restartLoader(getLoaderId() + 1, null, loaderCallbacks);
    }

    @Override
    protected void showError(String message) {
        if (commentsPresenter == null) {
            commentsPresenter = new ApplicationCommentTask<>(this);
        }

        // The draft pairs the entered text with this app's id.
        final TextDraft draft = new TextDraft(message, appId);

        // Both controls stay disabled until one of the callbacks below runs.
        setPostButtonEnabled(false);
        setPostEnabled(false);

        commentsPresenter.execute(draft,
                new ResultCallback<AppCommentsFragment, TextDraft, com.elnedex.apphunt.api.apphunt.model.Comment>() {
                    @Override
                    public void onError(AppCommentsFragment o, TextDraft draft, Exception ex) {
                        // Input is enabled again on failure so the user can retry.
                        o.setPostButtonEnabled(true);
                        o.setPostEnabled(true);
                        final BaseActivity activity = (BaseActivity) o.getActivity();
                        if (ex instanceof GoogleJsonResponseException) {
                            GoogleJsonResponseException jsonException = (GoogleJsonResponseException) ex;
                            if (jsonException.getDetails() != null) {
                                // A 403 only calls hideRetryFooter without a snackbar. Any other
                                // code shows the error snackbar.
                                switch (jsonException.getDetails().getCode()) {
                                    case 403:
                                        o.hideRetryFooter();
                                        break;
                                    default:
                                        activity.showErrorSnackbar(ex);
                                        break;
                                }
                            } else {
                                // With no error details, the unknown-error text is shown with the
                                // exception message filled in.
                                String message = getString(R.string.error_unknown, ex.getMessage());
                                activity.showSnackbar(message);
                            }
                        } else {
                            activity.showErrorSnackbar(ex);
                        }
                    }

                    @Override
                    public void onSuccess(AppCommentsFragment o,
                                          TextDraft draft,
                                          com.elnedex.apphunt.api.apphunt.model.Comment result) {
                        Analytics.trackEvent("COMMUNITY", "COMMENT_CREATED");
                        // The new comment is added to the loaded total before the list reloads and
                        // scrolls to the end.
                        o.setTotalLoaded(o.getTotalLoaded() + 1);
                        o.reloadAndScrollToEnd();
                        o.setPostButtonEnabled(true);
                        o.clearInput();
                    }
                });
    }
}
