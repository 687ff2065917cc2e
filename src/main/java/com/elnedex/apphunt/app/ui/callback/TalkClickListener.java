package com.elnedex.apphunt.app.ui.callback;

/**
 * Receives the adapter position of the talk row that was tapped.
 */
public interface TalkClickListener {

    void onTalkClicked(int position);
}
