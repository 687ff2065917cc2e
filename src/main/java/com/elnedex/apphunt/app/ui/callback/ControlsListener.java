/*
 * Callback contract for configuring a floating action button and checking a spinner's selection.
 */
package com.elnedex.apphunt.app.ui.callback;

import android.support.design.widget.FloatingActionButton;
import android.widget.Spinner;

public interface ControlsListener {

    void setupFab(FloatingActionButton fab);

    boolean isSpinnerSelectionValid(Spinner spinner);
}
