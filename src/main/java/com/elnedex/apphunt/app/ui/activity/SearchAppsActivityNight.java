/*
 * Empty subclass that the SearchAppsActivity launch helpers start when the dark theme is on.
 */
package com.elnedex.apphunt.app.ui.activity;

public class SearchAppsActivityNight extends SearchAppsActivity {

}
