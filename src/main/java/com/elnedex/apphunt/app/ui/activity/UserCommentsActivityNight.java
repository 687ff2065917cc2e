package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's comments.
 */
public class UserCommentsActivityNight extends UserCommentsActivity {
}
