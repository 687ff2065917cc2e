/*
 * Shows one child at a time by moving the others vertically: children before visibleItem sit one
 * height plus gap above, and those after sit the same distance below. As a nested scrolling
 * parent, it turns vertical scroll that a scrolling child leaves unconsumed into a drag of the
 * neighbouring panel (state UP or DOWN) and steers later deltas into that drag in
 * onNestedPreScroll. On release it either slides to the neighbour or settles back, depending on
 * snapThreshold. Every slide ends with requestLayout, and onLayout then re-applies the offsets for
 * visibleItem and returns state to NONE.
 */
package com.elnedex.apphunt.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;

/**
 * Layout to show only one child component at a time with slide animation when user interacts with
 * it.
 */
public class SnapPanelLayout extends FrameLayout implements NestedScrollingChild, NestedScrollingParent {

    private final NestedScrollingChildHelper childHelper;
    private final NestedScrollingParentHelper parentHelper;
    /**
     * Slide duration in milliseconds, taken from the platform's medium animation time and used by
     * every slide and settle.
     */
    private int animationDuration;
    /**
     * Extra pixels added to the height when a hidden panel is pushed above or below, keeping
     * panels this far apart; 0 unless set by attribute.
     */
    private int gap;
    private SnapListener listener;
    /**
     * How far, in pixels, the visible panel must be dragged before release slides to the neighbour
     * instead of settling back.
     */
    private int snapThreshold;
    /**
     * Current drag state; onLayout returns it to NONE, and in ANIMATION every pre-scroll delta is
     * swallowed.
     */
    State state = State.NONE;
    /**
     * Index of the child shown at translation 0; the drag and slide code works on its neighbours
     * at visibleItem - 1 and visibleItem + 1.
     */
    private int visibleItem = 0;

    public SnapPanelLayout(Context context) {
        this(context, null);
    }

    public SnapPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
        gap = 0;
        // Default threshold of 92 density-independent pixels, scaled by densityDpi / 160; at 320
        // dpi it is 92 * 2 = 184 px, truncated to int.
        snapThreshold = (int) (92 * (resources.getDisplayMetrics().densityDpi / 160.0f));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnapPanelLayout, defStyleAttr, 0);
        try {
            final int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int k = a.getIndex(i);
                // Position 0 in the styleable array overrides the threshold and position 1 the
                // gap; other positions are ignored, and the current value is the fallback.
                if (k == 0) {
                    snapThreshold = a.getDimensionPixelOffset(k, snapThreshold);
                } else if (k == 1) {
                    gap = a.getDimensionPixelOffset(k, gap);
                }
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // Starts with child-side nested scrolling off, so the childHelper dispatch methods report
        // nothing to an outer parent until it is enabled.
        setNestedScrollingEnabled(false);
    }

    /**
     * Adds to the current translation rather than replacing it, so successive drag deltas
     * accumulate.
     */
    private void shiftView(View view, int shift) {
        float y = view.getTranslationY();
        view.setTranslationY(y + shift);
    }

    /**
     * Returns a drag released short of the threshold: the visible panel slides back to 0 and the
     * neighbour goes back off-screen. The neighbour's animation end triggers the relayout that
     * clears ANIMATION.
     */
    private void settle() {
        switch (state) {
            case UP:
                getChildAt(visibleItem).animate()
                        .setDuration(animationDuration)
                        .translationY(0);
                getChildAt(visibleItem - 1).animate()
                        .setDuration(animationDuration)
                        .translationY(-getHeight() - gap)
                        .setListener(new AnimationEndListener(this));
                break;
            case DOWN:
                getChildAt(visibleItem).animate()
                        .setDuration(animationDuration)
                        .translationY(0);
                getChildAt(visibleItem + 1).animate()
                        .setDuration(animationDuration)
                        .translationY(getHeight() + gap)
                        .setListener(new AnimationEndListener(this));
                break;
        }
        state = State.ANIMATION;
    }

    /**
     * Shows the previous element hiding the current one.
     */
    public void showPrevious() {
        if (visibleItem > 0) {
            state = State.ANIMATION;
            getChildAt(visibleItem).animate()
                    .setDuration(animationDuration)
                    .translationY(getHeight() + gap);
            // Only the incoming panel's animation carries the end listener; both animations use
            // the same duration.
            getChildAt(visibleItem - 1).animate()
                    .setDuration(animationDuration)
                    .translationY(0)
                    .setListener(new AnimationEndListener(this));
            // The index moves at once, before the animation ends, so the listener and
            // getVisibleItem already see the new panel and the later relayout places children
            // around it.
            visibleItem--;
            if (listener != null) {
                listener.onShowPrevious(visibleItem);
            }
        }
    }

    /**
     * Shows the next element hiding the current one.
     */
    public void showNext() {
        if (visibleItem < getChildCount() - 1) {
            state = State.ANIMATION;
            getChildAt(visibleItem).animate()
                    .setDuration(animationDuration)
                    .translationY(-getHeight() - gap);
            getChildAt(visibleItem + 1).animate()
                    .setDuration(animationDuration)
                    .translationY(0)
                    .setListener(new AnimationEndListener(this));
            visibleItem++;
            if (listener != null) {
                listener.onShowNext(visibleItem);
            }
        }
    }

    /**
     * These dispatch methods pass straight to childHelper, forwarding this view's own nested
     * scroll to an outer parent.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * @return the index of the current visible child
     */
    public int getVisibleItem() {
        return visibleItem;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * Re-applies offsets after every layout pass, which is how each slide is finalised. Example:
     * height 1000, gap 20 and visibleItem 1 put child 0 at -1020, child 1 at 0 and child 2 at
     * 1020.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i < visibleItem) {
                view.setTranslationY(-getHeight() - gap);
            } else if (i > visibleItem) {
                view.setTranslationY(getHeight() + gap);
            } else {
                view.setTranslationY(0);
            }
            // The reset sits inside the loop, so state returns to NONE only when there is at least
            // one child.
            state = State.NONE;
        }
    }

    /**
     * Neither fling hook consumes anything, so the scrolling child flings its own content.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * While a drag runs, takes every vertical delta before the scrolling child sees it and moves
     * both panels by -dy. Example in UP: the visible panel at 30 with dy 50 ends at -20; crossing
     * 0 switches to DOWN if a next panel exists, otherwise to NONE.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        switch (state) {
            case UP:
                shiftView(getChildAt(visibleItem - 1), -dy);
                shiftView(getChildAt(visibleItem), -dy);
                if (getChildAt(visibleItem).getTranslationY() < 0) {
                    if (visibleItem < getChildCount() - 1) {
                        state = State.DOWN;
                    } else {
                        state = State.NONE;
                    }
                }
                // Reporting all of dy as consumed stops the child from scrolling its own content
                // during the drag.
                consumed[1] = dy;
                break;
            case DOWN:
                shiftView(getChildAt(visibleItem), -dy);
                shiftView(getChildAt(visibleItem + 1), -dy);
                if (getChildAt(visibleItem).getTranslationY() > 0) {
                    if (visibleItem > 0) {
                        state = State.UP;
                    } else {
                        state = State.NONE;
                    }
                }
                consumed[1] = dy;
                break;
            // During a slide all deltas are swallowed; in NONE nothing is consumed and the child
            // scrolls normally.
            case ANIMATION:
                consumed[1] = dy;
                break;
        }
    }

    /**
     * Starts a drag only at rest and only with scroll the child could not use. Negative leftover
     * (child at its top) pulls the previous panel down, and positive leftover pulls the next one
     * up; at either end of the children nothing starts.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        if (dyUnconsumed != 0 && state == State.NONE) {
            if (dyUnconsumed < 0) {
                if (visibleItem > 0) {
                    state = State.UP;
                    shiftView(getChildAt(visibleItem - 1), -dyUnconsumed);
                    shiftView(getChildAt(visibleItem), -dyUnconsumed);
                }
            } else if (dyUnconsumed > 0) {
                if (visibleItem < getChildCount() - 1) {
                    state = State.DOWN;
                    shiftView(getChildAt(visibleItem), -dyUnconsumed);
                    shiftView(getChildAt(visibleItem + 1), -dyUnconsumed);
                }
            }
        }
        // Passes the leftover on to this view's own nested-scrolling parent, which only happens
        // when child-side nested scrolling is enabled.
        dispatchNestedScroll(0, dyUnconsumed, dxUnconsumed, 0, null);
    }

    /**
     * Records the axes, then starts this view's own vertical nested scroll so an outer parent can
     * follow the gesture.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState; requestLayout then lets
        // onLayout place the children around the restored index.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        visibleItem = savedState.visibleItem;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.visibleItem = visibleItem;
        return ss;
    }

    /**
     * Accepts only gestures that include the vertical axis.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Ending the child's nested scroll runs this view's own stopNestedScroll, where the snap
        // decision is made.
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setSnapListener(SnapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    /**
     * Decides the outcome of a released drag and requires a child at visibleItem. Example with
     * snapThreshold 184: in UP, the visible panel at 200 shows the previous panel, while at 150 it
     * settles back. In DOWN it must be below -184 to show the next panel. In NONE or ANIMATION
     * nothing happens.
     */
    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
        View view = getChildAt(visibleItem);
        float translationY = view.getTranslationY();
        switch (state) {
            case UP:
                if (translationY > snapThreshold) {
                    showPrevious();
                } else {
                    settle();
                }
                break;
            case DOWN:
                if (translationY < -snapThreshold) {
                    showNext();
                } else {
                    settle();
                }
                break;
        }
    }

    /**
     * Persists only visibleItem on top of the superclass state.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        public int visibleItem;

        public SavedState(Parcel source) {
            super(source);
            // Read after the super state, in the same order that writeToParcel writes it.
            visibleItem = source.readInt();
        }

        SavedState(Parcelable source) {
            super(source);
        }

        @Override
        public String toString() {
            return "SnapPanelLayout.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    " visibleElement=" + visibleItem + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibleItem);
        }
    }

    /**
     * Drag state: NONE at rest, UP or DOWN while the previous or next panel is dragged in,
     * ANIMATION while a slide runs.
     */
    enum State {
        NONE, UP, DOWN, ANIMATION
    }

    /**
     * Told which child became visible after a slide.
     */
    public interface SnapListener {
        void onShowPrevious(int visibleItem);

        void onShowNext(int visibleItem);
    }

    /**
     * Lays the panels out again when a slide ends; onLayout then sets the state back to NONE.
     */
    static class AnimationEndListener extends AnimatorListenerAdapter {
        private final SnapPanelLayout layout;

        AnimationEndListener(SnapPanelLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            layout.requestLayout();
        }
    }

    static class SavedStateCreator implements Parcelable.Creator<SavedState> {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    }
}
