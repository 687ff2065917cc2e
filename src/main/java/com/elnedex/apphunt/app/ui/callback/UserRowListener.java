package com.elnedex.apphunt.app.ui.callback;

/**
 * Taps on a user row: the user at an adapter position, or the makers or top hunter info.
 */
public interface UserRowListener {

    void onUserClicked(int position);

    void onMakersInfoClicked();

    void onTopHunterInfoClicked();
}
