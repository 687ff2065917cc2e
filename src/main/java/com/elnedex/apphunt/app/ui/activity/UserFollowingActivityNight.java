package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's following.
 */
public class UserFollowingActivityNight extends UserFollowingActivity {
}
