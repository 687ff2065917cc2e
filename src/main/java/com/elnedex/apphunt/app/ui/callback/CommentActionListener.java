package com.elnedex.apphunt.app.ui.callback;

/**
 * Actions on one comment row, each given the row's adapter position.
 */
public interface CommentActionListener {

    void onDeleteComment(int position);

    void onRemoveVote(int position);

    void onReplyComment(int position);

    void onEditComment(int position);

    void onVoteUp(int position);
}
