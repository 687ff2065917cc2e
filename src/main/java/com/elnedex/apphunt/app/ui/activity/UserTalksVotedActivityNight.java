package com.elnedex.apphunt.app.ui.activity;

/**
 * Activity that shows a user's voted Talks.
 */
public class UserTalksVotedActivityNight extends UserTalksVotedActivity {
}
