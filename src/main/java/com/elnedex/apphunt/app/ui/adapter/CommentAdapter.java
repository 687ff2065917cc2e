/*
 * Binds rows of a joined comment cursor to CommentViewHolders. swapCursor builds four column
 * mappers (comment, app entry, talk entry, user), and getComment uses them to read a Comment, its
 * optional app or talk entry and its author from the positioned row. bindComment then sets the
 * original-poster, edit and vote flags before handing the comment to the holder. The showApp and
 * showTalk flags choose which listeners each new holder receives and are copied onto every comment
 * read. The three column arrays are projections for lists spanning both entry kinds, app entries
 * only, or talk entries only.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.ItemCommentBinding;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CommentMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;
import com.elnedex.apphunt.app.ui.callback.CommentActionListener;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

import java.util.concurrent.TimeUnit;

public class CommentAdapter extends CursorRecyclerAdapter<CommentViewHolder, Comment> {

    /**
     * Projection for lists holding comments on both app entries and talk entries, with author, app
     * entry and talk entry columns.
     */
    public static final String[] COMMENT_COLUMNS_FULL = {
            "comment._id",
            "comment_user_id",
            "comment_application_entry_id",
            "comment_talk_entry_id",
            "comment_date",
            "comment_up_votes",
            "comment_down_votes",
            "comment_comment",
            "comment_vote_type",
            "user_image_url",
            "user_name",
            "user_tagline",
            "user_anonymous",
            "user_top_user",
            "application_entry_title",
            "application_entry_description",
            "application_entry_image_url",
            "application_entry_user_shared_id",
            "application_related_user_relationship",
            "talk_entry_title",
            "talk_entry_link_url",
            "talk_entry_image_url",
            "talk_entry_category",
            "talk_entry_user_shared_id",
            "comment_edited"
    };

    /**
     * Projection for comments on app entries only: the full set without the talk entry columns.
     */
    public static final String[] COMMENT_COLUMNS_APP = {
            "comment._id",
            "comment_user_id",
            "comment_application_entry_id",
            "comment_date",
            "comment_up_votes",
            "comment_down_votes",
            "comment_comment",
            "comment_vote_type",
            "user_image_url",
            "user_name",
            "user_tagline",
            "user_anonymous",
            "user_top_user",
            "application_entry_title",
            "application_entry_description",
            "application_entry_image_url",
            "application_entry_user_shared_id",
            "application_related_user_relationship",
            "comment_edited"
    };

    /**
     * Projection for comments on talk entries only: the full set without the app entry columns.
     */
    public static final String[] COMMENT_COLUMNS_TALK = {
            "comment._id",
            "comment_user_id",
            "comment_talk_entry_id",
            "comment_date",
            "comment_up_votes",
            "comment_down_votes",
            "comment_comment",
            "comment_vote_type",
            "user_image_url",
            "user_name",
            "user_tagline",
            "user_anonymous",
            "user_top_user",
            "talk_entry_title",
            "talk_entry_link_url",
            "talk_entry_image_url",
            "talk_entry_category",
            "talk_entry_user_shared_id",
            "comment_edited"
    };

    private CommentActionListener commentListener;

    private UserRowListener voteListener;

    private TalkClickListener talkClickListener;

    private AppClickListener appClickListener;

    /**
     * Column mappers are rebuilt from each new cursor in swapCursor and used by getComment to read
     * one row.
     */
    private CommentMapper commentMapper;

    private ApplicationEntryCursorMapper applicationEntryMapper;

    private TalkCursor talkEntryMapper;

    private CursorUserItem userMapper;

    /**
     * Time after posting during which the author may edit, in milliseconds; an hours resource of
     * 24 gives 86,400,000.
     */
    private long editWindowMillis;

    /**
     * Copied onto each comment read and, together with showApp, chooses which listeners new view
     * holders receive.
     */
    private boolean showTalk;

    private boolean showApp;

    public CommentAdapter(BaseFragment fragment,
                          CommentActionListener commentListener,
                          UserRowListener voteListener,
                          AppClickListener appClickListener,
                          boolean showApp,
                          TalkClickListener talkClickListener,
                          boolean showTalk) {
        super(fragment.getActivity());
        this.commentListener = commentListener;
        this.voteListener = voteListener;
        this.appClickListener = appClickListener;
        this.talkClickListener = talkClickListener;
        int updateTime = fragment.getActivity().getResources().getInteger(R.integer.comment_update_time_hours);
        editWindowMillis = TimeUnit.HOURS.toMillis(updateTime);
        this.showTalk = showTalk;
        this.showApp = showApp;
    }

    /**
     * Picks listeners from the display flags: both flags pass the app and talk click listeners, a
     * single flag passes only its own listener, and neither passes the vote listener. viewType is
     * not used here.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        ItemCommentBinding binding = ItemCommentBinding.inflate(inflater, parent, false);
        CommentViewHolder viewHolder;
        if (showApp && showTalk) {
            viewHolder = new CommentViewHolder(binding, commentListener, appClickListener, talkClickListener);
        } else if (showApp) {
            viewHolder = new CommentViewHolder(binding, commentListener, appClickListener);
        } else if (showTalk) {
            viewHolder = new CommentViewHolder(binding, commentListener, talkClickListener);
        } else {
            viewHolder = new CommentViewHolder(binding, commentListener, voteListener);
        }
        return viewHolder;

    }

    @Override
    protected void onBindCursor(CommentViewHolder holder, Cursor cursor) {
        bindComment(holder, cursor);
    }

    /**
     * Reads the current row, marks the author as original poster on the user object, and sets edit
     * and vote rights before handing the comment to the holder.
     */
    protected void bindComment(CommentViewHolder holder, Cursor cursor) {
        Comment comment = getComment(cursor);
        Long appUserSharedId = comment.getUserId();
        HuntUser user = comment.getUser();
        // An app entry takes precedence; the talk entry is checked only when no app entry was
        // read.
        if (comment.getApplicationEntry() != null) {
            user.setOriginalPoster(appUserSharedId.equals(comment.getApplicationEntry().getUserSharedId()));
        } else if (comment.getTalkEntry() != null) {
            user.setOriginalPoster(appUserSharedId.equals(comment.getTalkEntry().getUserSharedId()));
        }
        long currentTimeMillis = System.currentTimeMillis();
        UserPreferences app = Application.getPreferences();
        Long userId = app.getUserId();
        // Compares with the signed-in id from preferences; a null stored id never matches, so the
        // comment counts as someone else's.
        boolean isMyComment = appUserSharedId.equals(userId);
        long commentTimeMillis = comment.getDate().getTime();
        // Own comments can only be edited within the configured time window
        boolean canEdit = commentTimeMillis + editWindowMillis > currentTimeMillis;
        boolean canVote = true;
        // Editing needs both the time window and ownership, while voting is allowed only on other
        // people's comments, so a user's own comment is never votable.
        canEdit = canEdit && isMyComment;
        canVote = canVote && !isMyComment;
        comment.setCanEdit(canEdit);
        comment.setCanVote(canVote);
        holder.setComment(comment);
    }

    /**
     * Affects comments read in later binds and holders created afterwards; rows already shown do
     * not change until they are rebound.
     */
    public void setShowApp(boolean showApp) {
        this.showApp = showApp;
    }

    /**
     * After the base swap, the mappers are rebuilt against the new cursor so their reads match its
     * columns. With a null cursor the old mappers remain, but the item count is zero, so nothing
     * is bound.
     */
    @Override
    public void swapCursor(Cursor cursor) {
        super.swapCursor(cursor);
        if (cursor != null) {
            commentMapper = new CommentMapper(cursor);
            applicationEntryMapper = new ApplicationEntryCursorMapper(cursor);
            talkEntryMapper = new TalkCursor(cursor);
            userMapper = new CursorUserItem(cursor);
        }
    }

    /**
     * Builds a Comment from the current cursor row: the app entry and talk entry are read only
     * when their ids are set, the author is always read, and the display flags are copied on.
     */
    protected Comment getComment(Cursor cursor) {
        Comment comment = BulkInsertBuffer.readComment(cursor, commentMapper);
        ApplicationEntry applicationEntry = null;
        if (comment.getApplicationEntryId() != null) {
            applicationEntry = BulkInsertBuffer.readApplicationEntry(cursor, applicationEntryMapper);
            comment.setApplicationEntry(applicationEntry);
        }
        TalkEntry talkEntry = null;
        if (comment.getTalkEntryId() != null) {
            talkEntry = BulkInsertBuffer.readTalkEntry(cursor, talkEntryMapper);
            comment.setTalkEntry(talkEntry);
        }
        comment.setUser(BulkInsertBuffer.readHuntUser(cursor, userMapper));
        comment.setShowApp(showApp);
        comment.setShowTalk(showTalk);

        Long appUserSharedId = applicationEntry != null ?
                applicationEntry.getUserSharedId() : null;
        Long talkUserSharedId = talkEntry != null ?
                talkEntry.getUserSharedId() : null;
        long userId = comment.getUserId();
        // Comparing a boxed Long with a primitive long unboxes it, so values are compared. For
        // example, an app entry shared by user 42 and a comment by user 42 mark the comment as
        // coming from the original poster.
        boolean isOriginalPoster = (appUserSharedId != null && appUserSharedId == userId) ||
                (talkUserSharedId != null && talkUserSharedId == userId);
        comment.setOriginalPoster(isOriginalPoster);
        return comment;
    }

    /**
     * Like setShowApp, this only reaches comments and holders produced after the call.
     */
    public void setShowTalk(boolean showTalk) {
        this.showTalk = showTalk;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

}
