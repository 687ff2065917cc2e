// Stand-in for MPAndroidChart 3.0: com.github.mikephil.charting.components.Legend (one colour mark
// and label per data set, drawn below the chart, left to right).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private boolean mWordWrapEnabled;

    /** With word wrap, entries that do not fit the width go to the next line. */
    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }
}
