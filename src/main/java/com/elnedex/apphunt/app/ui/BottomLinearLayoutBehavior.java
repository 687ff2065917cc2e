/*
 * CoordinatorLayout behavior that slides a LinearLayout child off the bottom when content scrolls
 * down and back in when it scrolls up. The two framework callbacks cast the child to LinearLayout
 * and delegate to the handle methods, so the child must be a LinearLayout. The hide animation's
 * listener and handleNestedScroll share the animating flag and the child's visibility: hiding ends
 * with INVISIBLE, which is what later lets an upward scroll show the layout again.
 */
package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Behaviour of the hideable bottom linear layout, that appears and disappears on user scroll.
 */
public class BottomLinearLayoutBehavior extends CoordinatorLayout.Behavior {

    /**
     * One interpolator instance is shared by every behavior and by both animations.
     */
    private static final Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();

    /**
     * Set only by the hide animation's listener; the show animation never touches it.
     */
    private boolean animating = false;

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * a layout_behavior attribute in XML.
     */
    public BottomLinearLayoutBehavior(Context context, AttributeSet attrs) {
    }

    private void animateIn(LinearLayout linearLayout) {
        // Visibility must be restored before animating, since a finished hide left the view
        // INVISIBLE.
        linearLayout.setVisibility(View.VISIBLE);
        // Passing a null listener clears the hide listener on the view's animator, so it won't
        // reset the flag or set INVISIBLE when this show animation ends.
        ViewCompat.animate(linearLayout)
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener((ViewPropertyAnimatorListener) null)
                .start();
    }

    private void animateOut(LinearLayout linearLayout) {
        // Translating by the full height moves the layout just below its resting place while it
        // fades to half opacity.
        ViewCompat.animate(linearLayout)
                .translationY(linearLayout.getHeight())
                .alpha(0.5f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        // INVISIBLE is the state handleNestedScroll checks before showing the
                        // layout again.
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled hide leaves the view VISIBLE, so a later downward scroll can
                        // start hiding it again.
                        animating = false;
                    }
                })
                .start();
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
                                   LinearLayout child,
                                   View target,
                                   int dxConsumed,
                                   int dyConsumed,
                                   int dxUnconsumed,
                                   int dyUnconsumed) {
	        // The base call runs before the show and hide logic.
	        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

	        // During a hide the view is still VISIBLE, so upward scrolls do nothing until the hide
	        // ends, and the animating check keeps further downward scrolls from restarting it.
	        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
	            // User scrolled down and the LinearLayout is currently visible -> hide the LinearLayout
	            animateOut(child);
	        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
	            // User scrolled up and the LinearLayout is currently not visible -> show the LinearLayout
	            animateIn(child);
	        }
    }

    /**
     * Returning true is what makes CoordinatorLayout send the later onNestedScroll calls for this
     * child; for other axes the base behavior decides, and it returns false.
     */
    public boolean handleStartNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View directTargetChild,
                                           View target, int nestedScrollAxes) {
	        // Ensure we react to vertical scrolling (axis value 2)
	        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child,
	                directTargetChild, target, nestedScrollAxes);
    }

    @Override
	    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
	                               View child,
	                               View target,
	                               int dxConsumed,
	                               int dyConsumed,
	                               int dxUnconsumed,
	                               int dyUnconsumed) {
	        // The cast throws ClassCastException if the behavior is attached to anything but a
	        // LinearLayout.
	        handleNestedScroll(coordinatorLayout, (LinearLayout) child, target, dxConsumed, dyConsumed, dxUnconsumed,
	                dyUnconsumed);
	    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
	        return handleStartNestedScroll(coordinatorLayout, (LinearLayout) child, directTargetChild, target,
	                nestedScrollAxes);
    }
}
