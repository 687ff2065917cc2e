package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.br;
import android.support.v4.view.bs;
import android.support.v4.view.bt;
import android.support.v4.view.bu;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.j;

/**
 * Layout to show only one child component at a time with slide animation when user interacts with
 * it.
 */
public class SnapPanelLayout extends FrameLayout implements br, bt {

    private final bs childHelper;
    private final bu parentHelper;
    private int animationDuration;
    private int gap;
    private h listener;
    private int snapThreshold;
    f state = f.NONE;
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
        // 92 dp in pixels, truncated by the cast: 320 dpi gives 92 * 2.0 = 184 px, 240 dpi gives
        // 138 px.
        snapThreshold = (int) (92 * (resources.getDisplayMetrics().densityDpi / 160.0f));
        TypedArray a = context.obtainStyledAttributes(attrs, j.SnapPanelLayout, defStyleAttr, 0);
        try {
            final int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int k = a.getIndex(i);
                // Styleable index 0 overrides snapThreshold and index 1 the gap; the values set
                // above stay as defaults.
                if (k == 0) {
                    snapThreshold = a.getDimensionPixelOffset(k, snapThreshold);
                } else if (k == 1) {
                    gap = a.getDimensionPixelOffset(k, gap);
                }
            }

        } finally {
            // Runs in finally so the array is recycled even if reading an attribute throws.
            a.recycle();
        }
        parentHelper = new bu(this);
        childHelper = new bs(this);
        // Starts with nested scrolling as a child turned off; setNestedScrollingEnabled can turn
        // it on.
        setNestedScrollingEnabled(false);
    }

    private void shiftView(View view, int shift) {
        float y = view.getTranslationY();
        view.setTranslationY(y + shift);
    }

    /**
     * Returns a partly dragged pair to rest. UP needs visibleItem > 0 and DOWN needs a next child,
     * or getChildAt gives null.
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
                        .setListener(new c(this));
                break;
            case DOWN:
                getChildAt(visibleItem).animate()
                        .setDuration(animationDuration)
                        .translationY(0);
                getChildAt(visibleItem + 1).animate()
                        .setDuration(animationDuration)
                        .translationY(getHeight() + gap)
                        .setListener(new d(this));
                break;
        }
        // Set for every state, so drag handling stays blocked until onLayout sets NONE again.
        state = f.ANIMATION;
    }

    /**
     * Shows the previous element hiding the current one.
     */
    public void showPrevious() {
        if (visibleItem > 0) {
            // Set before animating so onNestedPreScroll swallows scroll input during the slide.
            state = f.ANIMATION;
            getChildAt(visibleItem).animate()
                    .setDuration(animationDuration)
                    .translationY(getHeight() + gap);
            getChildAt(visibleItem - 1).animate()
                    .setDuration(animationDuration)
                    .translationY(0)
                    .setListener(new a_2(this));
            // Decremented only after both animations start, since they use the old index.
            visibleItem--;
            if (listener != null) {
                listener.c(visibleItem);
            }
        }
    }

    /**
     * Shows the next element hiding the current one.
     */
    public void showNext() {
        if (visibleItem < getChildCount() - 1) {
            state = f.ANIMATION;
            getChildAt(visibleItem).animate()
                    .setDuration(animationDuration)
                    .translationY(-getHeight() - gap);
            getChildAt(visibleItem + 1).animate()
                    .setDuration(animationDuration)
                    .translationY(0)
                    .setListener(new b(this));
            visibleItem++;
            if (listener != null) {
                listener.d(visibleItem);
            }
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.a(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.a(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.a(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.a(
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.a();
    }

    /**
     * @return the index of the current visible child
     */
    public int getVisibleItem() {
        return visibleItem;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.b();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.a();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps children above or below the visible one, one height plus gap away, so neighbours
        // stay off screen.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i < visibleItem) {
                view.setTranslationY(-getHeight() - gap);
            } else if (i > visibleItem) {
                view.setTranslationY(getHeight() + gap);
            } else {
                view.setTranslationY(0);
            }
            // Reset inside the loop, so a layout with no children leaves the state as it was.
            state = f.NONE;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While a panel is dragged, all vertical scroll moves the two panels and none reaches the
        // target.
        switch (state) {
            case UP:
                shiftView(getChildAt(visibleItem - 1), -dy);
                shiftView(getChildAt(visibleItem), -dy);
                // Dragging past rest turns the drag toward the next panel, or ends it when there
                // is none.
                if (getChildAt(visibleItem).getTranslationY() < 0) {
                    if (visibleItem < getChildCount() - 1) {
                        state = f.DOWN;
                    } else {
                        state = f.NONE;
                    }
                }
                consumed[1] = dy;
                break;
            case DOWN:
                shiftView(getChildAt(visibleItem), -dy);
                shiftView(getChildAt(visibleItem + 1), -dy);
                if (getChildAt(visibleItem).getTranslationY() > 0) {
                    if (visibleItem > 0) {
                        state = f.UP;
                    } else {
                        state = f.NONE;
                    }
                }
                consumed[1] = dy;
                break;
            // Scroll is swallowed while a slide runs.
            case ANIMATION:
                consumed[1] = dy;
                break;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        // Only scroll the target could not use starts a drag: negative reveals the previous panel,
        // positive the next.
        if (dyUnconsumed != 0 && state == f.NONE) {
            if (dyUnconsumed < 0) {
                if (visibleItem > 0) {
                    state = f.UP;
                    shiftView(getChildAt(visibleItem - 1), -dyUnconsumed);
                    shiftView(getChildAt(visibleItem), -dyUnconsumed);
                }
            } else if (dyUnconsumed > 0) {
                if (visibleItem < getChildCount() - 1) {
                    state = f.DOWN;
                    shiftView(getChildAt(visibleItem), -dyUnconsumed);
                    shiftView(getChildAt(visibleItem + 1), -dyUnconsumed);
                }
            }
        }
        dispatchNestedScroll(0, dyUnconsumed, dxUnconsumed, 0, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.a(child, target, axes);
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not created by onSaveInstanceState fails this cast.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        visibleItem = savedState.visibleItem;
        // onLayout repositions every child around the restored index.
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.visibleItem = visibleItem;
        return ss;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical nested scrolls are accepted.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.a(enabled);
    }

    public void setSnapListener(h listener) {
        this.listener = listener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.a(axes);
    }

    /**
     * Decides the snap when a drag ends. With a 184 px threshold, a 200 px drag shows the
     * neighbour and 100 px settles back.
     */
    @Override
    public void stopNestedScroll() {
        childHelper.c();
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
                // DOWN drags move the current panel upward, so its offset is compared against the
                // negative threshold.
                if (translationY < -snapThreshold) {
                    showNext();
                } else {
                    settle();
                }
                break;
        }
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new g();

        public int visibleItem;

        public SavedState(Parcel source) {
            super(source);
            // Must read in the same order writeToParcel writes.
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

}
