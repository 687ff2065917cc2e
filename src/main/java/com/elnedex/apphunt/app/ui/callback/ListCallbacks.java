package com.elnedex.apphunt.app.ui.callback;

/**
 * Handles item clicks in the list, plus retry and dismiss actions.
 */
public interface ListCallbacks {

    void onItemClicked(int pos);

    void onRetry();

    void onDismiss();
}
