package com.elnedex.apphunt.app.ui.callback;

/**
 * Receives the adapter position of the app row that was tapped.
 */
public interface AppClickListener {
    void onAppClicked(int position);
}
