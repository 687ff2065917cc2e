/*
 * Front-page list of talk entries (rows whose talk_entry_front_page is set), optionally narrowed
 * to one TalkCategory and sorted by score or date. Order and category are mirrored into the
 * TalkFrontpageFilter preference object. onCreate restores them from it when it holds saved
 * values, and otherwise seeds it with the fragment's values. Changing the order, the category or
 * the data source, or getting RESULT_OK for request 2002, calls refresh, which reloads the query
 * and the TalkEntriesLoader paging with a fresh CategoryFilter. As ControlsListener it sets up the
 * host's floating button and toolbar spinner.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.CategoryFilter;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.TalkEntriesLoader;
import com.elnedex.apphunt.app.prefs.TalkFrontpageFilter;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SearchTalksActivity;
import com.elnedex.apphunt.app.ui.callback.ControlsListener;
import com.elnedex.apphunt.app.ui.fragment.a.FrontPageHelper;
import com.elnedex.apphunt.common.AdminEnums.DataSource;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

public class TalksFrontPageFragment extends TalkListFragment implements View.OnClickListener, ControlsListener {

    /**
     * Selects the content URI; onResume compares it with the current preference.
     */
    private DataSource edition;
    private TalkCategory category;
    private View fab;
    /**
     * fab and revealView3 are handed to the circular reveal in onResume.
     */
    private View revealView3;

    @Override
    public void setupFab(FloatingActionButton fab) {
        fab.setOnClickListener(this);
        fab.setContentDescription(getResources()
                .getString(R.string.start_sharing_talk));
        this.fab = fab;
        fab.setImageResource(R.drawable.ic_talk_black_36dp);
    }
    /**
     * The spinner position is the category's index in TalkCategory.values() plus 2, e.g. the third
     * category selects 4. A null category leaves the adapter's default selection. It always
     * returns true.
     */
    @Override
    public boolean isSpinnerSelectionValid(Spinner spinner) {
        spinner.setAdapter(FrontPageHelper.buildTalksAdapter(spinner.getContext()));
        if (category != null) {
            int i = 0;
            for (TalkCategory c : TalkCategory.values()) {
                if (c == category) {
                    break;
                }
                i++;
            }
            spinner.setSelection(i + 2);
        }
        HomeActivity homeActivity = (HomeActivity) getActivity();
        spinner.setOnItemSelectedListener(new FrontPageHelper.TalksSpinnerListener(homeActivity));
        return true;
    }

    @Override
    protected String getSortOrder() {
        final String selection;
        // SCORE sorts on talk_entry_order; every other order uses TalkListFragment's sort.
        switch (getOrder()) {
            case SCORE:
                selection = "talk_entry_order";
                break;
            default:
                selection = super.getSortOrder();
                break;
        }
        return selection;
    }

    @Override
    protected ListAdapterBase<PagedListFragment<TalkEntry, CategoryFilter>,
            CategoryFilter, PageResult> createPager() {
        return new TalkEntriesLoader<>(this);
    }

    @Override
    protected String getSelection() {
        final String selection;
        if (category != null) {
            // The category is matched by its enum name, passed as the only selection argument.
            selection = "talk_entry_category=? AND talk_entry_front_page IS NOT NULL";
        } else {
            selection = "talk_entry_front_page IS NOT NULL";
        }
        return selection;
    }
    @Override
    protected String[] getSelectionArgs() {
        final String[] selectionArgs;
        if (category != null) {
            selectionArgs = new String[]{category.name()};
        } else {
            // With no placeholder, an empty array is returned rather than null.
            selectionArgs = new String[0];
        }
        return selectionArgs;
    }

    @Override
    protected Uri getContentUri() {
        return TalksProvider.getTalkEntryLangUri(edition);
    }

    @Override
    protected PageRequest createRequest() {
        return createCategoryFilter();
    }

    protected CategoryFilter createCategoryFilter() {
        CategoryFilter filter = new CategoryFilter(category);
        // The rank is seeded with the count of entries already loaded.
        filter.setRank(getTotalLoaded());
        return filter;
    }

    @Override
    public void setOrder(SortOrder order) {
        // Setting the same order does nothing. Otherwise the order is persisted first, then
        // applied, and the list reloads.
        if (getOrder() != order) {
            TalkFrontpageFilter filter = TalkFrontpageFilter
                    .getInstance(Application.getAppContext());
            filter.setOrder(order);

            super.setOrder(order);
            refresh();
        }
    }
    public void setCategory(TalkCategory category) {
        // A null category means all front-page talks; the new value is persisted before the
        // reload.
        if (category != this.category) {
            this.category = category;
            TalkFrontpageFilter filter = TalkFrontpageFilter
                    .getInstance(Application.getAppContext());
            filter.setFilter(category);

            refresh();
        }
    }

    /* ***************** Activity result *****************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a successful result for this request code reloads the list.
            case 2002:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_action_button:
                FrontPageHelper.openTalkStarter(getActivity(), v);
                break;
        }
    }

    /* ***************** Lifecycle *****************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super.setOrder skips this class's override, so nothing is persisted or refreshed
        // during creation; SCORE is the default.
        super.setOrder(SortOrder.SCORE);
        // A category from saved state can still be replaced below when the preference holds saved
        // values.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_CATEGORY)) {
            this.category = (TalkCategory) savedInstanceState
                    .getSerializable(SAVE_CATEGORY);
        }
        TalkFrontpageFilter filter = TalkFrontpageFilter
                .getInstance(getContext());
        // Saved preferences override both the default order and the restored category; otherwise
        // the preference is seeded with the current values.
        if (filter.isSave()) {
            super.setOrder(filter.getOrder());
            category = filter.getFilter();
        } else {
            filter.setOrder(getOrder());
            filter.setFilter(category);
        }
        edition = Application.getPreferences().getDataSource();
        setHasOptionsMenu(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("TALKS_FRONTPAGE");
        DataSource edition = Application.getPreferences().getDataSource();
        if (this.edition != edition) {
            this.edition = edition;
            refresh();
        }
        // The circular reveal animation needs API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            FrontPageHelper.hideWithCircularReveal(getActivity(), revealView3, fab);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Uses its own layout so onViewCreated can find the reveal view in it.
        return inflater.inflate(R.layout.fragment_list_items_refresh,
                container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        revealView3 = view.findViewById(R.id.reveal_view);
    }

    /* ******************** Options Menu ********************/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_frontpage, menu);
        inflater.inflate(R.menu.menu_search, menu);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only SCORE and DATE have menu items; any other order leaves the check marks untouched.
        switch (getOrder()) {
            case SCORE:
                menu.findItem(R.id.action_order_score).setChecked(true);
                break;
            case DATE:
                menu.findItem(R.id.action_order_date).setChecked(true);
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_order_score:
                item.setChecked(true);
                setOrder(SortOrder.SCORE);
                break;
            case R.id.action_order_date:
                item.setChecked(true);
                setOrder(SortOrder.DATE);
                break;
            case R.id.action_search: {
                    BaseActivity baseActiv = (BaseActivity) getActivity();
                    // The search icon's top-left screen coordinates are passed to
                    // SearchTalksActivity.
                    final View menuItemView = baseActiv.findViewById(R.id.action_search);
                    int iconLocation[] = new int[2];
                    menuItemView.getLocationOnScreen(iconLocation);
                    SearchTalksActivity.launch(baseActiv,
                            new Point(iconLocation[0], iconLocation[1]));
                }
                break;
            default:
                // Items not handled here go to the superclass, which decides the return value.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    /* ***************** save state *****************/
    private static final String SAVE_CATEGORY = "SAVE_CATEGORY";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null category is stored too; containsKey stays true, so onCreate restores null.
        outState.putSerializable(SAVE_CATEGORY, category);
    }
}
