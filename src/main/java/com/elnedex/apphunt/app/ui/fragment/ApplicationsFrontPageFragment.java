/*
 * Shows recent applications on the front page as a paged list, filtered by category and ordered by
 * score or date. The category and sort order live in this fragment and are copied into the shared
 * AppFrontpageFilter. onCreate reads them back from that filter when it is set to save, and each
 * setter that changes a value stores it and calls refresh. The query comes from getSelection,
 * getSelectionArgs, getSortOrder and a content URI picked by the data source preference.
 * createRequest gives the loader the category and the count already loaded, and the floating
 * button and search action each launch an activity from an on-screen point.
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
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.binding.AppEntryBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.loader.ApplicationEntriesLoader;
import com.elnedex.apphunt.app.loader.CategorizedItem;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.prefs.AppFrontpageFilter;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.receiver.AppInstalledReceiver;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.ChooseApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SearchAppsActivity;
import com.elnedex.apphunt.app.ui.callback.ControlsListener;
import com.elnedex.apphunt.app.ui.viewholder.AppViewHolder;
import com.elnedex.apphunt.app.ui.fragment.a.FrontPageHelper;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.concurrent.TimeUnit;

public class ApplicationsFrontPageFragment
        extends AlternateAppListFragment
        implements View.OnClickListener, ControlsListener {

    /**
     * Category filter in force, where null means no filter; setCategory and onCreate store ALL as
     * null so that the two compare equal.
     */
    private AdminEnums.AppCategory category;

    /**
     * Data source read from preferences; it picks the content URI, and onResume refreshes when the
     * preference no longer matches it.
     */
    private AdminEnums.DataSource locale;

    private View fab;

    /**
     * Reveal view found in onViewCreated; onResume hides it together with the floating button on
     * API 21 and above.
     */
    private View revealView2;

    /**
     * With the go-to-unseen preference on, opens the entry's detail screen with its icon, title
     * and description views as shared elements, and for an unseen entry also opens a store page;
     * otherwise the base class handles the click. Nothing happens when the row at pos is not laid
     * out or holds no entry.
     */
    @Override
    public void onAppClicked(int pos) {
        if (Application.getPreferences().isGoToUnseen()) {
            final AppViewHolder holder = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                final ApplicationEntry entry = holder.getEntry();
                if (entry != null) {
                    final AppEntryBinding binding = holder.getBinding().entryBinding;
                    ApplicationActivity.startApplicationActivity((BaseActivity) getActivity(),
                            entry.getId(), binding.iconImage, binding.titleText,
                            binding.descriptionText, null);
                    // A null seen flag counts as unseen, so store navigation happens only for
                    // entries not marked true.
                    if (entry.getSeen() == null || !entry.getSeen()) {
                        String apkUrl = entry.getApkUrl();
                        String appId = entry.getApplicationId();
                        // With no APK URL the market page opens. An APK URL with the store
                        // download prefix opens that store app only if it is installed, and any
                        // other URL opens nothing beyond the detail screen. Each store open is
                        // preceded by recordStoreView for the application id.
                        if (apkUrl == null) {
                            AppInstalledReceiver.recordStoreView(getActivity(), appId);
                            ShareIntents.openMarket(getActivity(), appId);
                        } else if (apkUrl.startsWith("https://labs.xda-developers.com/store/app/download/")) {
                            // Take me to the XDA market
                            if (ShareIntents.isXdaLabsInstalled(getActivity())) {
                                AppInstalledReceiver.recordStoreView(getActivity(), appId);
                                ShareIntents.openXdaStoreApp(getActivity(), appId);
                            }
                        }
                    }
                }
            }
        } else {
            super.onAppClicked(pos);
        }
    }

    /**
     * Keeps the button so that onResume can pass it to the circular reveal, and routes its clicks
     * to onClick.
     */
    @Override
    public void setupFab(FloatingActionButton fab) {
        this.fab = fab;
        fab.setContentDescription(getResources().getString(R.string.start_sharing_app));
        fab.setOnClickListener(this);
        fab.setImageResource(R.drawable.ic_app_black_36dp);
    }

    /**
     * Stores the category and reloads only when the normalised value differs, so setting ALL while
     * no filter is set does nothing.
     */
    public void setCategory(AdminEnums.AppCategory category) {
        if (category == AdminEnums.AppCategory.ALL) {
            category = null;
        }
        if (category != this.category) {
            this.category = category;
            AppFrontpageFilter.getInstance(Application.getAppContext())
                    .setFilter(category);
            refresh();
        }
    }

    /**
     * Stores the new order in the filter before the base class takes it, then reloads. An
     * unchanged order does nothing, so repeated menu taps do not reload.
     */
    @Override
    public void setSortOrder(AdminEnums.SortOrder order) {
        if (getOrder() != order) {
            AppFrontpageFilter.getInstance(Application.getAppContext())
                    .setOrder(order);
            super.setSortOrder(order);
            refresh();
        }
    }

    /**
     * Each call installs a fresh category adapter and listener and selects the stored category.
     * With no category the spinner keeps its default selection, and the method returns true in all
     * cases.
     */
    @Override
    public boolean isSpinnerSelectionValid(Spinner categorySpinner) {
        categorySpinner.setAdapter(FrontPageHelper.buildAppsAdapter(categorySpinner.getContext()));
        if (category != null) {
            // The search never compares index 0 of the enum and stops at the category's ordinal,
            // so the spinner position is the ordinal plus one. For a category at ordinal 3 the
            // loop stops at 3 and position becomes 4.
            int position = 1;
            AdminEnums.AppCategory[] r = AdminEnums.AppCategory.values();
            while (r[position] != category) {
                position++;
            }
            position++;
            categorySpinner.setSelection(position);
        }
        categorySpinner.setOnItemSelectedListener(new FrontPageHelper.AppsSpinnerListener(
                (HomeActivity) getActivity()));
        return true;
    }

    @Override
    protected String getSortOrder() {
        // This returns the ordering expression. SCORE orders by the
        // front-page column, and every other order defers to the base class.
        String selection = null;
        switch (getOrder()) {
            case SCORE:
                selection = "application_entry_front_page";
                break;
            default:
                selection = super.getSortOrder();
                break;
        }
        return selection;
    }

    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntry, CategorizedItem>, CategorizedItem, PageResult> createPager() {
        return new ApplicationEntriesLoader<>(this);
    }

    @Override
    protected String getSelection() {
        // This returns the WHERE clause. Its placeholders match
        // getSelectionArgs: the date cutoff, plus the category name when a category is set. Rows
        // without a front-page value are excluded. ONLY_APPS is no category here: its loader
        // marks only non-game apps as front page.
        if (category == null || category == AdminEnums.AppCategory.ONLY_APPS) {
            return "application_entry_date>=? AND application_entry_front_page IS NOT NULL";
        } else {
            // Return all results from a given day onwards
            return "application_entry_date>=? AND application_entry_category=? AND application_entry_front_page IS NOT NULL";
        }
    }

    /**
     * Builds the values for the placeholders of getSelection, in the same order and with the same
     * category test, so the two counts match.
     */
    @Override
    protected String[] getSelectionArgs() {
        final long days = getResources().getInteger(R.integer.applications_front_page_days);
        // The cutoff is now minus the configured days in milliseconds: with a setting of 3 it is
        // now minus 259200000, sent as a decimal string.
        long interval = TimeUnit.DAYS.toMillis(days);
        String afterDate = Long.toString(System.currentTimeMillis() - interval);
        if (category == null || category == AdminEnums.AppCategory.ONLY_APPS) {
            return new String[]{afterDate};
        } else {
            return new String[]{afterDate, category.name()};
        }
    }

    /**
     * The URI follows the locale field, so a data source change takes effect only once that field
     * is updated and the list refreshes.
     */
    @Override
    protected Uri getContentUri() {
        return AppsProvider.getLangUri(locale);
    }

    @Override
    protected PageRequest createRequest() {
        return buildCategorizedItem();
    }

    /**
     * The request carries the category, which is null for no filter, and the number of items
     * loaded so far from getTotalLoaded.
     */
    protected CategorizedItem buildCategorizedItem() {
        CategorizedItem item = new CategorizedItem(category);
        item.setValue(getTotalLoaded());
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result for request 2001 switches to date order, which stores and reloads only
            // if the order was not already DATE.
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    setSortOrder(AdminEnums.SortOrder.DATE);
                }
                break;
        }
    }

    /**
     * Handles only the floating button. Disconnected users get the login dialog, which receives
     * the activity as Lifecycle when it implements that interface; other users open the app
     * chooser from the button's centre.
     */
    @Override
    public void onClick(View v) { // FAB
        switch (v.getId()) {
            case R.id.floating_action_button:
                // Anonymous (disconnected) users get the login dialog instead of the chooser.
                if (Application.getPreferences().isDisconnected()) {
                    Lifecycle fragment = getActivity() instanceof Lifecycle ?
                            ((Lifecycle) getActivity()) : null;
                    LoginDialogs.showLoginDialog(getActivity(), fragment);
                } else {
                    final int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    final Point point = new Point();
                    // This is the centre of the button in screen coordinates: a button at (900,
                    // 1600) that is 168 by 168 gives (984, 1684).
                    point.set(location[0] + v.getWidth() / 2, location[1] + v.getHeight() / 2);
                    ChooseApplicationActivity.launch((BaseActivity) getActivity(), point);
                }
                break;
        }
    }

    /**
     * Sets order and category in a fixed sequence: defaults or saved state first, then the
     * persisted filter, which wins when it is set to save. It calls super.setSortOrder directly,
     * so no refresh or filter write happens during creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A fresh start sorts by score. A restore does not set the order here and only reads
            // the category back.
            super.setSortOrder(AdminEnums.SortOrder.SCORE);
        } else if (savedInstanceState.containsKey("SAVE_CATEGORY")) {
            this.category = (AdminEnums.AppCategory) savedInstanceState.getSerializable("SAVE_CATEGORY");
        }

        AppFrontpageFilter filter = AppFrontpageFilter.getInstance(getContext());
        if (filter.isSave()) {
            super.setSortOrder(filter.getOrder());
            // The stored filter may hold ALL, so it is normalised to null as in setCategory.
            this.category = filter.getFilter();
            if (category == AdminEnums.AppCategory.ALL) {
                category = null;
            }
        } else {
            // When the filter is not saving, it is overwritten with this fragment's starting
            // values, so later setters compare against the same state.
            filter.setOrder(getOrder());
            filter.setFilter(category);
        }
        // Read after the filter so that onResume can detect a data source change since creation.
        this.locale = Application.getPreferences().getDataSource();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_frontpage, menu);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_items_refresh, container, false);
    }

    /**
     * The order items check themselves and go through setSortOrder. Search launches from the
     * top-left screen corner of the search view, not from its centre as the floating button does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_order_score:
                item.setChecked(true);
                setSortOrder(AdminEnums.SortOrder.SCORE);
                handled = true;
                break;
            case R.id.action_order_date:
                item.setChecked(true);
                setSortOrder(AdminEnums.SortOrder.DATE);
                handled = true;
                break;
            case R.id.action_search:
                // Search action
                final BaseActivity activity = (BaseActivity) getActivity();
                final View view = activity.findViewById(R.id.action_search);
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                SearchAppsActivity.launch(activity, new Point(location[0], location[1]));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Checks the menu item that matches the current order; any other order leaves the check state
     * as inflated.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        switch (getOrder()) {
            case SCORE:
                menu.findItem(R.id.action_order_score).setChecked(true);
                break;
            case DATE:
                menu.findItem(R.id.action_order_date).setChecked(true);
                break;
        }
    }

    /**
     * On every resume: tracks the screen, reloads if the data source preference changed meanwhile,
     * and on API 21 and above hides the reveal view over the floating button.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("APPS_FRONTPAGE");
        AdminEnums.DataSource dataSource = Application.getPreferences().getDataSource();
        if (this.locale != dataSource) {
            this.locale = dataSource;
            refresh();
        }

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            FrontPageHelper.hideWithCircularReveal(getActivity(), revealView2, fab);
        }
    }

    /**
     * Saves only the category here; onCreate reads it back, but a filter set to save overrides it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SAVE_CATEGORY", category);
    }

    /**
     * Finds the reveal view that onResume hides.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        revealView2 = view.findViewById(R.id.reveal_view);
    }
}
