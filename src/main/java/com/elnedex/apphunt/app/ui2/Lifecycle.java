package com.elnedex.apphunt.app.ui2;

/**
 * Pairs onStart2 with onStop so implementers can hook starting and stopping.
 */
public interface Lifecycle {
    void onStart2();

    void onStop();
}
