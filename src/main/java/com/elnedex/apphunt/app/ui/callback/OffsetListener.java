package com.elnedex.apphunt.app.ui.callback;

/**
 * Reports top and bottom offset changes through separate callbacks.
 */
public interface OffsetListener {

    void onTopOffsetChanged(int offset);

    void onBottomOffsetChanged(int offset);
}
