/*
 * Callback notified with the new int selection when it changes.
 */
package com.elnedex.apphunt.app.ui.callback;

public interface SelectionListener {
    void onSelectionChanged(int selection);
}
