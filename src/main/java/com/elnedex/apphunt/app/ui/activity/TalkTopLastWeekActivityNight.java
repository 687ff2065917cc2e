/*
 * Empty subclass that inherits all of TalkTopLastWeekActivity's behavior unchanged.
 */
package com.elnedex.apphunt.app.ui.activity;

public class TalkTopLastWeekActivityNight extends TalkTopLastWeekActivity {
}
