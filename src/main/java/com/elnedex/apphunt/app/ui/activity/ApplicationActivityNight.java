/*
 * Night-theme subclass of ApplicationActivity with no behaviour of its own; the launcher picks it
 * when preferences report night mode.
 */
package com.elnedex.apphunt.app.ui.activity;

public class ApplicationActivityNight extends ApplicationActivity {

}
