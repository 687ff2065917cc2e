package com.elnedex.apphunt.app.ui.callback;

/**
 * Receives the new item count whenever it changes.
 */
public interface ItemCountListener {
    void onItemCountChanged(int itemCount);
}
