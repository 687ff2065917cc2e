package com.elnedex.apphunt.app.ui.callback;

/**
 * Receives progress updates as a single integer value each time.
 */
public interface ProgressListener {

    void onProgressChanged(int progress);
}
