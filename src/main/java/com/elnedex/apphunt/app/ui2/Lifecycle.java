package com.elnedex.apphunt.app.ui2;

/**
 * Told when the user logs in (onLoggedIn) and logs out (onLoggedOut) through the sign-in dialog.
 */
public interface Lifecycle {
    void onLoggedIn();

    void onLoggedOut();
}
