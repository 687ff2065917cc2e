/*
 * Hosts a pager of weekly talk lists, a search menu item, a floating button for starting a talk
 * and a spinner for switching the talks view. onCreate builds the pager adapter on the child
 * fragment manager, and onViewCreated attaches it and picks the starting page. setupFab stores the
 * button. On Lollipop and later, onResume passes that button with the reveal view to
 * FrontPageHelper.hideWithCircularReveal.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SearchTalksActivity;
import com.elnedex.apphunt.app.ui.adapter.WeekPagerAdapter;
import com.elnedex.apphunt.app.ui.callback.ControlsListener;
import com.elnedex.apphunt.app.ui.fragment.a.FrontPageHelper;

public class TopPastTalksFragment extends BaseFragment implements View.OnClickListener, ControlsListener {

    private WeekPagerAdapter pagerAdapter;
    private View revealView;

    private View fabView;

    @Override
    public boolean isSpinnerSelectionValid(Spinner spinner) {
        // Index 1 is preselected. The listener needs the host to be HomeActivity, so the cast
        // fails in any other activity, and the method returns true in every case.
        spinner.setAdapter(FrontPageHelper.buildTalksAdapter(spinner.getContext()));
        spinner.setSelection(1);

        HomeActivity activity = (HomeActivity) getActivity();
        spinner.setOnItemSelectedListener(new FrontPageHelper.TalksSpinnerListener(activity));

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the floating button is handled; clicks from other views are ignored.
            case R.id.floating_action_button:
                FrontPageHelper.openTalkStarter(getActivity(), view);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The child fragment manager makes the week pages nested fragments of this one.
        pagerAdapter = new WeekPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void setupFab(FloatingActionButton fab) {
        fabView = fab;
        fab.setContentDescription(getResources().getString(R.string.start_sharing_talk));
        fab.setOnClickListener(this);
        fab.setImageResource(R.drawable.ic_talk_black_36dp);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_past, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_search: {
                BaseActivity activity = (BaseActivity) getActivity();
                View target = activity.findViewById(R.id.action_search);
                // The on-screen position of the search icon is passed to SearchTalksActivity as a
                // Point.
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                Point targetPoint = new Point(location[0], location[1]);
                SearchTalksActivity.launch(activity, targetPoint);
                handled = true;
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("TALKS_TOP");

        // Circular reveal needs API 21, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrontPageHelper.hideWithCircularReveal(getActivity(), revealView, fabView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_4dp));
        Resources.Theme theme = pager.getContext().getTheme();
        TypedValue value = new TypedValue();
        // The page margin drawable comes from the theme's apphunt_background attribute, so it
        // follows the current theme.
        theme.resolveAttribute(R.attr.apphunt_background, value, true);
        pager.setPageMarginDrawable(value.resourceId);
        int count = pagerAdapter.getCount();
        // Worked starting page: 2 pages open on page 1, the last; 5 pages give 5 - 1 = 4, then 4 >
        // 1 gives 3, the second to last; 1 page gives 0.
        if (count == 2) {
            pager.setCurrentItem(1);
        } else {
            --count;
            if (count > 1) {
                --count;
            }
            pager.setCurrentItem(count);
        }

        revealView = view.findViewById(R.id.reveal_view);
    }
}
