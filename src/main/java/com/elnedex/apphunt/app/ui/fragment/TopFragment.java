/*
 * Apps top screen: a ViewPager of monthly pages from MonthPagerAdapter that opens near its last
 * page. As ControlsListener it points the host's floating button at the app chooser and fills the
 * toolbar spinner with the apps entries. The options menu opens the top-of-last-week screen or the
 * app search. On resume it tracks the screen and, on API 21 and later, hides the reveal view
 * around the button.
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
import com.elnedex.apphunt.app.ui.activity.ApplicationTopLastWeekActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SearchAppsActivity;
import com.elnedex.apphunt.app.ui.adapter.MonthPagerAdapter;
import com.elnedex.apphunt.app.ui.callback.ControlsListener;
import com.elnedex.apphunt.app.ui.fragment.a.FrontPageHelper;

public class TopFragment extends BaseFragment implements View.OnClickListener, ControlsListener {

    /**
     * Built once in onCreate on the child fragment manager, so month pages are nested in this
     * fragment and the adapter outlives view recreation.
     */
    private MonthPagerAdapter pagerAdapter;
    private View              fab;
    private View              revealView;

    @Override
    public void setupFab(FloatingActionButton fab) {
        this.fab = fab;
        fab.setContentDescription(getResources()
                .getString(R.string.start_sharing_app));
        fab.setOnClickListener(this);
        fab.setImageResource(R.drawable.ic_app_black_36dp);
    }
    @Override
    public boolean isSpinnerSelectionValid(Spinner spinner) {
        spinner.setAdapter(FrontPageHelper.buildAppsAdapter(spinner.getContext()));
        // The selection is always position 1, whatever state the fragment is in.
        spinner.setSelection(1);
        HomeActivity homeActivity = (HomeActivity) getActivity();
        spinner.setOnItemSelectedListener(new FrontPageHelper.AppsSpinnerListener(homeActivity));
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_action_button:
                FrontPageHelper.openAppChooser(getActivity(), v);
                break;
        }
    }

    /* ***************** Lifecycle *****************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        pagerAdapter = new MonthPagerAdapter(getChildFragmentManager());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // A 4dp gap between pages, filled with the drawable that the theme's apphunt_background
        // attribute resolves to.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_4dp));
        Resources.Theme theme = viewPager.getContext().getTheme();
        TypedValue tv = new TypedValue();
        theme.resolveAttribute(R.attr.apphunt_background, tv, true);
        viewPager.setPageMarginDrawable(tv.resourceId);

        // Opens the second-to-last page: 5 pages select 3 and 1 page selects 0. With exactly 2
        // pages the case selects 1, the last page, instead of 0.
        int count = pagerAdapter.getCount();
        switch (count) {
        case 2:
            viewPager.setCurrentItem(1);
            break;
        default:
            viewPager.setCurrentItem(count > 1 ? count - 2 : count - 1);
            break;
        }

        revealView = view.findViewById(R.id.reveal_view);
    }
    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("APPS_TOP");
        // The circular reveal animation needs API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            FrontPageHelper.hideWithCircularReveal(getActivity(), revealView, fab);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_top_past, container, false);
    }

    /* ***************** Options menu *****************/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the top-last-week and search items after anything the superclass adds.
        inflater.inflate(R.menu.menu_top_last_week, menu);
        inflater.inflate(R.menu.menu_search, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_top_last_week:
                ApplicationTopLastWeekActivity.startTopLastWeek(
                        (BaseActivity) getActivity());
                break;
            case R.id.action_search: {
                    BaseActivity baseActiv = (BaseActivity) getActivity();
                    // The search icon's top-left screen coordinates are passed to
                    // SearchAppsActivity.
                    final View menuItemView = baseActiv.findViewById(R.id.action_search);
                    int iconLocation[] = new int[2];
                    menuItemView.getLocationOnScreen(iconLocation);
                    SearchAppsActivity.launch(baseActiv,
                            new Point(iconLocation[0], iconLocation[1]));
                }
                break;
            default:
                // Items not handled here go to the superclass, which decides the return value.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
