/*
 * Binds one Comment into an ItemCommentBinding and turns taps on its name, vote, reply, edit,
 * header and debug-only delete views into listener calls keyed by adapter position. Each public
 * constructor supplies some of the user, app and talk listeners and passes null for the rest to
 * the private constructor, which does all the wiring. onClick switches on the clicked view's id.
 * In the header case it asks every non-null listener in turn, so one tap can fire the profile, app
 * and talk callbacks together. The vote and header decisions read the comment field that
 * setComment stores.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.binding.CommentItemBinding;
import com.elnedex.apphunt.app.binding.ItemCommentBinding;
import com.elnedex.apphunt.app.ui.callback.CommentActionListener;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.common.AdminEnums;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Comment comment;
    private CommentActionListener commentListener;
    private UserRowListener profileListener;
    private ItemCommentBinding binding;
    private AppClickListener appListener;
    private TalkClickListener talkListener;

    protected CommentViewHolder(View v) {

        super(v);
    }

    public CommentViewHolder(ItemCommentBinding binding,
                             CommentActionListener commentListener,
                             AppClickListener appListener) {
        // With no profile or talk listener, a header tap can only open the app, and only when the
        // comment has an application entry id.
        this(binding, commentListener, null, appListener, null);
    }

    public CommentViewHolder(ItemCommentBinding binding,
                             CommentActionListener commentListener,
                             AppClickListener appListener,
                             TalkClickListener talkListener) {
        this(binding, commentListener, null, appListener, talkListener);
    }

    public CommentViewHolder(ItemCommentBinding binding,
                             CommentActionListener commentListener,
                             TalkClickListener talkListener) {
        // In this talk-only variant, a header tap opens the talk when the comment has a talk entry
        // id.
        this(binding, commentListener, null, null, talkListener);
    }

    public CommentViewHolder(ItemCommentBinding binding,
                             CommentActionListener commentListener,
                             UserRowListener profileListener) {
        // In the profile variant, a header tap opens the author's profile and a relationship click
        // reaches onMakersInfoClicked. The app and talk listeners stay null.
        this(binding, commentListener, profileListener, null, null);
    }

    private CommentViewHolder(ItemCommentBinding binding,
                              CommentActionListener commentListener,
                              UserRowListener profileListener,
                              AppClickListener appListener,
                              TalkClickListener talkListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.commentListener = commentListener;
        this.profileListener = profileListener;
        this.appListener = appListener;
        this.talkListener = talkListener;
        // Every click target lives in the nested handler binding, and each one reports back to
        // this holder's onClick.
        CommentItemBinding commentItemBinding = binding.handler;
        commentItemBinding.userNameText.setOnClickListener(this);
        commentItemBinding.voteButton.setOnClickListener(this);
        commentItemBinding.replyButton.setOnClickListener(this);
        commentItemBinding.editButton.setOnClickListener(this);
        commentItemBinding.commentHeader.setOnClickListener(this);
        // The delete button is shown and wired only in debug builds, and onClick checks isDebug
        // again before it deletes.
        if (Application.isDebug()) {
            commentItemBinding.deleteButton.setVisibility(View.VISIBLE);
            commentItemBinding.deleteButton.setOnClickListener(this);
        }
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Stores the comment for onClick and also pushes it into the binding for display. onClick
     * reads the field, not the binding, so the two must stay in step.
     */
    public void setComment(Comment comment) {
        this.comment = comment;
        this.binding.setComment(comment);
    }

    public ItemCommentBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment:
                commentListener.onReplyComment(getAdapterPosition());
                break;
            case R.id.button_edit_comment:
                commentListener.onEditComment(getAdapterPosition());
                break;
            case R.id.button_delete:
                if (Application.isDebug()) {
                    commentListener.onDeleteComment(getAdapterPosition());
                }
                break;
            case R.id.vote_up:
                // setComment must have run before any click; a null comment throws here and in the
                // header case. UP calls onRemoveVote, while any other vote type, null
                // included, calls onVoteUp.
                if (comment.getVoteType() == AdminEnums.VoteType.UP) {
                    commentListener.onRemoveVote(getAdapterPosition());
                } else {
                    commentListener.onVoteUp(getAdapterPosition());
                }
                break;
            // The checks run in the order profile, app, talk, and none of them returns early. A
            // holder with both app and talk listeners fires both when the comment has both ids.
            case R.id.comment_header:
                if (profileListener != null) {
                    profileListener.onUserClicked(getAdapterPosition());
                }
                if (appListener != null && comment.getApplicationEntryId() != null) {
                    appListener.onAppClicked(getAdapterPosition());
                }
                if (talkListener != null && comment.getTalkEntryId() != null) {
                    talkListener.onTalkClicked(getAdapterPosition());
                }
                break;
            // Only the profile variant has a profileListener, so in the other variants a
            // relationship click is ignored.
            case R.id.relationship:
                if (profileListener != null) {
                    profileListener.onMakersInfoClicked();
                }
                break;
        }
    }
}
