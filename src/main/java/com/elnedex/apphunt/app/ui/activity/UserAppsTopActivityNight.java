package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's top apps.
 */
public class UserAppsTopActivityNight extends UserAppsTopActivity {
}
