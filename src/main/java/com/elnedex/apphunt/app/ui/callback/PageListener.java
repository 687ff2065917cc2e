package com.elnedex.apphunt.app.ui.callback;

/**
 * Notified with the position of the page that was just selected.
 */
public interface PageListener {
    void onPageSelected(int position);
}
