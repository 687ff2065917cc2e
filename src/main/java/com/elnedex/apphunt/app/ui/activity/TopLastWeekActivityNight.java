/*
 * Night-theme variant chosen by TopLastWeekActivity.start; adds no behaviour.
 */
package com.elnedex.apphunt.app.ui.activity;

public class TopLastWeekActivityNight extends TopLastWeekActivity {
}
