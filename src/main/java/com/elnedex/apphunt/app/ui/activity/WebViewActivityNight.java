/*
 * This night variant is the class start picks in night mode; it inherits all of WebViewActivity's
 * behaviour unchanged.
 */
package com.elnedex.apphunt.app.ui.activity;

public class WebViewActivityNight extends WebViewActivity {
}
