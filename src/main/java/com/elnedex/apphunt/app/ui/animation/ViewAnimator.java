/*
 * Animates a View's properties and its background color. animate() wraps the view in a
 * ViewPropertyBuilder, which inherits AnimatorBuilder's setters and start/end fields. Its
 * start(delay) then drives the platform ViewPropertyAnimator rather than building a ValueAnimator.
 * Callers configure the builder first and call start last, because start reads the end fields at
 * that moment. backgroundColor is separate: it resolves two theme attributes and returns an
 * unstarted ObjectAnimator.
 */
package com.elnedex.apphunt.app.ui.animation;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

@SuppressWarnings({"unused", "ResourceType"})
public class ViewAnimator {

    /**
     * Creates a view property animator builder
     *
     * @param view The view to animate
     *
     * @return ViewPropertyBuilder
     */
    public static ViewPropertyBuilder animate(final View view) {
        // The constructor calls methods on the view right away, so a null view is rejected here
        // with a clear message.
        if (view == null) throw new RuntimeException("View is null");

        return new ViewPropertyBuilder(view);
    }

    // attrColorFrom and attrColorTo are theme attribute ids, not color values; the colors come
    // from resolving them against the view's theme.
    public static Animator backgroundColor(View v, int attrColorFrom, int attrColorTo, long duration, long startDelay) {
        TypedValue colorFromValue = new TypedValue();
        Resources.Theme theme = v.getContext().getTheme();
        theme.resolveAttribute(attrColorFrom, colorFromValue, true);
        int colorFrom = colorFromValue.data;

        TypedValue colorToValue = new TypedValue();
        theme.resolveAttribute(attrColorTo, colorToValue, true);
        int colorTo = colorToValue.data;

        // ObjectAnimator sets the "backgroundColor" property through the view's setter, and
        // ArgbEvaluator blends each color channel separately instead of interpolating the packed
        // int.
        ObjectAnimator colorAnimation = ObjectAnimator
                .ofObject(v, "backgroundColor", new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.setStartDelay(startDelay);

        return colorAnimation;
    }

    /**
     * Builder for view animations
     */
    public static class ViewPropertyBuilder extends AnimatorBuilder {

        /**
         * Bound once, in the constructor, to this view's animate(); start() sets its targets.
         */
        private ViewPropertyAnimator animator;

        public ViewPropertyBuilder(View view) {
            this.view = view;

            // Cancels any older Animation still running on the view before its property animator
            // is taken.
            this.view.clearAnimation();
            animator = this.view.animate();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public ViewPropertyAnimator start(long delay) {
            // ViewPropertyAnimator animates from the view's current values, so the start values
            // are written first to make the animation begin from them.
            applyStart();

            if (endAlpha != null) {
                animator.alpha(endAlpha);
            }
            if (endScaleX != null) {
                animator.scaleX(endScaleX);
            }
            if (endScaleY != null) {
                animator.scaleY(endScaleY);
            }
            if (endTranslationX != null) {
                animator.translationX(endTranslationX);
            }
            if (endTranslationY != null) {
                animator.translationY(endTranslationY);
            }
            if (endTranslationZ != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                animator.translationZ(endTranslationZ);
            }

            // withLayer is only available from API 16; the listener below also switches layer
            // types on start, cancel and end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                animator.withLayer();
            }

            // BuilderListener forwards events to any listener that was set. On end it also
            // reapplies the end values at 200, 300 and 400 ms.
            animator.setListener(new BuilderListener(this))
                    .setStartDelay(delay);

            return animator;
        }

        /**
         * Both overrides throw because this builder is tied to the one view whose animator was
         * captured at construction.
         */
        @Override
        public AnimatorBuilder copy(View view) {
            throw new UnsupportedOperationException();
        }

        @Override
        public AnimatorBuilder view(View view) {
            throw new UnsupportedOperationException();
        }
    }
}
