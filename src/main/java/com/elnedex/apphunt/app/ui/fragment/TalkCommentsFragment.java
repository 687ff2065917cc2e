/*
 * Lists the comments of one talk, whose id is read from the host activity in onCreate. It gives
 * the parent list fragment a content URI, a projection and a TalkCommentsLoader pager whose
 * requests carry that id. The showError hook sends the given text as a new comment through
 * TalkCommentTask. On each resume a second loader reads the talk's entry date and calls
 * loadMoreIfNeeded when the talk is older than the configured comments window.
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
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.TalkCommentTask;
import com.elnedex.apphunt.app.loader.TalkCommentsLoader;
import com.elnedex.apphunt.app.loader.TextDraft;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Fragment that shows the comments in a talk entry */
public class TalkCommentsFragment extends AlternateCommentListFragment {
    /**
     * Created on the first submission and reused after that.
     */
    private TalkCommentTask<TalkCommentsFragment> commentTask;
    private long talkId;

    @Override
    protected ItemIdHolder createRequest() {
        // Each page request is an ItemIdHolder for this talk.
        return showLoadingFooter();
    }

    @Override
    protected Uri getContentUri() {
        return TalksProvider.getTalkCommentUri(talkId);
    }

    @Override
    protected String[] getSelectionArgs() {
        // With no selection, every row under the talk's comment URI is listed.
        return null;
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getProjection() {
        return CommentAdapter.COMMENT_COLUMNS_TALK;
    }

    @Override
    protected void showError(String text) {
        if (commentTask == null) {
            commentTask = new TalkCommentTask<>(this);
        }
        TextDraft textDraft = new TextDraft(text, talkId);
        setPostButtonEnabled(false);
        setPostEnabled(false);

        ResultCallback<TalkCommentsFragment, TextDraft, com.elnedex.apphunt.api.apphunt.model.Comment> cb = new ResultCallback<TalkCommentsFragment, TextDraft, com.elnedex.apphunt.api.apphunt.model.Comment>() {
            @Override
            public void onSuccess(TalkCommentsFragment c, TextDraft d, com.elnedex.apphunt.api.apphunt.model.Comment result) {
                Analytics.track("COMMUNITY", "COMMENT_CREATED");
                // The new comment is added to the loaded total before the list reloads and scrolls
                // to the end.
                c.setTotalLoaded(c.getTotalLoaded() + 1);
                c.reloadAndScrollToEnd();
                c.setPostButtonEnabled(true);
                c.clearInput();
            }

            @Override
            public void onError(TalkCommentsFragment c, TextDraft d, Exception e) {
                // Both controls are re-enabled and the input is kept, so the same text can be sent
                // again.
                c.setPostButtonEnabled(true);
                c.setPostEnabled(true);

                BaseActivity activity = (BaseActivity) c.getActivity();
                if (e instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException googleEx = (GoogleJsonResponseException) e;
                    // A 403 disables commenting through hideRetryFooter. A JSON error without
                    // details shows its message.
                    if (((GoogleJsonResponseException) e).getDetails() != null) {
                        switch (googleEx.getDetails().getCode()) {
                            case 403:
                                // A 403 calls hideRetryFooter instead of showing a snackbar.
                                c.hideRetryFooter();
                                break;
                            default:
                                activity.showErrorSnackbar(e);
                                break;
                        }
                    } else {
                        activity.showSnackbar(
                                getString(R.string.error_unknown, e.getMessage()));
                    }
                } else {
                    activity.showErrorSnackbar(e);
                }
            }
        };
        commentTask.execute(textDraft, cb);
    }

    @Override
    public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.handleLoadFinished(loader, data);
        BaseActivity act = (BaseActivity) getActivity();
        // After the parent's handling, a TalkActivity host is notified through onStart2.
        if (act instanceof TalkActivity) {
            ((TalkActivity) act).onStart2();
        }

    }

    protected NetworkRequest<PagedListFragment<Comment, ItemIdHolder>, ItemIdHolder, PageResult> loadNextPage() {
        // Each call creates a new loader bound to this fragment; createPager delegates here.
        return new TalkCommentsLoader<>(this);
    }

    @Override
    protected ListAdapterBase createPager() {
        return loadNextPage();
    }

    /* LoaderManager.LoaderCallbacks implementation */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The untyped callback casts the data to Cursor and forwards it.
        handleLoadFinished(loader, (Cursor) data);
    }

    protected ItemIdHolder showLoadingFooter() {
        return new ItemIdHolder(talkId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // talkId must be set here, before the URIs and page requests that use it are built.
        talkId = TalkActivity.getTalkId(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Only the talk's entry date column is queried.
                Uri uri = TalksProvider.getTalkEntryUriById(talkId);
                return new CursorLoader(getActivity(), uri,
                        new String[]{"talk_entry_date"}, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                checkCommentsWindow(loader, (Cursor) data);
            }

            @Override
            public void onLoaderReset(Loader loader) {/*NO-OP*/}

            // Example: with a 7-day window and an entry dated 10 days ago, the date is earlier
            // than now minus 7 days, so loadMoreIfNeeded runs. An empty cursor or a null date does
            // nothing.
            public void checkCommentsWindow(Loader<Cursor> loader, Cursor data) {
                if (data != null && data.moveToFirst()) {
                    Date date = CursorReader.readDateByName(data,
                            "talk_entry_date");
                    int days = getResources().getInteger(R.integer
                            .application_entry_comments_window_days);
                    if (date != null &&
                            date.getTime() < (System.currentTimeMillis() -
                                    TimeUnit.DAYS.toMillis(days))) {
                        loadMoreIfNeeded();
                    }
                }
            }
        };

        // The id is offset by one so it does not collide with the parent's list loader;
        // restartLoader re-queries on every resume.
        getLoaderManager().restartLoader(getLoaderId() + 1, null, loaderCallbacks);
    }
}
