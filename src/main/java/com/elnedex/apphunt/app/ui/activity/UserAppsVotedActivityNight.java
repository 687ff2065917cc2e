package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's voted apps.
 */
public class UserAppsVotedActivityNight extends UserAppsVotedActivity {
}
