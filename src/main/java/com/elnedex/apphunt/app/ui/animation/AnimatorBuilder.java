package com.elnedex.apphunt.app.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Fluent builder holding optional start and end values per property; a null field means that
 * property is left untouched. build() drives the values with a plain 0 to 1 ValueAnimator, while
 * ViewAnimator's subclass uses ViewPropertyAnimator instead.
 */
public class AnimatorBuilder {

    protected static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    protected static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    protected static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    protected static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    protected View view;
    protected Long duration;
    protected Long startDelay;
    protected Animator.AnimatorListener listener;
    protected Interpolator interpolator;
    /**
     * Values are boxed so that an unset property can be told apart from an explicit 0.
     */
    protected Float startAlpha;
    protected Float endAlpha;
    protected Float startScaleX;
    protected Float endScaleX;
    protected Float startScaleY;
    protected Float endScaleY;
    protected Float startTranslationX;
    protected Float endTranslationX;
    protected Float startTranslationY;
    protected Float endTranslationY;
    protected Float startTranslationZ;
    protected Float endTranslationZ;

    /**
     * Adds an accelerate interpolator to the builder
     *
     * @return The same builder
     */
    public AnimatorBuilder accelerate() {
        return interpolator(ACCELERATE_INTERPOLATOR);
    }

    /**
     * Adds an accelerate-decelerate interpolator to the builder
     *
     * @return The same builder
     */
    public AnimatorBuilder accelerateDecelerate() {
        return interpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
    }

    /**
     * Alter the opacity of the view between the given values
     *
     * @param startOpacity The starting opacity value
     * @param endOpacity   The ending opacity value
     *
     * @return The same builder
     */
    public AnimatorBuilder alpha(float startOpacity, float endOpacity) {
        startAlpha = startOpacity;
        endAlpha = endOpacity;
        return this;
    }

    /**
     * Makes a new builder with the same settings aimed at the given view. The listener and
     * interpolator objects are shared between both builders, not duplicated.
     */
    public AnimatorBuilder copy(View view) {
        AnimatorBuilder builder = new AnimatorBuilder();

        builder.startAlpha = startAlpha;
        builder.endAlpha = endAlpha;
        builder.listener = listener;
        builder.startScaleX = startScaleX;
        builder.endScaleX = endScaleX;
        builder.startScaleY = startScaleY;
        builder.endScaleY = endScaleY;
        builder.startTranslationX = startTranslationX;
        builder.endTranslationX = endTranslationX;
        builder.startTranslationY = startTranslationY;
        builder.endTranslationY = endTranslationY;
        builder.startTranslationZ = startTranslationZ;
        builder.endTranslationZ = endTranslationZ;
        builder.interpolator = interpolator;
        builder.duration = duration;
        builder.startDelay = startDelay;
        builder.view = view;

        return builder;
    }

    /**
     * Adds an overshoot interpolator to the builder
     *
     * @return The same builder
     */
    public AnimatorBuilder interpolate() {
        return interpolator(OVERSHOOT_INTERPOLATOR);
    }

    /**
     * Configure the builder used interpolator
     *
     * @param interpolator Interpolator for the animation
     *
     * @return The same builder
     */
    public AnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * At or below 0 the start values are written and at or above 1 the end values are, so a
     * fraction beyond the end never goes past the end values. Between them each property is start
     * + (end - start) * fraction; for example, scale 0.5 to 1.5 at 0.25 gives 0.75. That branch
     * checks only the start field, so the end field must be set as well or unboxing it throws.
     * Every setter here sets both.
     */
    protected void update(float fraction) {
        if (fraction <= 0f) {
            if (startScaleX != null) {
                view.setScaleX(startScaleX);
            }
            if (startScaleY != null) {
                view.setScaleY(startScaleY);
            }
            if (startTranslationX != null) {
                view.setTranslationX(startTranslationX);
            }
            if (startTranslationY != null) {
                view.setTranslationY(startTranslationY);
            }
            // translationZ exists only from Lollipop; on older releases it is skipped.
            if (startTranslationZ != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setTranslationZ(startTranslationZ);
            }
            if (startAlpha != null) {
                view.setAlpha(startAlpha);
            }
        } else if (fraction >= 1) {
            if (endScaleX != null) {
                view.setScaleX(endScaleX);
            }
            if (endScaleY != null) {
                view.setScaleY(endScaleY);
            }
            if (endTranslationX != null) {
                view.setTranslationX(endTranslationX);
            }
            if (endTranslationY != null) {
                view.setTranslationY(endTranslationY);
            }
            if (endTranslationZ != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setTranslationZ(endTranslationZ);
            }
            if (endAlpha != null) {
                view.setAlpha(endAlpha);
            }
        } else {
            if (startScaleX != null) {
                view.setScaleX(startScaleX + (endScaleX - startScaleX) * fraction);
            }
            if (startScaleY != null) {
                view.setScaleY(startScaleY + (endScaleY - startScaleY) * fraction);
            }
            if (startTranslationX != null) {
                view.setTranslationX(startTranslationX + (endTranslationX - startTranslationX) * fraction);
            }
            if (startTranslationY != null) {
                view.setTranslationY(startTranslationY + (endTranslationY - startTranslationY) * fraction);
            }
            if (startTranslationZ != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setTranslationZ(startTranslationZ + (endTranslationZ - startTranslationZ) * fraction);
            }
            if (startAlpha != null) {
                view.setAlpha(startAlpha + (endAlpha - startAlpha) * fraction);
            }
        }
    }

    /**
     * Scale the view from startScale to endScale
     *
     * @param startScale Starting X and Y scaling factor
     * @param endScale   Ending X and Y scaling factor
     *
     * @return The same builder
     */
    public AnimatorBuilder scale(float startScale, float endScale) {
        // Both axes always get the same scale.
        startScaleX = startScale;
        endScaleX = endScale;
        startScaleY = startScale;
        endScaleY = endScale;
        return this;
    }

    /**
     * Adds a start delay to the animation
     *
     * @param delay Delay in milliseconds
     *
     * @return The same builder
     */
    public AnimatorBuilder startDelay(long delay) {
        startDelay = delay;
        return this;
    }

    /**
     * Sets the View that the builder will animate.
     *
     * @param view The View to animate
     *
     * @return The same builder
     */
    public AnimatorBuilder view(View view) {
        this.view = view;
        return this;
    }

    /**
     * Adds a decelerate interpolator to the builder
     *
     * @return The same builder
     */
    public AnimatorBuilder decelerate() {
        return interpolator(DECELERATE_INTERPOLATOR);
    }

    /**
     * Moves the view´s y translation from startTranslation to endTranslation
     *
     * @param startTranslation Starting y translation of the view
     * @param endTranslation   The ending y translation amount
     *
     * @return the same builder
     */
    public AnimatorBuilder translationY(float startTranslation, float endTranslation) {

        startTranslationY = startTranslation;
        endTranslationY = endTranslation;
        return this;
    }

    /**
     * Set the animation duration of the builder
     *
     * @param durationMs The animation duration
     *
     * @return the same builder
     */
    public AnimatorBuilder duration(long durationMs) {
        duration = durationMs;
        return this;
    }

    /**
     * Produce an ValueAnimator that is ready to be start()´ed
     *
     * @return ValueAnimator, or null if no view is set
     */
    public Animator build() {
        // Without a view there is nothing to animate, so null is returned instead of an animator.
        if (view == null) {
            return null;
        }

        // Start values are applied as soon as build() is called, so the view shows its start state
        // during any start delay.
        applyStart();

        // The animator only produces a fraction; update() maps it onto the view properties.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                update(fraction);
            }
        });
        // When no duration is set, the ValueAnimator keeps its default duration.
        if (duration != null) {
            animator.setDuration(duration);
        }
        animator.addListener(new BuilderListener(this));

        if (startDelay != null) {
            animator.setStartDelay(startDelay);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        return animator;
    }

    protected void applyStart() {
        update(0f);
    }

    public ViewPropertyAnimator start(long delay) {
        throw new UnsupportedOperationException();
    }

    /**
     * Shared by build() and ViewAnimator.start(). It keeps a hardware layer on the view while the
     * animation runs and forwards every callback to the user listener. builder.view must be
     * non-null.
     */
    static class BuilderListener implements Animator.AnimatorListener {

        private AnimatorBuilder builder;

        BuilderListener(AnimatorBuilder builder) {
            this.builder = builder;
        }

        @TargetApi(13)
        @Override
        public void onAnimationCancel(Animator animation) {
            builder.view.setLayerType(View.LAYER_TYPE_NONE, null);
            if (builder.listener != null) {
                builder.listener.onAnimationCancel(animation);
            }
        }

        @TargetApi(13)
        @Override
        public void onAnimationEnd(Animator animation) {
            // For the ValueAnimator from build(), a cancel is followed by onAnimationEnd, so the
            // end values are applied after a cancel too.
            builder.view.setLayerType(View.LAYER_TYPE_NONE, null);
            if (builder.listener != null) {
                builder.listener.onAnimationEnd(animation);
            }

            // update(1f) runs at 200, 300 and 400 ms after the end. The posted runnables are not
            // removed, so a new animation started on the view within that time is snapped back to
            // these end values.
            Runnable endRunnable = new Runnable() {
                @Override
                public void run() {
                    builder.update(1f);
                }
            };
            // apply the end values again a few times after the animation has ended
            builder.view.postDelayed(endRunnable, 200);
            builder.view.postDelayed(endRunnable, 300);
            builder.view.postDelayed(endRunnable, 400);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (builder.listener != null) {
                builder.listener.onAnimationRepeat(animation);
            }
        }

        @TargetApi(13)
        @Override
        public void onAnimationStart(Animator animation) {
            // The hardware layer lasts only while the animation runs; end and cancel reset it to
            // none.
            builder.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (builder.listener != null) {
                builder.listener.onAnimationStart(animation);
            }
        }
    }
}
