/*
 * Shows a paged list of comments in one column, ordered by a sort order that the user picks from
 * an optional spinner. The same order is saved across recreation under "SAVE_ORDER". Taps on a row
 * open the app, talk or user screen, or start a vote, edit or delete. A vote is applied to the
 * local copy first through applyVote, which changes the counts, writes the comment to the API
 * cache and reloads the list. The server request runs afterwards, and if it fails or cannot start,
 * the old vote is applied again. An edit opens a FlagAppDialog whose EditCallback passes the new
 * text to updateComment; if the update fails, the dialog opens again with the same draft.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.ClearCommentTask;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.binding.CommentItemBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.app.loader.CommentGetTask;
import com.elnedex.apphunt.app.loader.CommentLoader;
import com.elnedex.apphunt.app.loader.LoadCommentTask;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.TextDraft;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CommentAdapter;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.CommentActionListener;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.dialog.FlagAppDialog;
import com.elnedex.apphunt.app.ui.dialog.MakersInfoDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;
import com.elnedex.apphunt.common.AdminEnums.VoteType;

/**
 * Row callbacks receive an adapter position as their int id and look up the view holder at that
 * position. findViewHolderForAdapterPosition returns null for a row that is not laid out, so these
 * actions only work for rows that are on screen.
 */
public abstract class CommentListFragment<Q extends PageRequest>
        extends PagedListFragment<Comment, Q>
        implements Lifecycle,
            AppClickListener,
            CommentActionListener,
            TalkClickListener,
            UserRowListener{

  /**
   * Set by createAdapter; the same instance is handed to the base class as the list adapter.
   */
  protected CommentAdapter adapter2;
  /**
   * Created the first time the user votes up and reused afterwards, so vote() can ask the same
   * task whether it is free through canExecute.
   */
  private LoadCommentTask<CommentListFragment<Q>> upVoteCallback;
  /**
   * Created the first time the user removes a vote and reused afterwards, in the same way as
   * upVoteCallback.
   */
  private CommentLoader<CommentListFragment<Q>> removeVoteCallback;
  /**
   * Set in onCreate, either from the saved state or to DATE_OLDER. getSortOrder switches on it,
   * and switching on a null enum throws a NullPointerException, so it must be set before a query
   * is built.
   */
  private SortOrder sortOrder;
  /**
   * Created by the first edit and shared by later edits; updateComment cancels it before each new
   * run.
   */
  private CommentGetTask<CommentListFragment<Q>> updateCallback;
  /**
   * The EditCallback from the most recent editComment call. onResume attaches it again to an edit
   * dialog that is still showing.
   */
  private EditCallback editCallback;

  /**
   * Holds Application.getPreferences().isDisconnected(). While true, vote and post actions show
   * the login dialog instead of acting.
   */
  protected boolean disconnected;

  @Override
  protected String[] getProjection() {
    return CommentAdapter.COMMENT_COLUMNS_FULL;
  }

  public void setSortOrder(final SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }

  @Override
  protected SortOrder createLoadOptions() {
    return sortOrder;
  }

  @Override
  protected String getSortOrder() {
    String selection = null;
    switch (sortOrder) {
      case VOTES:
        selection = "(comment_down_votes-comment_up_votes) , comment._id";
        break;
      case DATE:
        selection = "-comment_date";
        break;
      case DATE_OLDER:
        selection = "comment_date";
        break;
      default:
        break;
    }
    return selection;
  }

  @Override
  protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, Comment> createAdapter() {
    adapter2 = new CommentAdapter(this, this, this, this, false, this,
                                  false);
    return adapter2;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored order takes priority; a first creation starts with the oldest comments first.
    if (savedInstanceState != null) {
      sortOrder = (SortOrder) savedInstanceState.getSerializable("SAVE_ORDER");
    } else {
      sortOrder = SortOrder.DATE_OLDER;
    }
    // Paging settings: pages of 30 rows, with a preload distance of 10.
    setPreloadAhead(10);
    setPageSize(30);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_order_comments, menu);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final int padding = getResources().getDimensionPixelSize(R.dimen.space_1dp);

    final DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay()
        .getMetrics(displayMetrics);
    final int height = displayMetrics.heightPixels;

    // A one-column grid, so each comment fills the full width.
    final GridLayoutManager layout = new GridLayoutManager(getActivity(), 1) {
    };
    recyclerView.setLayoutManager(layout);
    // Adds 1dp of spacing (space_1dp) between the grid items.
    recyclerView.addItemDecoration(new GridSpacingDecoration(padding, 0));


    final Spinner order = (Spinner) view.findViewById(R.id.order_comments_spinner);
    // The spinner is optional in the layout; without it the order stays whatever onCreate set.
    if (order != null) {
      final String[] orders = getResources().getStringArray(R.array.comments_order);
      final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
                                                                                R.layout
                                                                                    .spinner_form_selected,
                                                                                orders);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      order.setAdapter(adapter);
      // Index 1 maps to DATE_OLDER in the listener below, which matches the onCreate default. It
      // does not reflect an order restored from saved state.
      order.setSelection(1);
      order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view,
                                   final int position, final long id) {
          // The positions must follow the order of the entries in R.array.comments_order: 0 is
          // VOTES, 1 is DATE_OLDER and 2 is DATE. refresh() then reloads the list with the new
          // ordering.
          switch (position) {
            case 0:
              setSortOrder(SortOrder.VOTES);
              break;
            case 1:
              setSortOrder(SortOrder.DATE_OLDER);
              break;
            case 2:
              setSortOrder(SortOrder.DATE);
              break;
            default:
              break;
          }
          refresh();
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
      });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Read again on every resume, since the login state may have changed while the fragment was
    // paused.
    disconnected = Application.getPreferences().isDisconnected();

    // The tag matches the one editComment passes. A dialog that is still showing gets the current
    // editCallback. If this fragment has no callback, nothing could receive the edited text, so
    // the dialog is closed.
    final FlagAppDialog dialog = (FlagAppDialog) getFragmentManager()
        .findFragmentByTag("DIALOG_EDIT_TEXT_comments");
    if (dialog != null) {
      if (editCallback != null) {
        dialog.setListener(editCallback);
      } else {
        dialog.dismiss();
      }
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the chosen order so onCreate can restore it.
    outState.putSerializable("SAVE_ORDER", sortOrder);
  }

  @Override
  public void onLoggedIn() {
    // Reads the preference again instead of assuming the user is now connected.
    disconnected = Application.getPreferences().isDisconnected();
  }

  @Override
  public void onLoggedOut() {
    disconnected = true;
  }

  @Override
  public void onAppClicked(final int id) {
    // Needs the row on screen: a holder that is not laid out is null, and calling getComment on it
    // would throw.
    final CommentViewHolder fviewHolderForPosition = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment item = fviewHolderForPosition.getComment();
    final CommentItemBinding binding = fviewHolderForPosition.getBinding().handler;
    final Long userid = item.getApplicationEntryId();
    // Passes the row's icon and updated-text views along with the comment's application entry id.
    ApplicationActivity.startApplicationActivity((BaseActivity) getActivity(), userid,
                                                 binding.applicationIcon, binding.updatedText,
                                                 null, null);

  }

  @Override
  public void onTalkClicked(final int id) {
    final CommentViewHolder holder = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment item = holder.getComment();
    final CommentItemBinding binding = holder.getBinding().handler;
    final Long talkEntryId = item.getTalkEntryId();
    // Opens the comment's talk entry and passes the talk icon and updated-text views of the row.
    TalkActivity.launch((BaseActivity) getActivity(), talkEntryId,
                                   binding.talkIcon, binding.updatedText,
                                   null, Boolean.TRUE);
  }

  @Override
  public void onUserClicked(final int id) {
    final CommentViewHolder holder = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment item = holder.getComment();
    final CommentItemBinding binding = holder.getBinding().handler;
    final Long userId = item.getUserId();
    // Opens the author's profile and passes the avatar and updated-text views of the row.
    UserActivity.launch((BaseActivity) getActivity(), userId,
                                   binding.userAvatar, binding.updatedText,
                                   null, null);
  }

  @Override
  public void onVoteUp(final int id) {
    // A disconnected user gets the login dialog and no vote is recorded.
    if (disconnected) {
      LoginDialogs.showLoginDialog(getActivity(), this);
    } else {
      if (upVoteCallback == null) {
        upVoteCallback = new LoadCommentTask<>(this);
      }
      vote(id, VoteType.UP, upVoteCallback);
    }
  }

  @Override
  public void onRemoveVote(final int id) {
    if (disconnected) {
      LoginDialogs.showLoginDialog(getActivity(), this);
    } else {
      if (removeVoteCallback == null) {
        removeVoteCallback = new CommentLoader<>(this);
      }
      // A null vote type means the current vote is removed.
      vote(id, null, removeVoteCallback);
    }
  }

  /**
   * Applies the vote locally at once and then sends it. For example, removing an UP vote drops the
   * up count by one on screen. If the request fails, applyVote(position, UP) adds it back. When
   * the row is not on screen, applyVote returns null and nothing is sent.
   */
  private void vote(final int position, final VoteType voteType,
                    final ListAdapterBase<CommentListFragment<Q>, Pair<Long, Integer>,
                        com.elnedex.apphunt.api.apphunt.model.Comment> request) {
    final Pair<Comment, VoteType> commentVoteTypePair = applyVote(position,
                                                                  voteType);
    if (commentVoteTypePair != null) {
      final Comment afterVote = commentVoteTypePair.first;
      final VoteType beforeVote = commentVoteTypePair.second;

      // The key carries both the comment id and the row position, so the callbacks can find the
      // row again.
      Pair<Long, Integer> pair = new Pair<>(afterVote.getId(), position);
      final ResultCallback<CommentListFragment<Q>, Pair<Long, Integer>,
          com.elnedex.apphunt.api.apphunt.model.Comment>
          callback = new ResultCallback<CommentListFragment<Q>, Pair<Long, Integer>,
          com.elnedex.apphunt.api.apphunt.model.Comment>() {
        @Override
        public void onSuccess(final CommentListFragment<Q> fragment, final Pair<Long, Integer> id,
                              final com.elnedex.apphunt.api.apphunt.model.Comment object) {
          // The server result is not applied here, because the count already changed locally; only
          // an analytics event is sent.
          if (voteType == null) {
            Analytics.sendEvent("COMMUNITY", "COMMENT_VOTE_REMOVED");
          } else {
            switch (voteType) {
              case UP:
                Analytics.sendEvent("COMMUNITY", "COMMENT_VOTED_UP");
                break;
              case DOWN:
                Analytics.sendEvent("COMMUNITY", "COMMENT_VOTED_DOWN");
                break;
              default:
                break;
            }
          }
        }

        @Override
        public void onError(final CommentListFragment<Q> fragment, final Pair<Long, Integer> id,
                            final Exception exception) {

          // Applies the earlier vote again at the stored position. If that row has scrolled off
          // screen, applyVote finds no holder and nothing is reverted.
          fragment.applyVote(id.second, beforeVote);
          fragment.loadMore();
          ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
        }
      };

      // The request is sent only when the shared task is ready. Otherwise the vote is undone.
      if (request.canExecute()) {
        request.execute(pair, callback);
      } else {
        // The task is busy, so the local change is undone without sending anything and without an
        // error snackbar.
        applyVote(position, beforeVote);
      }
    }
  }

  /**
   * Moves the comment from its current vote to the new one and adjusts the counts to match. For
   * example, going from DOWN to UP turns 4 up and 2 down into 5 up and 1 down. Passing the same
   * vote as the current one leaves the counts unchanged. The return value holds the changed
   * comment and its previous vote, which callers use to undo the change; it is null when the row
   * is not on screen.
   */
  private Pair<Comment, VoteType> applyVote(final int position,
                                            final VoteType voteType) {
    Pair<Comment, VoteType> result = null;
    final CommentViewHolder holder = (CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        position);

    if (holder != null) {
      final Comment comment = holder.getComment();

      //Update local
      VoteType oldVote = comment.getVoteType();
      if (oldVote == null && voteType == VoteType.UP) {
        comment.setUpVotes(comment.getUpVotes() + 1);
      } else if (oldVote == null && voteType == VoteType.DOWN) {
        comment.setDownVotes(comment.getDownVotes() + 1);
      } else if (oldVote == VoteType.UP && voteType == null) {
        comment.setUpVotes(comment.getUpVotes() - 1);
      } else if (oldVote == VoteType.DOWN && voteType == null) {
        comment.setDownVotes(comment.getDownVotes() - 1);
      } else if (oldVote == VoteType.UP && voteType == VoteType.DOWN) {
        comment.setUpVotes(comment.getUpVotes() - 1);
        comment.setDownVotes(comment.getDownVotes() + 1);
      } else if (oldVote == VoteType.DOWN && voteType == VoteType.UP) {
        comment.setDownVotes(comment.getDownVotes() - 1);
        comment.setUpVotes(comment.getUpVotes() + 1);
      }
      comment.setVoteType(voteType);

      // The changed comment is written to the API's comment cache and flushed before the list
      // reloads.
      final BulkInsertBuffer api = Application.getApi();
      api.addCachedComment(comment);
      api.flush();

      //Refresh UI and return a pair containing the old voteType
      loadMore();
      result = new Pair<>(comment, oldVote);
    }
    return result;
  }

  @Override
  public void onReplyComment(final int id) {
  }

  @Override
  public void onEditComment(final int id) {
    // A null draft makes the dialog start with the comment's current text.
    editComment(id, null);
  }

  @Override
  public void onMakersInfoClicked() {
    new MakersInfoDialogFragment().show(getFragmentManager(), null);
  }

  @Override
  public void onTopHunterInfoClicked() {
    new TopHunterInfoDialogFragment().show(getFragmentManager(), null);
  }

  @Override
  public void onDeleteComment(final int id) {
    final CommentViewHolder item = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment comment = item.getComment();

    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_delete_comment)
        .setMessage(getString(R.string.dialog_delete_comment_confirmation, comment.getComment()))
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
            final ResultCallback<CommentListFragment<Q>, Long, Void> callback
                = new ResultCallback<CommentListFragment<Q>, Long, Void>() {
              @Override
              public void onError(final CommentListFragment<Q> fragment, final Long commentId,
                                  final Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
              }

              @Override
              public void onSuccess(final CommentListFragment<Q> fragment, final Long commentId,
                                    final Void object) {
                // Refreshes the row at the position captured when the dialog opened, which may no
                // longer hold this comment if the list changed in the meantime.
                fragment.refreshItem(id);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string
                                                                                   .comment_deleted);
              }
            };
            final ClearCommentTask<CommentListFragment<Q>> task = new ClearCommentTask<>
                (CommentListFragment.this);
            task.execute(comment.getId(), callback);
          }
        })
        .show();
  }

  /**
   * Opens the edit dialog for the row at id. Each call replaces editCallback with a new one bound
   * to this comment's id and position, so onResume attaches the newest one. After a failed update,
   * draft carries the user's text so it is not lost. The length limits are passed as resource ids.
   */
  private void editComment(final int id, final String draft) {
    final CommentViewHolder item = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment comment = item.getComment();

    final FlagAppDialog dialog = new FlagAppDialog();
    editCallback = new EditCallback(comment.getId(), id);
    dialog.setListener(editCallback);
    final String commentText = draft == null ? comment.getComment() : draft;
    dialog.show(getActivity(), getFragmentManager(), R.string.dialog_update_comment_title, 0,
                      R.integer.comment_min_chars,
                      R.integer.comment_max_chars, commentText, "DIALOG_EDIT_TEXT_comments");
  }

  /**
   * Sends the edited text as a TextDraft. showDrawer runs before the request and both outcomes
   * call hideDrawer. On success the list reloads; on error the dialog opens again for the same
   * position with the failed text.
   */
  private void updateComment(final long commentId, final String text, final int id) {
    if (updateCallback == null) {
      updateCallback = new CommentGetTask<>(this);
    }

    final TextDraft text2 = new TextDraft(text, commentId);

    showDrawer();
    final ResultCallback<CommentListFragment<Q>, TextDraft,
        com.elnedex.apphunt.api.apphunt.model.Comment>
        callback = new ResultCallback<CommentListFragment<Q>, TextDraft,
        com.elnedex.apphunt.api.apphunt.model.Comment>() {
      @Override
      public void onSuccess(final CommentListFragment<Q> fragment,
                            final TextDraft id,
                            final com.elnedex.apphunt.api.apphunt.model.Comment object) {
        Analytics.sendEvent("COMMUNITY", "COMMENT_UPDATED");
        fragment.loadMore();
        fragment.hideDrawer();
      }

      @Override
      public void onError(final CommentListFragment<Q> fragment, final TextDraft draft,
                          final Exception exception) {
        ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
        fragment.hideDrawer();
        // On failure the edit dialog reopens with the same draft after the error is shown.
        fragment.editComment(id, draft.getText());
      }
    };

    // Cancels any earlier edit still running on the shared task before this one starts.
    updateCallback.cancel();
    updateCallback.execute(text2, callback);
  }

  /**
   * Links the dialog's result to the comment id and list position captured when the dialog opened.
   */
  private class EditCallback implements FlagAppDialog.FlagAppListener {
    private long commentId;
    private int position;

    public EditCallback(final long commentId, final int position) {
      this.commentId = commentId;
      this.position = position;
    }

    @Override
    public void onFlag(final String text) {
      updateComment(commentId, text, position);
    }
  }
}
