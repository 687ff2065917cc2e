// Stand-in for MPAndroidChart 3.0: com.github.mikephil.charting.components.Description (the chart's
// description text; the stand-in keeps only its style and does not draw it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
