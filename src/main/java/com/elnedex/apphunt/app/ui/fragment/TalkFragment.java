/*
 * Shows one talk entry, chosen by talkId, and lets the user vote on it, bookmark it, flag it,
 * share it, mute its comments and edit it. Debug builds can also delete it or take it off the
 * front page. Two cursor loaders read the entry and the user's bookmark for it from content
 * providers. Their results pass through onLoadFinished into bindCursor, which fills talkEntry, the
 * data binding, the toolbar title and the menu state. Vote and bookmark actions change the cached
 * entry or the menu icon first. They then run a background task whose ResultCallback gets the
 * fragment back and undoes the local change on error. onResume restarts the talk loader and calls
 * refreshTalk; a successful refresh restarts the loaders, so new data comes back through
 * bindCursor.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.admin.activity.FlaggedTalkActivity;
import com.elnedex.apphunt.app.admin.task.DeleteUserTask;
import com.elnedex.apphunt.app.admin.task.ReportUserTask;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.TalkDataBinding;
import com.elnedex.apphunt.app.binding.TalkFragmentBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.loader.AddFavouriteTask;
import com.elnedex.apphunt.app.loader.LoadTalkEntryTask;
import com.elnedex.apphunt.app.loader.LoadTalkTask;
import com.elnedex.apphunt.app.loader.TalkBookmarkTask;
import com.elnedex.apphunt.app.loader.TalkEntryLoader;
import com.elnedex.apphunt.app.loader.TalkEntryLoader2;
import com.elnedex.apphunt.app.loader.UpdateTalkTask;
import com.elnedex.apphunt.app.loader.UpdateTalkTextTask;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.request.NoNetworkException;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.AppIndexActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.TalkVotersActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.BookmarkCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.dialog.EditTalkDialog;
import com.elnedex.apphunt.app.ui.dialog.FlagAppDialog;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;
import com.elnedex.apphunt.common.AdminEnums.UserRole;
import com.elnedex.apphunt.common.AdminEnums.VoteType2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own cursor loader callbacks, as the click listener for the vote, action-button, user
 * and header views, and as the edit dialog's listener, which delivers the edited values to
 * saveEdit.
 */
public class TalkFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, Lifecycle, EditTalkDialog.OnTalkEditedListener {

    /**
     * The two loader ids are the keys that onCreateLoader and bindCursor both switch on, so they
     * must stay distinct; a shared value would make bindCursor read a bookmark cursor as a talk or
     * the reverse.
     */
    private static final int LOADER_TALK_ID = 1;
    private static final int LOADER_BOOKMARK_ID = 2;

    /**
     * Read from the host activity in onCreate and used as the key for both loader URIs and as the
     * input of almost every task, so it must be set before onActivityCreated starts the loaders.
     */
    private long talkId;

    /**
     * Task fields are created on first use and then reused for later calls. The flag and bookmark
     * tasks also run only when canExecute() returns true; otherwise the call sends nothing.
     */
    private LoadTalkTask<TalkFragment> downVoteTask;
    private TalkEntryLoader<TalkFragment> removeVoteTask;
    private LoadTalkEntryTask<TalkFragment> upVoteTask;
    private TalkBookmarkTask<TalkFragment> addBookmarkTask;
    private DeleteUserTask<TalkFragment> removeBookmarkTask;
    private UpdateTalkTextTask<TalkFragment> flagTask;

    /**
     * Non-null means the current user has bookmarked this talk. The bookmark loader sets it, and
     * so do the add and remove callbacks. onOptionsItemSelected uses it to choose between adding
     * and removing, and the menu icon mirrors it.
     */
    private Bookmark bookmark;
    /**
     * Both menu items are looked up in onPrepareOptionsMenu and stay null until the menu has been
     * prepared. Code reached before that, such as bindCursor and updateFlagVisibility, checks for
     * null.
     */
    private MenuItem bookmarkItem;
    private MenuItem editItem;
    /**
     * Length of the window in which the author may still edit the talk, converted in onCreate from
     * an hours resource. For example, a resource value of 2 gives 2 × 3,600,000 = 7,200,000 ms.
     */
    private long updateIntervalMillis;

    /**
     * Applies the vote to the cached talk entry and reloads it.
     *
     * @param voteType
     *      The vote type to apply
     * @return
     *      The previously applied vote
     */
    private VoteType2 applyVote(VoteType2 voteType) {
        // First undoes the count of any earlier vote, then adds the new one. Example: up 5, down 2
        // with an UP vote; applyVote(DOWN) gives up 4, down 3 and returns UP, and applyVote(null)
        // gives up 4 and returns UP. With no entry loaded, nothing changes and null is returned.
        // Callers undo a failed request by passing the returned value back in.
        VoteType2 previousVote = null;
        if (talkEntry != null) {
            previousVote = talkEntry.getVoteType();
            talkEntry.setVoteType(null);
            if (previousVote != null) {
                switch (previousVote) {
                    case UP:
                        talkEntry.setUpVotes(talkEntry.getUpVotes() - 1);
                        break;
                    case DOWN:
                        talkEntry.setDownVotes(talkEntry.getDownVotes() - 1);
                        break;
                }
            }
            talkEntry.setVoteType(voteType);
            if (voteType != null) {
                switch (voteType) {
                    case UP:
                        talkEntry.setUpVotes(talkEntry.getUpVotes() + 1);
                        break;
                    case DOWN:
                        talkEntry.setDownVotes(talkEntry.getDownVotes() + 1);
                        break;
                }
            }
            // Writes the changed entry back to the local cache and flushes it, then restarts the
            // talk loader. The screen is not updated directly: the new counts reach the views only
            // when bindCursor reads the reloaded cursor.
            BulkInsertBuffer buffer = Application.getApi();
            buffer.addCachedTalkEntry(talkEntry);
            buffer.flush();
            getLoaderManager().restartLoader(LOADER_TALK_ID, null, this);
        }
        return previousVote;
    }

    /**
     * Flag this talk.
     *
     * @param text
     *            The reason for flagging the talk
     */
    private void flag(String text) {
        // Created on first use, so repeated flag attempts share one task instance and its
        // canExecute state.
        if (flagTask == null) {
            flagTask = new UpdateTalkTextTask<TalkFragment>(this);
        }
        // The task input pairs the talk id with the user's reason text, and the callbacks receive
        // the same pair back as their item.
        Pair<Long, String> idAndPhrase = new Pair<Long, String>(talkId, text);
        ResultCallback<TalkFragment, Pair<Long, String>, Void> flagCallback =
                new ResultCallback<TalkFragment, Pair<Long, String>, Void>() {
                    @Override
                    public void onError(TalkFragment activity, Pair<Long, String> item, Exception e) {
                        // The callback reaches the host through the fragment passed into it, and
                        // that host must be a BaseActivity for the cast to succeed.
                        BaseActivity baseActivity = (BaseActivity) activity.getActivity();
                        baseActivity.showErrorSnackbar(e);
                    }

                    @Override
                    public void onSuccess(TalkFragment activity, Pair<Long, String> item, Void result) {
                        Analytics.sendEvent("CONTENT", "FLAG_TALK");
                        BaseActivity baseActivity = (BaseActivity) activity.getActivity();
                        baseActivity.showIndefiniteSnackbar(R.string.talk_flagged);
                    }
                };
        // When canExecute() is false the flag request is not sent and neither callback runs, so
        // the user sees no snackbar.
        if (flagTask.canExecute()) {
            flagTask.execute(idAndPhrase, flagCallback);
        }
    }

    /**
     * Ask the server to delete this talk
     */
    private void deleteTalk() {
        // A new task is built for each call, with no canExecute guard. Success only shows a
        // snackbar; the loaders are not restarted, so the talk stays on screen.
        new ReportUserTask<TalkFragment>(this).execute(talkId, new ResultCallback<TalkFragment, Long, Void>() {
            @Override
            public void onSuccess(TalkFragment fragment, Long item, Void result) {
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                baseActivity.showIndefiniteSnackbar(R.string.talk_deleted);
            }

            @Override
            public void onError(TalkFragment fragment, Long item, Exception e) {
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                baseActivity.showErrorSnackbar(e);
            }
        });
    }

    /**
     * Sends the vote on request to the server
     */
    private void voteOn(final VoteType2 voteType) {
        // The vote is applied locally before any request is sent. If no entry is loaded yet,
        // applyVote changed nothing and no request is made.
        final VoteType2 previousVote = applyVote(voteType);
        if (talkEntry == null) {
            return;
        }

        Pair<Long, Integer> pair = new Pair<Long, Integer>(talkId, -1);
        ResultCallback<TalkFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry> callback =
                new ResultCallback<TalkFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {

                    @Override
                    public void onSuccess(TalkFragment fragment,
                                          Pair<Long, Integer> longIntegerPair,
                                          com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry) {
                        // Success only records analytics, because the counts and vote state were
                        // already updated by applyVote.
                        switch (voteType) {
                            case UP:
                                Analytics.sendEvent("CONTENT", "TALK_VOTED_UP");
                                break;
                            case DOWN:
                                Analytics.sendEvent("CONTENT", "TALK_VOTED_DOWN");
                                break;
                        }
                    }

                    @Override
                    public void onError(TalkFragment fragment,
                                        Pair<Long, Integer> longIntegerPair,
                                        Exception e) {
                        // Undoes the optimistic change by reapplying the vote that was there
                        // before. Example: previous UP, requested DOWN, request fails;
                        // applyVote(UP) moves one vote from down back to up.
                        fragment.applyVote(previousVote);
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        if (e instanceof GoogleJsonResponseException) {
                            GoogleJsonResponseException responseEx = (GoogleJsonResponseException) e;
                            UserPreferences preferences = Application.getPreferences();
                            // A 403 status while the preferences report a disconnected user gets
                            // its own message about too many anonymous votes. Every other failure
                            // goes to the generic error snackbar.
                            if (preferences.isDisconnected() && responseEx.getStatusCode() == 403) {
                                activity.showSnackbar(R.string.error_too_many_anonymous_votes);
                            } else {
                                activity.showErrorSnackbar(e);
                            }
                        } else {
                            activity.showErrorSnackbar(e);
                        }
                    }

                };

        // UP and DOWN each use their own lazily created task type. voteType must be non-null here,
        // because a switch on null throws; handleVote sends null to removeVote instead.
        switch (voteType) {
            case UP:
                if (upVoteTask == null) {
                    upVoteTask = new LoadTalkEntryTask<TalkFragment>(this);
                }
                upVoteTask.execute(pair, callback);
                break;
            case DOWN:
                if (downVoteTask == null) {
                    downVoteTask = new LoadTalkTask<TalkFragment>(this);
                }
                downVoteTask.execute(pair, callback);
                break;
        }
    }

    /**
     * Show a dialog that allows to edit the current talk
     */
    private void showEditDialog(String title, String content, TalkCategory category) {
        // The fragment registers itself as the listener, so the dialog's result arrives in
        // saveEdit. The dialog is shown under the tag "EDIT_TALK_DIALOG_FRAGMENT".
        EditTalkDialog dialog = new EditTalkDialog();
        dialog.setListener(this);
        dialog.show(getActivity(), getFragmentManager(), R.string.edit_talk_title, title, content, category,
                "EDIT_TALK_DIALOG_FRAGMENT");
    }

    /**
     * Remove this talk from the front page
     */
    private void removeFromFrontPage() {
        // Like deleteTalk, this builds a new task for each confirmed request and only reports the
        // outcome in a snackbar, without reloading the talk.
        new AddFavouriteTask<TalkFragment>(this).execute(talkId, new ResultCallback<TalkFragment, Long, Void>() {
            @Override
            public void onSuccess(TalkFragment fragment, Long item, Void result) {
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                baseActivity.showIndefiniteSnackbar(R.string.talk_removed_front_page);
            }

            @Override
            public void onError(TalkFragment fragment, Long item, Exception e) {
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                baseActivity.showErrorSnackbar(e);
            }
        });
    }

    /**
     * A null vote type means the user cleared their vote, so it takes the removal path rather than
     * voteOn.
     */
    private void handleVote(VoteType2 voteType) {
        if (voteType == null) {
            removeVote();
        } else {
            voteOn(voteType);
        }
    }

    private void removeVote() {
        // Uses the same optimistic pattern as voteOn: it clears the vote locally first, then sends
        // the request only if an entry was loaded.
        final VoteType2 previousVote = applyVote(null);
        if (talkEntry == null) {
            return;
        }

        Pair<Long, Integer> pair = new Pair<Long, Integer>(talkId, -1);
        ResultCallback<TalkFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry> callback =
                new ResultCallback<TalkFragment, Pair<Long, Integer>, com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {

                    @Override
                    public void onSuccess(TalkFragment fragment,
                                          Pair<Long, Integer> longIntegerPair,
                                          com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry) {
                        Analytics.sendEvent("CONTENT", "TALK_VOTE_REMOVED");
                    }

                    @Override
                    public void onError(TalkFragment fragment,
                                        Pair<Long, Integer> longIntegerPair,
                                        Exception e) {
                        // On failure the earlier vote is restored; for example, a cleared UP vote
                        // is applied again and its count is added back.
                        fragment.applyVote(previousVote);
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        activity.showErrorSnackbar(e);
                    }

                };

        // Created on first use and reused for later removals, in the same way as the up and down
        // vote tasks.
        if (removeVoteTask == null) {
            removeVoteTask = new TalkEntryLoader<TalkFragment>(this);
        }
        removeVoteTask.execute(pair, callback);
    }

    /**
     * Asks the server for the talk in a new task on each call. On success it restarts the talk
     * loader so the provider data is read again, and it restarts the bookmark loader only for
     * logged-in users, matching onActivityCreated.
     */
    private void refreshTalk() {
        TalkEntryLoader2<TalkFragment> task = new TalkEntryLoader2<TalkFragment>(TalkFragment.this);
        ResultCallback<TalkFragment, Long, com.elnedex.apphunt.api.apphunt.model.TalkEntry> callback =
                new ResultCallback<TalkFragment, Long, com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {
                    @Override
                    public void onSuccess(TalkFragment fragment, Long item,
                                          com.elnedex.apphunt.api.apphunt.model.TalkEntry talk) {
                        fragment.getLoaderManager().restartLoader(LOADER_TALK_ID, null, fragment);
                        UserPreferences prefs = Application.getPreferences();
                        if (!prefs.isDisconnected()) {
                            fragment.getLoaderManager().restartLoader(LOADER_BOOKMARK_ID, null, fragment);
                        }
                    }

                    @Override
                    public void onError(TalkFragment fragment, Long item, Exception e) {
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        // This check must come before the IOException branch, because
                        // GoogleJsonResponseException is itself an IOException subclass and would
                        // otherwise be reported as a network error.
                        if (e instanceof GoogleJsonResponseException) {
                            GoogleJsonResponseException responseException = (GoogleJsonResponseException) e;
                            if (responseException.getDetails() != null) {
                                // The error code inside the JSON details is used, not the HTTP
                                // status. A 404 shows the not-found layer, any other code shows
                                // the API error text with the message, and missing details fall
                                // back to the unknown-error text.
                                switch (responseException.getDetails().getCode()) {
                                    case HttpURLConnection.HTTP_NOT_FOUND:
                                        activity.showNotFoundLayer();
                                        break;
                                    default:
                                        activity.showSnackbar(getString(R.string.error_api, e.getMessage()));
                                        break;
                                }
                            } else {
                                activity.showSnackbar(getString(R.string.error_unknown, e.getMessage()));
                            }
                        } else if (e instanceof NoNetworkException || e instanceof IOException) {
                            activity.showSnackbar(R.string.error_network_error);
                        } else {
                            activity.showSnackbar(getString(R.string.error_unknown, e.getMessage()));
                        }
                    }
                };
        task.execute(talkId, callback);
    }

    /**
     * Relies on talkEntry being loaded. The edit item is hidden in onPrepareOptionsMenu and made
     * visible only by updateFlagVisibility, which requires a loaded entry.
     */
    private void editTalk() {
        showEditDialog(talkEntry.getTitle(), talkEntry.getContent(), talkEntry.getCategory());
    }

    /**
     * Controls the edit item: it is visible for admins, and for the author only while the talk is
     * younger than updateIntervalMillis. Example with a 2-hour window and a talk posted at 10:00:
     * at 11:30, 9:30 < 10:00 so the item is visible; at 12:30, 10:30 is not less, so it is hidden.
     */
    private void updateFlagVisibility() {
        if (editItem != null && talkEntry != null && talkEntry.getDate() != null) {
            UserPreferences prefs = Application.getPreferences();
            Long sharedId = prefs.getUserId();
            long talkTimestamp = talkEntry.getDate().getTime();
            // Re-evaluated only when the talk loads or the menu is prepared, so the item does not
            // disappear by itself while the window expires on screen.
            editItem.setVisible(prefs.getProfile() == UserRole.ADMIN
                    || (sharedId.equals(talkEntry.getUserSharedId())
                    && ((System.currentTimeMillis() - updateIntervalMillis) < talkTimestamp)));
        }
    }

    /**
     * Fills the icon before the request is sent. Success stores the returned Bookmark, whose id
     * removeBookmark needs later; an error restores the empty icon.
     */
    private void addBookmark() {
        bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
        if (addBookmarkTask == null) {
            addBookmarkTask = new TalkBookmarkTask<TalkFragment>(this);
        }
        ResultCallback<TalkFragment, Long, Bookmark> callback = new ResultCallback<TalkFragment, Long, Bookmark>() {
            @Override
            public void onSuccess(TalkFragment fragment, Long item, Bookmark result) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showIndefiniteSnackbar(R.string.bookmark_added);
                fragment.bookmark = result;
            }

            @Override
            public void onError(TalkFragment fragment, Long item, Exception e) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showErrorSnackbar(e);
                fragment.bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        };
        if (addBookmarkTask.canExecute()) {
            addBookmarkTask.execute(talkId, callback);
        }
    }

    /**
     * Clears the icon first and needs the stored bookmark's id. If bookmark is null no request is
     * sent, and the icon keeps its cleared state.
     */
    private void removeBookmark() {
        bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
        if (removeBookmarkTask == null) {
            removeBookmarkTask = new DeleteUserTask<TalkFragment>(this);
        }
        ResultCallback<TalkFragment, Long, Void> callback = new ResultCallback<TalkFragment, Long, Void>() {
            @Override
            public void onSuccess(TalkFragment fragment, Long item, Void result) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showIndefiniteSnackbar(R.string.bookmark_removed);
                // Clearing the field makes the next bookmark action add the bookmark again, and
                // keeps onPrepareOptionsMenu showing the empty icon.
                fragment.bookmark = null;
            }

            @Override
            public void onError(TalkFragment fragment, Long item, Exception e) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showErrorSnackbar(e);
                fragment.bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
            }
        };
        if (removeBookmarkTask.canExecute() && bookmark != null) {
            removeBookmarkTask.execute(bookmark.getId(), callback);
        }
    }

    /**
     * Uses an inline NetworkRequest instead of a named task class. A new request is built for each
     * call, and the outcome only shows a snackbar.
     */
    private void muteConversation() {
        ResultCallback<TalkFragment, Long, Void> callback = new ResultCallback<TalkFragment, Long, Void>() {
            @Override
            public void onSuccess(TalkFragment fragment, Long item, Void result) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showIndefiniteSnackbar(R.string.conversation_muted);
            }

            @Override
            public void onError(TalkFragment fragment, Long item, Exception e) {
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.showErrorSnackbar(e);
            }
        };
        NetworkRequest<TalkFragment, Long, Void> task = new NetworkRequest<TalkFragment, Long, Void>(this) {
            @Override
            protected Void doRequest(Long item) throws java.io.IOException {
                ApiClient.talks().muteTalkComments(item).execute();
                return null;
            }
        };
        task.execute(talkId, callback);
    }

    /**
     * Local copy of the entry last read by the talk loader. It is null until the first non-empty
     * cursor arrives, and applyVote changes it in place before writing it back to the cache.
     */
    private TalkEntry talkEntry;

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    public TalkFragmentBinding getBinding() {
        return binding;
    }

    /**
     * Binds whichever cursor finished, chosen by loader id. For bookmarks, an empty cursor clears
     * any earlier bookmark. The icon is only touched once the
     * menu exists; onPrepareOptionsMenu covers the earlier case.
     */
    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_BOOKMARK_ID:
                if (cursor != null && cursor.moveToFirst()) {
                    BookmarkCursorMapper mapper = new BookmarkCursorMapper(cursor);
                    this.bookmark = BulkInsertBuffer.readBookmark(cursor, mapper);
                } else {
                    this.bookmark = null;
                }
                if (bookmarkItem != null) {
                    if (bookmark != null) {
                        bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
                    } else {
                        bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                    }
                }
                break;
            case LOADER_TALK_ID:
                // An empty cursor leaves the previous talkEntry and views unchanged, so a brief
                // empty reload does not blank the screen.
                if (cursor != null && cursor.moveToFirst()) {
                    TalkCursor mapper = new TalkCursor(cursor);
                    talkEntry = BulkInsertBuffer.readTalkEntry(cursor, mapper);
                    // The id comes from talkId rather than from the cursor, so later cache writes
                    // in applyVote use the id this screen was opened with.
                    talkEntry.setId(talkId);

                    // Read user
                    CursorUserItem cursorUserItem = new CursorUserItem(cursor);
                    // The same cursor row also holds the author's columns, read through a second
                    // mapper on that row.
                    talkEntry.setUserShared(BulkInsertBuffer.readHuntUser(cursor, cursorUserItem));

                    binding.setTalk(talkEntry);

                    // The host activity must be a BaseActivity, an AppIndexActivity and a
                    // TalkActivity at once, because this branch casts getActivity() to all three.
                    BaseActivity baseActivity = (BaseActivity) getActivity();

                    // Set info
                    baseActivity.getToolbar()
                            .setTitle(TalkAppViews.getTalkCategoryName(baseActivity, talkEntry.getCategory()));

                    // Update edit menu visibility
                    updateFlagVisibility();

                    // Mark as seen
                    Boolean seen = talkEntry.getSeen();
                    // A null seen flag counts as unseen. The provider is updated only when the
                    // entry is not yet marked seen.
                    if (seen == null || !seen) {
                        ContentValues values = new ContentValues();
                        values.put("talk_entry_seen", true);
                        getContext()
                                .getContentResolver()
                                .update(TalksProvider.getTalkEntryUriById(talkId), values, null, null);
                    }

                    // Record action
                    AppIndexActivity recordActivity = (AppIndexActivity) getActivity();
                    // Records the view under the path "talk/" plus the id, for example "talk/42"
                    // for talk 42.
                    recordActivity.recordViewAction(talkEntry.getTitle(), "talk/" + talkId);

                    // Show the talk
                    ((TalkActivity) getActivity()).showTalk(talkEntry);

                    // The click listener is added only when a link exists and is never removed
                    // here, so the header stays clickable after a later load without a link.
                    if (!TextUtils.isEmpty(talkEntry.getLink())) {
                        // The header is only clickable when there is a link
                        binding.talkData.talkHeader.setOnClickListener(this);
                    }
                }
                break;
        }
    }

    @Override
    public void saveEdit(final String title, final String content, final TalkCategory category) {
        // Builds an API model with only the id, title, content and category name set. The drawer
        // is shown before the request and hidden in both callbacks. On success the talk loader is
        // restarted; on error the dialog is reopened with the user's text, so the input is not
        // lost.
        UpdateTalkTask<TalkFragment> updateTalkTask = new UpdateTalkTask<TalkFragment>(this);
        com.elnedex.apphunt.api.apphunt.model.TalkEntry talk = new com.elnedex.apphunt.api.apphunt.model.TalkEntry();
        talk.setId(talkId);
        talk.setTitle(title);
        talk.setContent(content);
        // The enum's name() is sent as the category string, so category must be non-null.
        talk.setCategory(category.name());
        showDrawer();
        updateTalkTask.execute(talk, new ResultCallback<TalkFragment, com.elnedex.apphunt.api.apphunt.model.TalkEntry,
                com.elnedex.apphunt.api.apphunt.model.TalkEntry>() {

            @Override
            public void onSuccess(TalkFragment fragment,
                                  com.elnedex.apphunt.api.apphunt.model.TalkEntry talk,
                                  com.elnedex.apphunt.api.apphunt.model.TalkEntry result) {
                Analytics.sendEvent("CONTENT", "TALK_UPDATED");
                fragment.getLoaderManager().restartLoader(LOADER_TALK_ID, null, fragment);
                fragment.hideDrawer();
            }

            @Override
            public void onError(TalkFragment fragment,
                                com.elnedex.apphunt.api.apphunt.model.TalkEntry talk,
                                Exception e) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
                fragment.hideDrawer();
                fragment.showEditDialog(title, content, category);
            }

        });
    }

    @Override
    public void onLoggedIn() {
        // restartLoader also creates the bookmark loader when it was never started, which is the
        // case after onActivityCreated skipped it for a disconnected user.
        getLoaderManager().restartLoader(LOADER_BOOKMARK_ID, null, this);
    }

    @Override
    public AnimatorSet createEnterAnimator() {
        // Date, link and category fade and grow from 90% over the short time. The action button
        // follows after a medium delay, and the vote buttons scale up from zero after a long
        // delay. The user row uses the medium time, and the content slides up over the long time.
        // The set plays everything together, so only the start delays stagger them.
        AnimatorSet animatorSet = new AnimatorSet();

        Resources resources = getResources();
        int shortTime = resources.getInteger(android.R.integer.config_shortAnimTime);
        int mediumTime = resources.getInteger(android.R.integer.config_mediumAnimTime);
        int longTime = resources.getInteger(android.R.integer.config_longAnimTime);

        AnimatorBuilder animatorBuilder = new AnimatorBuilder().alpha(0f, 1f).scale(.9f, 1f).accelerateDecelerate();
        AnimatorBuilder overshootBuilder = new AnimatorBuilder().alpha(0f, 1f).scale(0f, 1f).interpolate()
                .startDelay(longTime).duration(mediumTime);
        AnimatorBuilder overshootBuilder2 = new AnimatorBuilder().alpha(0f, 1f).scale(.6f, 1f).interpolate()
                .startDelay(mediumTime).duration(mediumTime);

        Animator dateAnimator = animatorBuilder.copy(binding.talkData.dateView).duration(shortTime).build();
        Animator linkAnimator = animatorBuilder.copy(binding.talkData.linkView).duration(shortTime).build();
        Animator categoryAnimator = animatorBuilder.copy(binding.talkData.categoryView).duration(shortTime).build();

        Animator actionButtonAnimator = overshootBuilder2.copy(binding.talkData.actionButton).build();

        Animator upVoteAnimator = overshootBuilder.copy(binding.talkData.upVoteButton).build();
        Animator downVoteAnimator = overshootBuilder.copy(binding.talkData.downVoteButton).build();

        Animator userAnimator = animatorBuilder.copy(binding.talkData.userContainer).duration(mediumTime).build();

        // Used as a vertical offset: the content starts this many pixels lower and moves up to 0.
        int paddingStart = resources.getDimensionPixelSize(R.dimen.space_64dp);
        Animator contentAnimator = new AnimatorBuilder().alpha(0f, 1f).translationY(paddingStart, 0f).interpolate()
                .view(binding.talkData.contentView).duration(longTime).build();

        animatorSet.playTogether(dateAnimator, linkAnimator, categoryAnimator, actionButtonAnimator,
                downVoteAnimator, upVoteAnimator, userAnimator, contentAnimator);
        return animatorSet;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader is called only when no loader exists yet, so after the activity is re-created
        // the existing loaders and their data are reused.
        LoaderManager lm = getLoaderManager();
        Loader<Cursor> loader = lm.getLoader(LOADER_TALK_ID);
        if (loader == null) {
            lm.initLoader(LOADER_TALK_ID, null, this);
        }

        // The bookmark loader is skipped for disconnected users; onLoggedIn starts it once they
        // log in.
        if (!Application.getPreferences().isDisconnected()) {
            loader = lm.getLoader(LOADER_BOOKMARK_ID);
            if (loader == null) {
                lm.initLoader(LOADER_BOOKMARK_ID, null, this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Uses the talk held by the binding, which bindCursor sets together with the field. Until
        // the first load it is null, and the voters and user actions then do nothing.
        TalkEntry talkEntry = binding.getTalk();
        switch (v.getId()) {
            case R.id.top_hunter:
                TopHunterInfoDialogFragment dialogFragment = new TopHunterInfoDialogFragment();
                dialogFragment.show(getFragmentManager(), null);
                break;
            case R.id.button_votes:
                if (talkEntry != null) {
                    TalkVotersActivity.launch((BaseActivity) getActivity(), talkId, talkEntry.getTitle());
                }
                break;
            case R.id.user_container:
                if (talkEntry != null) {
                    Long userSharedId = talkEntry.getUserSharedId();
                    UserActivity.launch((BaseActivity) getActivity(), userSharedId, binding.talkData.userImageView,
                            binding.talkData.userNameView, null, null);
                }
                break;
            case R.id.button_vote_up:
                UserPreferences prefs = Application.getPreferences();
                // Disconnected users get the login dialog instead of a vote, and the fragment is
                // passed as the dialog's second argument.
                if (prefs.isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    // The button's checked state when the click arrives decides the action:
                    // checked means vote up, unchecked means remove the current vote.
                    if (binding.talkData.upVoteButton.isChecked()) {
                        handleVote(VoteType2.UP);
                    } else {
                        handleVote(null);
                    }
                }
                break;
            case R.id.button_vote_down:
                UserPreferences prefs2 = Application.getPreferences();
                if (prefs2.isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    if (binding.talkData.downVoteButton.isChecked()) {
                        handleVote(VoteType2.DOWN);
                    } else {
                        handleVote(null);
                    }
                }
                break;
            case R.id.talk_header:
                // The header only reaches this case once bindCursor has registered the listener,
                // that is, when the talk has a non-empty link.
                TalkActivity activity = (TalkActivity) getActivity();
                activity.createMenuExitAnimator();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which builds the loader URIs from this id.
        talkId = TalkActivity.getTalkId(getActivity());

        setHasOptionsMenu(true);

        // The hours resource becomes milliseconds for the edit-window check in
        // updateFlagVisibility.
        int limit = getActivity().getResources().getInteger(R.integer.content_update_time_hours);
        updateIntervalMillis = TimeUnit.HOURS.toMillis(limit);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null for any id other than the two loader ids.
        CursorLoader cursorLoader = null;
        switch (id) {
            case LOADER_BOOKMARK_ID:
                cursorLoader = new CursorLoader(getActivity(), UsersProvider.getBookmarkTalkEntryUri(talkId),
                        null, null, null, null);
                break;
            case LOADER_TALK_ID:
                Uri uri = TalksProvider.getTalkEntryUriById(talkId);
                cursorLoader = new CursorLoader(getActivity(), uri, null, null, null, null);
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base menu is always inflated. Logged-in users also get the content-user and flag
        // menus, and debug builds add delete, front-page removal and flag info. Because items may
        // be missing, findItem can return null in onPrepareOptionsMenu.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_talk, menu);
        UserPreferences prefs = Application.getPreferences();
        if (!prefs.isDisconnected()) {
            inflater.inflate(R.menu.menu_talk_content_user, menu);
            inflater.inflate(R.menu.menu_flag, menu);
            if (Application.isDebug()) {
                inflater.inflate(R.menu.menu_delete, menu);
                inflater.inflate(R.menu.menu_delete_frontpage, menu);
                inflater.inflate(R.menu.menu_flag_info, menu);
            }
        }
    }

    /**
     * Set in onCreateView; the animators, click handling and bindCursor all reach their views
     * through it.
     */
    private TalkFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TalkFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Both loaders report here, and bindCursor tells them apart by the loader id.
        bindCursor(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing to do
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Stays true for every item handled here; only the default case asks the superclass.
        boolean processed = true;
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                UserPreferences prefs = Application.getPreferences();
                if (prefs.isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    // The stored bookmark decides the action, so a tap toggles between adding and
                    // removing.
                    if (bookmark != null) {
                        removeBookmark();
                    } else {
                        addBookmark();
                    }
                }
                break;
            case R.id.action_flag:
                // The flag dialog is shown under the tag "DIALOG_EDIT_TEXT", and its listener is
                // set after show. onResume looks the dialog up by the same tag and sets the
                // listener again.
                final FlagAppDialog flagDialog = new FlagAppDialog();
                flagDialog.show(getActivity(), getFragmentManager(), R.string.flag_talk, R.string.flag_reason,
                        R.integer.flag_reason_min_chars, R.integer.flag_reason_max_chars, "", "DIALOG_EDIT_TEXT");
                flagDialog.setListener(new FlagAppDialog.FlagAppListener() {
                    @Override
                    public void onFlag(String text) {
                        flag(text);
                    }
                });
                break;
            case R.id.action_share:
                // Sharing needs a loaded entry for the title; before the first load the tap does
                // nothing.
                if (talkEntry != null) {
                    String title = talkEntry.getTitle();
                    ShareIntents.shareTalk(getActivity(), title, talkId);
                }
                break;
            case R.id.action_delete:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_delete_talk_entry)
                        .setMessage(R.string.dialog_delete_talk_entry_confirmation)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only after the user confirms in the
                                // dialog.
                                deleteTalk();
                                dialog.dismiss();
                            }
                        })
                        .show();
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
                            public void onClick(DialogInterface dialog, int which) {
                                // As with delete, the front-page removal runs only from the
                                // positive button.
                                removeFromFrontPage();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.action_edit:
                editTalk();
                break;
            case R.id.action_mute:
                UserPreferences prefs2 = Application.getPreferences();
                if (prefs2.isDisconnected()) {
                    LoginDialogs.showLoginDialog(getActivity(), this);
                } else {
                    muteConversation();
                }
                break;
            case R.id.action_see_flags:
                // Opens the flags screen for this talk, using only the activity and the talk id.
                FlaggedTalkActivity.start(getActivity(), talkId);
                break;
            default:
                processed = super.onOptionsItemSelected(item);
                break;
        }
        return processed;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Looked up again on every prepare, and the icon is set from the current bookmark field,
        // so the icon is right when the menu appears after the bookmark loader finished.
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        if (bookmarkItem != null) {
            if (bookmark != null) {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        }
        editItem = menu.findItem(R.id.action_edit);
        if (editItem != null) {
            // Hidden by default; updateFlagVisibility may show it again when the entry is loaded
            // and the user qualifies.
            editItem.setVisible(false);
        }
        updateFlagVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting the loader shows the cached entry at once, while refreshTalk fetches the
        // server's version and reloads again on success.
        getLoaderManager().restartLoader(LOADER_TALK_ID, null, this);
        refreshTalk();

        // A flag dialog still open from before lost the listener set in onOptionsItemSelected, so
        // a new one is attached here.
        FlagAppDialog dialog = (FlagAppDialog) getFragmentManager().findFragmentByTag("DIALOG_EDIT_TEXT");
        if (dialog != null) {
            dialog.setListener(new FlagAppDialog.FlagAppListener() {
                @Override
                public void onFlag(String text) {
                    flag(text);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header's listener is not set here; bindCursor adds it only when the talk has a link.
        TalkDataBinding dataBinding = binding.talkData;
        dataBinding.upVoteButton.setOnClickListener(this);
        dataBinding.downVoteButton.setOnClickListener(this);
        dataBinding.actionButton.setOnClickListener(this);
        dataBinding.userContainer.setOnClickListener(this);
    }

    @Override
    public AnimatorSet createExitAnimator() {
        // Mirrors the enter animation: after a short delay, every view fades from 1 to 0 and
        // shrinks to half, and the content slides down by the same 64dp offset. Only date, link
        // and category set an explicit short duration; the others use the builder's default.
        AnimatorSet animatorSet = new AnimatorSet();

        Resources resources = getResources();
        int shortTime = resources.getInteger(android.R.integer.config_shortAnimTime);

        AnimatorBuilder animatorBuilder = new AnimatorBuilder().alpha(1f, 0f).scale(1f, .5f)
                .startDelay(shortTime).accelerateDecelerate();

        Animator dateAnimator = animatorBuilder.copy(binding.talkData.dateView).duration(shortTime).build();
        Animator linkAnimator = animatorBuilder.copy(binding.talkData.linkView).duration(shortTime).build();
        Animator categoryAnimator = animatorBuilder.copy(binding.talkData.categoryView).duration(shortTime).build();

        Animator actionButtonAnimator = animatorBuilder.copy(binding.talkData.actionButton).build();

        Animator upVoteAnimator = animatorBuilder.copy(binding.talkData.upVoteButton).build();
        Animator downVoteAnimator = animatorBuilder.copy(binding.talkData.downVoteButton).build();
        Animator userAnimator = animatorBuilder.copy(binding.talkData.userContainer).build();
        int paddingStart = resources.getDimensionPixelSize(R.dimen.space_64dp);
        Animator contentAnimator = new AnimatorBuilder().alpha(1f, 0f).translationY(0f, paddingStart)
                .startDelay(shortTime).accelerateDecelerate().view(binding.talkData.contentView).build();

        animatorSet.playTogether(dateAnimator, linkAnimator, categoryAnimator, actionButtonAnimator,
                downVoteAnimator, upVoteAnimator, userAnimator, contentAnimator);
        return animatorSet;
    }

    @Override
    public void onLoggedOut() {
        // Nothing to do
    }

}
