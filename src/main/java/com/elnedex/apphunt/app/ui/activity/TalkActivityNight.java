/*
 * Adds nothing to TalkActivity; TalkActivity.launch starts it instead when night mode is on.
 */
package com.elnedex.apphunt.app.ui.activity;

public class TalkActivityNight extends TalkActivity {
}
