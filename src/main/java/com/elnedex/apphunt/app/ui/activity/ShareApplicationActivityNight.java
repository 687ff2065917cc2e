/*
 * Empty subclass that the ShareApplicationActivity launch helpers start when the dark theme is on.
 */
package com.elnedex.apphunt.app.ui.activity;

public class ShareApplicationActivityNight extends ShareApplicationActivity {

}
