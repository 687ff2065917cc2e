package com.elnedex.apphunt.app.ui.callback;

/**
 * Votes on the app row at an adapter position: up, or the vote removed.
 */
public interface AppVoteListener {

    void onRemoveVote(int position);

    void onVoteUp(int position);
}
