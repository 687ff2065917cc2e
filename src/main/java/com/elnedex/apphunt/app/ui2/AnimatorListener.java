/*
 * Concrete subclass of AnimatorListenerAdapter whose callbacks stay no-ops until overridden.
 */
package com.elnedex.apphunt.app.ui2;

import android.animation.AnimatorListenerAdapter;

public class AnimatorListener extends AnimatorListenerAdapter
{
}
