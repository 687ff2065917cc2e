package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's shared apps.
 */
public class UserAppsSharedActivityNight extends UserAppsSharedActivity {
}
