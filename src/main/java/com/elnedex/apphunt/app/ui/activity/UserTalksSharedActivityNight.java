package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's shared Talks.
 */
public class UserTalksSharedActivityNight extends UserTalksSharedActivity {
}
