package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's followers.
 */
public class UserFollowersActivityNight extends UserFollowersActivity {
}
