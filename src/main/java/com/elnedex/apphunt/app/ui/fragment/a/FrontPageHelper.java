/*
 * Builds the front-page spinner adapters for apps and talks and maps spinner positions back to
 * HomeActivity screens and categories. It also hides a view with a shrinking circular reveal, and
 * launches the app chooser or the talk starter from the center of a tapped view. Both adapters put
 * two fixed entries, front page and top, before the category names. The two spinner listeners
 * decode positions against that layout: 0 and 1 pick a screen, and higher positions pick a
 * category. The launch helpers first check the connection state and show a login dialog instead
 * when disconnected.
 */
package com.elnedex.apphunt.app.ui.fragment.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.ChooseApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity.Screen;
import com.elnedex.apphunt.app.ui.activity.StartTalkActivity;
import com.elnedex.apphunt.app.ui.animation.ViewAnimator;
import com.elnedex.apphunt.app.ui.fragment.ApplicationsFrontPageFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksFrontPageFragment;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

import java.util.ArrayList;
import java.util.List;

public class FrontPageHelper {

    /**
     * Item order is the front-page label, the top label, then every AppCategory name except ALL in
     * enum order. The closed spinner uses the front-page item layout, while the open list uses the
     * plain spinner item layout.
     */
    public static ArrayAdapter<String> buildAppsAdapter(Context context) {
        List<String> spinItems = new ArrayList<>();
        spinItems.add(context.getString(R.string.apps_frontpage));
        spinItems.add(context.getString(R.string.apps_top));
        for (AppCategory category : AppCategory.values())
            if (category != AppCategory.ALL)
                spinItems.add(TalkAppViews.getAppCategoryName(context, category));
        ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_frontpage_item_selected, spinItems);
        Application.getPreferences().getTheme();
        adapter.setDropDownViewResource(R.layout.spinner_item);
        return adapter;
    }

    /**
     * Runs only when hideView is visible. The work is posted so that it runs after layout, when
     * the view's size and the anchor's bounds are known.
     */
    public static void hideWithCircularReveal(final Activity activity, final View hideView,
                                              final View anchor) {
        if (hideView.getVisibility() == View.VISIBLE) {
            hideView.post(new Runnable() {
                @Override
                public void run() {
                    // get the center for the clipping circle
                    int cx = (anchor.getLeft() + anchor.getRight()) / 2;
                    // The circle is centered on the anchor's middle, computed from its left, top,
                    // right and bottom edges.
                    int cy = (anchor.getTop() + anchor.getBottom()) / 2;

                    // get the initial radius for the clipping circle
                    int finalRadius = hideView.getWidth() + hideView.getHeight();

                    // create the animator for this view (the end radius is zero)
                    Animator anim = ViewAnimationUtils.createCircularReveal(hideView, cx, cy, finalRadius, 0);

                    // The duration is the platform's short animation time, and the color animation
                    // below reuses it.
                    anim.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime));

                    // hide the view when the animation is done
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            hideView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // When the shrink starts, the view's background is set to the
                            // apphunt_background color resolved from the activity theme.
                            TypedValue typedValue = new TypedValue();
                            activity.getTheme().resolveAttribute(R.attr.apphunt_background, typedValue, true);
                            hideView.setBackgroundColor(typedValue.data);
                        }
                    });
                    anim.setStartDelay(0);
                    // start the animation
                    anim.start();

                    // In parallel, the background color is animated from apphunt_background toward
                    // apphunt_reveal_accent over the same duration as the reveal.
                    ViewAnimator.backgroundColor(hideView, R.attr.apphunt_background,
                            R.attr.apphunt_reveal_accent, anim.getDuration(), 50).start();
                }
            });
        }
    }

    /**
     * When disconnected, a login dialog is shown, with the activity passed as Lifecycle only if it
     * implements it. Otherwise the chooser opens from the anchor's on-screen center. The activity
     * must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void openAppChooser(FragmentActivity activity, View startAnchor) {
        if (Application.getPreferences().isDisconnected()) {
            LoginDialogs
                    .showLoginDialog(activity, activity instanceof Lifecycle ? ((Lifecycle) activity) : null);
        } else {
            int[] loc = new int[2];
            startAnchor.getLocationOnScreen(loc);
            Point startPoint = new Point();
            // For an anchor at screen position (100, 200) sized 40x60, the start point is (120,
            // 230); integer division drops any half pixel.
            startPoint.set(loc[0] + startAnchor.getWidth() / 2,
                    loc[1] + startAnchor.getHeight() / 2);
            ChooseApplicationActivity.launch((BaseActivity) activity, startPoint);
        }
    }

    /**
     * Same layout as the apps adapter, but every TalkCategory is added with none skipped, so
     * position p >= 2 names TalkCategory.values()[p - 2].
     */
    public static ArrayAdapter<String> buildTalksAdapter(Context context) {
        List<String> spinItems = new ArrayList<>();
        spinItems.add(context.getString(R.string.talks_frontpage));
        spinItems.add(context.getString(R.string.talks_top));
        for (TalkCategory category : TalkCategory.values())
            spinItems.add(TalkAppViews.getTalkCategoryName(context, category));
        ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_frontpage_item_selected, spinItems);
        Application.getPreferences().getTheme();
        adapter.setDropDownViewResource(R.layout.spinner_item);
        return adapter;
    }

    /**
     * Same flow as openAppChooser, launching StartTalkActivity instead; the same BaseActivity cast
     * applies.
     */
    public static void openTalkStarter(FragmentActivity activity, View startAnchor) {
        if (Application.getPreferences().isDisconnected()) {
            LoginDialogs
                    .showLoginDialog(activity, activity instanceof Lifecycle ? ((Lifecycle) activity) : null);
        } else {
            int[] loc = new int[2];
            startAnchor.getLocationOnScreen(loc);
            Point startPoint = new Point();
            startPoint.set(loc[0] + startAnchor.getWidth() / 2,
                    loc[1] + startAnchor.getHeight() / 2);
            StartTalkActivity.launch((BaseActivity) activity, startPoint);
        }
    }

    /**
     * Holds the HomeActivity whose screens it switches, and is meant for a spinner filled by
     * buildTalksAdapter.
     */
    public static class TalksSpinnerListener implements AdapterView.OnItemSelectedListener {

        private HomeActivity homeActivity;

        public TalksSpinnerListener(HomeActivity homeActivity) {
            this.homeActivity = homeActivity;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 shows the talks front page with no category filter, 1 shows the top talks
            // screen, and any later position shows the front page filtered by
            // TalkCategory.values()[position - 2]. The result of showScreen is cast, so for
            // TALKS_FRONT_PAGE it must be a TalksFrontPageFragment.
            if (position == 0)
                ((TalksFrontPageFragment) this.homeActivity.showScreen(Screen.TALKS_FRONT_PAGE))
                        .setCategory(null);
            else if (position == 1)
                this.homeActivity.showScreen(Screen.TALKS_TOP);
            else
                ((TalksFrontPageFragment) this.homeActivity.showScreen(Screen.TALKS_FRONT_PAGE))
                        .setCategory(TalkCategory.values()[position - 2]);
        }

        /**
         * Losing the selection leaves the current screen as it is.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

    }

    /**
     * Apps counterpart of TalksSpinnerListener, switching between APPS_FRONT_PAGE and APPS_TOP.
     */
    public static class AppsSpinnerListener implements AdapterView.OnItemSelectedListener {

        private HomeActivity homeActivity;

        public AppsSpinnerListener(HomeActivity homeActivity) {
            this.homeActivity = homeActivity;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Positions 0 and 1 behave as in the talks listener; from position 2 on, the category
            // is read from AppCategory.values()[position - 1].
            if (position == 0)
                ((ApplicationsFrontPageFragment) this.homeActivity.showScreen(Screen.APPS_FRONT_PAGE))
                        .setCategory(null);
            else if (position == 1)
                this.homeActivity.showScreen(Screen.APPS_TOP);
            else
                ((ApplicationsFrontPageFragment) this.homeActivity.showScreen(Screen.APPS_FRONT_PAGE))
                        .setCategory(AppCategory.values()[position - 1]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

    }

}
