package com.elnedex.apphunt.app.ui.callback;

/**
 * Votes on the talk row at an adapter position: up, or the vote removed.
 */
public interface TalkVoteListener {

    void onRemoveVote(int position);

    void onVoteUp(int position);
}
