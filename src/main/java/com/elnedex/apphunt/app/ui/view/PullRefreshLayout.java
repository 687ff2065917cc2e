/*
 * Hosts one content view and moves it down as the user drags from the top. It draws a
 * RefreshDrawable inside a full-size circleView that stays in place. Touch handling converts the
 * drag into an absolute top offset for the target and applies it as a delta through
 * setTargetOffset. currentOffset mirrors the target's top after every move. On release past
 * triggerOffset, updateRefreshing animates the target to finalOffset and then calls the listener.
 * setRefreshing(false) animates it back to zero. Both animations are hosted on circleView but move
 * the target, and their listeners resync currentOffset when they end.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.elnedex.apphunt.app.R;

/**
 * Layout that lets the user refresh its content with a vertical pull gesture.
 */
public class PullRefreshLayout extends ViewGroup {

    private View target;                   // The content that gets pulled down
    private ImageView circleView;
    /**
     * The target's top in pixels as of the last move; 0 means the target is at rest.
     */
    private int currentOffset;
    /**
     * How far the half-speed drag must reach before a release starts a refresh. While refreshing,
     * it is also the furthest the target can be dragged.
     */
    private int triggerOffset;
    private int finalOffset;
    private int[] colorSchemes;
    /**
     * Fraction of the trigger distance reached by the current drag, from 0 to 1. The return
     * animation fades the drawable from this value.
     */
    private float dragPercent;

    private boolean refreshing;
    /**
     * True only when the refresh came from the gesture, so only that path calls the listener once
     * the animation ends.
     */
    private boolean notifyOnAnimEnd;
    /**
     * Tracks whether a synthesized ACTION_DOWN has been sent to the target during a refreshing
     * drag. Later events are then forwarded as is, and the gesture is closed with a cancel or up.
     */
    private boolean sentDownToTarget;
    private boolean isBeingDragged;

    /**
     * Animation durations.
     */
    public int animationDuration;
    public int refreshDuration;

    /**
     * Touch slop of the device.
     */
    private int touchSlop;

    /**
     * The original Y when that target was first tapped.
     */
    private float initialMotionY;
    /**
     * The target's offset when the touch started.
     */
    private int touchStartOffset;
    /**
     * The offset the target was at when the current animation started.
     */
    private int animStartOffset;
    /**
     * Set to -1 after a completed gesture, which marks that there is no tracked pointer.
     */
    private int activePointerId;
    private RefreshDrawable refreshDrawable;
    private OnRefreshListener refreshListener;
    private Interpolator interpolator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);

        // Styleable indices 0 and 1 hold the colour resources for the two drawable states.
        int color1 = a.getResourceId(0, 0);
        int color2 = a.getResourceId(1, 0);

        a.recycle();

        this.interpolator = new DecelerateInterpolator(2.0f);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both durations start from the platform's medium animation time. They are public, so
        // callers may change them.
        refreshDuration = animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        triggerOffset = dpToPx(64);
        finalOffset = triggerOffset;
        colorSchemes = new int[]{ContextCompat.getColor(context, color1), ContextCompat.getColor(context, color2)};

        circleView = new ImageView(context);
        // Must run after circleView exists, because it sets the drawable on it. Its
        // setRefreshing(false) call does nothing here, since refreshing is still false.
        initRefreshView();
        circleView.setVisibility(View.GONE);
        // circleView is added at index 0. Any child inflated later becomes the target through
        // ensureTarget.
        addView(circleView, 0);

        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    private float getPointerY(MotionEvent event, int activePointerId) {
        // Returns -1 when the pointer is not in this event. Callers treat -1 as "give up on this
        // event".
        final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(event, index);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    private void moveSpinner(float interpolatedTime) {
        // Moves the target linearly from animStartOffset back to 0. Example: start 100 and time
        // 0.25 give a wanted top of 75. The delta 75 - top is then applied.
        float offset = animStartOffset * interpolatedTime;
        setTargetOffset(animStartOffset - (int) offset - target.getTop(), false);
        refreshDrawable.setProgress(dragPercent * (1 - interpolatedTime));
    }

    /**
     * offset is a delta added to the target's current top, not an absolute position. currentOffset
     * is re-read afterwards so the two never drift apart.
     */
    private void setTargetOffset(int offset, boolean requiresUpdate) {
        target.offsetTopAndBottom(offset);
        currentOffset = target.getTop();
        refreshDrawable.offsetTopAndBottom(offset);
        // Only before API 11 is an explicit invalidate requested after the move.
        if (requiresUpdate && Build.VERSION.SDK_INT < 11) {
            invalidate();
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        // When the tracked finger lifts, tracking moves to the other of the first two pointers.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Set the listener to be notified when a refresh is triggered via the swipe
     * gesture.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Notify the widget that refresh state has changed.
     *
     * @param refreshing Whether or not the view should show refresh progress.
     */
    public void setRefreshing(boolean refreshing) {
        // Programmatic changes pass notify as false, so the listener is not called for them.
        if (this.refreshing != refreshing) {
            updateRefreshing(refreshing, false);
        }
    }

    private void updateRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing != refreshing) {
            notifyOnAnimEnd = notify;
            // The animations read target.getTop(), so the target must be resolved before either
            // one starts.
            ensureTarget();
            this.refreshing = refreshing;
            if (this.refreshing) {
                refreshDrawable.setProgress(1f);
                animateToRefreshing();
            } else {
                animateToStart();
            }
        }
    }

    private void ensureTarget() {
        // The loop does not stop at the first match, so the target ends up being the last child
        // that is not circleView. Once set, it is never searched for again.
        if (target == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child != circleView) {
                    target = child;
                }
            }
        }
    }

    private Animation animateToStartAnim = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            moveSpinner(interpolatedTime);
        }
    };

    private Animation.AnimationListener resetAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            refreshDrawable.stop();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once back at rest the drawable is hidden, and currentOffset is synced to the
            // target's final top.
            circleView.setVisibility(View.GONE);
            currentOffset = target.getTop();
        }
    };

    private void animateToStart() {
        // The start point is captured before reset, because applyTransformation measures every
        // frame from it.
        animStartOffset = currentOffset;
        animateToStartAnim.reset();
        animateToStartAnim.setDuration(animationDuration);
        animateToStartAnim.setInterpolator(interpolator);
        animateToStartAnim.setAnimationListener(resetAnimListener);
        circleView.clearAnimation();
        circleView.startAnimation(animateToStartAnim);
    }

    private Animation animateToRefreshAnim = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates the target's top from animStartOffset to finalOffset. Example: start
            // 100, final 160, time 0.5 give 130, applied as 130 minus the current top.
            int offset = animStartOffset + (int) ((finalOffset - animStartOffset) * interpolatedTime)
                    - target.getTop();
            setTargetOffset(offset, false /* requires update */);
        }
    };

    private Animation.AnimationListener refreshAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            circleView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If refreshing is still set when the move ends, the spinner starts and a
            // gesture-triggered refresh notifies the listener. If it was cleared meanwhile, the
            // target returns to the start.
            if (refreshing) {
                refreshDrawable.start();
                if (notifyOnAnimEnd && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else {
                refreshDrawable.stop();
                circleView.setVisibility(View.GONE);
                animateToStart();
            }
            currentOffset = target.getTop();
        }
    };

    private void animateToRefreshing() {
        animStartOffset = currentOffset;
        animateToRefreshAnim.reset();
        animateToRefreshAnim.setDuration(refreshDuration);
        animateToRefreshAnim.setInterpolator(interpolator);
        animateToRefreshAnim.setAnimationListener(refreshAnimListener);
        circleView.clearAnimation();
        circleView.startAnimation(animateToRefreshAnim);
    }

    /**
     * Return whether the target can scroll up.
     */
    private boolean canChildScrollUp() {
        // Before API 14, a list counts as scrolled when its first visible item is past position 0
        // or its first child sits above the top padding. Other views check scrollY. Newer APIs ask
        // canScrollVertically with -1, meaning upward.
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 ||
                        absListView.getChildAt(0).getTop() < absListView
                                .getPaddingTop());
            } else {
                return target.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(target, -1);
        }
    }

    /**
     * Initialize the refreshing view for refreshing.
     */
    public void initRefreshView() {
        // Any running refresh is stopped first. The replacement spinner then gets the current
        // colour scheme.
        setRefreshing(false);
        refreshDrawable = new SpinnerDrawable(getContext(), this);
        refreshDrawable.setColorSchemeColors(colorSchemes);
        circleView.setImageDrawable(refreshDrawable);
    }

    public int getFinalOffset() {
        return finalOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * Tells whether the event needs to be intercepted
         * meaning it could cause problems with the target
         * children scrolling.
         */
        boolean shouldIntercept = false;

        // While refreshing, touches are intercepted even if the content can scroll, so the
        // pulled-down target can be dragged again.
        if (!isEnabled() || (canChildScrollUp() && !refreshing)) {
            /**
             * Scrolling is not enabled or target can scroll up
             * so the event is not intercepted
             */
            return false;
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!refreshing) {
                    // setTargetOffset with 0 does not move anything; it only resyncs currentOffset
                    // with the target's top.
                    setTargetOffset(0, true);
                }
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                final float initialMotionY = getPointerY(ev, activePointerId);
                if (initialMotionY == -1) {
                    return false;
                }
                this.initialMotionY = initialMotionY;
                // The offset at touch-down is kept so that drags during a refresh continue from
                // where the target already sits.
                touchStartOffset = currentOffset;
                sentDownToTarget = false;
                dragPercent = 0f;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (activePointerId != -1) {
                    final float y = getPointerY(ev, activePointerId);
                    if (y == -1) {
                        return false;
                    }
                    final float yDiff = y - this.initialMotionY;

                    // While refreshing, interception depends only on direction and position. When
                    // idle, a drag starts only once the finger has moved down by more than the
                    // touch slop.
                    if (refreshing) {
                        /**
                         * Do not intercept when pulling up (negative diff)
                         * while the target is not offset
                         */
                        shouldIntercept = !(yDiff < 0 && currentOffset <= 0);
                        isBeingDragged = shouldIntercept;
                    } else if (yDiff > touchSlop && !isBeingDragged) {
                        isBeingDragged = true;
                    }
                } else {
                    /**
                     * Invalid pointer id
                     */
                    return false;
                }
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        /**
         * Return true if the event needs to be intercepted
         */
        return isBeingDragged;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (target == null) {
            return;
        }

		/*
         * very similar to FrameLayout's layout
		 */

        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final View child = target;
        final int childLeft = paddingLeft;
        // Carries over the target's current top, kept no higher than the top padding, so a relayout
        // does not undo the pull offset.
        final int childTop = Math.max(paddingTop, child.getTop());
        final int childWidth = width - paddingRight;
        final int childHeight = height - paddingBottom;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        // circleView covers the padded area and does not move with the drag. The drawable draws
        // the progress inside it.
        circleView.layout(paddingLeft, paddingTop, paddingLeft + width - paddingRight,
                paddingTop + height - paddingBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ensureTarget();
        if (target == null) {
            return;
        }

        // Both children are measured to exactly the padded size of this layout.
        final int maxWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                MeasureSpec.EXACTLY);
        final int maxHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);

        target.measure(maxWidth, maxHeight);
        circleView.measure(maxWidth, maxHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * Event has not been intercepted
         * pass the event to super
         */
        if (!isBeingDragged) {
            return super.onTouchEvent(ev);
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A finger added later becomes the tracked pointer.
                activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index < 0) {
                    /**
                     * Invalid pointer index
                     * Do not handle the event
                     */
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, index);
                final float diff = y - this.initialMotionY;
                int offset = -1;

                if (refreshing) {
                    // The target's wanted top is the finger's movement added to where the target
                    // was at touch-down.
                    int diffX = (int) (diff + touchStartOffset);
                    if (canChildScrollUp()) {
                        // When the content can scroll, the finger's events go to the target
                        // instead. A synthesized ACTION_DOWN is sent first, and the baseline is
                        // reset so a later pull starts from here.
                        this.initialMotionY = y;
                        touchStartOffset = 0;
                        if (sentDownToTarget) {
                            target.dispatchTouchEvent(ev);
                        } else {
                            MotionEvent eventDown = MotionEvent.obtain(ev);
                            eventDown.setAction(MotionEvent.ACTION_DOWN);
                            sentDownToTarget = true;
                            target.dispatchTouchEvent(eventDown);
                        }
                    } else if (diffX >= 0) {
                        offset = diffX;
                        // The offset is capped at triggerOffset. Below the cap, any gesture the
                        // target was given is cancelled so it stops scrolling.
                        if (offset > triggerOffset) {
                            offset = triggerOffset;
                        } else if (sentDownToTarget) {
                            MotionEvent eventCancel = MotionEvent.obtain(ev);
                            eventCancel.setAction(MotionEvent.ACTION_CANCEL);
                            sentDownToTarget = false;
                            target.dispatchTouchEvent(eventCancel);
                        }
                    } else {
                        // A pull above the rest position pins the target at 0 and forwards the
                        // events so the content scrolls.
                        offset = 0;
                        if (sentDownToTarget) {
                            target.dispatchTouchEvent(ev);
                        } else {
                            MotionEvent eventDown = MotionEvent.obtain(ev);
                            eventDown.setAction(MotionEvent.ACTION_DOWN);
                            sentDownToTarget = true;
                            target.dispatchTouchEvent(eventDown);
                        }
                    }
                } else {
                    // The target follows the finger at half speed. Example with trigger = final =
                    // 128px: a 200px drag gives a half distance of 100 and dragPercent 0.78.
                    // extraOS is -28, so there is no tension and the offset is 100. A 400px drag
                    // gives dragPercent 1 and extraOS 72, so tension is 0.5625. tensionPercent is
                    // then 0.2417 and extraMove 61.9, giving an offset of 189. Tension is capped
                    // at 2, so the offset never passes 2 × finalOffset.
                    final float offsetPercent = diff * 0.5f / triggerOffset;
                    if (offsetPercent < 0) {
                        return false;
                    }
                    dragPercent = Math.min(1f, Math.abs(offsetPercent));
                    float extraOS = Math.abs(diff * 0.5f) - triggerOffset;
                    float slingshotDist = finalOffset;
                    float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                    float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                    float extraMove = slingshotDist * tensionPercent * 2;
                    offset = (int) ((slingshotDist * dragPercent) + extraMove);

                    if (circleView.getVisibility() != View.VISIBLE) {
                        circleView.setVisibility(View.VISIBLE);
                    }
                    if (diff * 0.5f < triggerOffset) {
                        refreshDrawable.setProgress(dragPercent);
                    } else {
                        refreshDrawable.setProgress(1f);
                    }
                }

                // The absolute offset is converted into the delta that setTargetOffset expects.
                setTargetOffset(offset - currentOffset, true /* requires update */);

                break;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId == -1) {
                    /**
                     * No active pointer
                     */
                    return false;
                }
                final float overScrollTop;

                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

                // While refreshing, release only finishes the gesture forwarded to the target; the
                // target stays where it is.
                if (refreshing) {
                    if (sentDownToTarget) {
                        target.dispatchTouchEvent(ev);
                        sentDownToTarget = false;
                    }
                } else {
                    // Uses the same half-speed distance as the drag. A cancel is judged the same
                    // way as an up, and only a distance strictly above triggerOffset starts a
                    // refresh.
                    overScrollTop = (MotionEventCompat.getY(ev, pointerIndex) - initialMotionY) * 0.5f;
                    isBeingDragged = false;
                    if (overScrollTop > triggerOffset) {
                        updateRefreshing(true, true /* notify */);
                    } else {
                        // cancel refresh
                        refreshing = false;
                        animateToStart();
                    }
                    activePointerId = -1;
                }
                return false;
        }

        return true;
    }

    /**
     * Set a single color as the color scheme.
     *
     * @param color Color of the color scheme
     */
    public void setColor(int color) {
        setColorSchemeColors(color);
    }

    /**
     * Set the colors of the refresh drawable.
     *
     * @param colors Colors of the color scheme
     */
    public void setColorSchemeColors(int... colors) {
        // The colours are kept so that a drawable installed later through initRefreshView or
        // setRefreshDrawable gets the same scheme.
        colorSchemes = colors;
        refreshDrawable.setColorSchemeColors(colors);
    }

    /**
     * Set the refresh drawable
     *
     * @param refreshDrawable RefreshDrawable
     */
    public void setRefreshDrawable(RefreshDrawable refreshDrawable) {
        // Any refresh is stopped before the drawable is swapped.
        setRefreshing(false);
        this.refreshDrawable = refreshDrawable;
        this.refreshDrawable.setColorSchemeColors(colorSchemes);
        circleView.setImageDrawable(this.refreshDrawable);
    }

    /**
     * Listener for receiving notification of refresh.
     */
    public interface OnRefreshListener {
        /**
         * Called when a refresh is triggered by the pull gesture.
         */
        void onRefresh();
    }
}
