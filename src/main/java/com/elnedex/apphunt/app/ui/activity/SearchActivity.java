/*
 * Hosts the app search screen: a search field feeding a results fragment, plus a category filter
 * dialog. Each text edit goes through SearchTextWatcher to SearchFragment.setQuery. Each confirmed
 * dialog selection comes back through onSelected, which forwards it to the fragment only when the
 * set really changed. The chosen categories live in selectedCategories, are saved as names across
 * recreation, and seed each new dialog. On API 21 and above the toolbar opens and closes with a
 * circular reveal centred on a point passed in by start.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.dialog.CategoryFilterDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.SearchFragment;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;

import java.util.Collection;
import java.util.HashSet;

public class SearchActivity extends BaseActivity implements CategoryFilterDialogFragment.OnCategoriesSelectedListener {

    /**
     * Created with the instance, so it exists before onCreate attaches it to the search field.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Assigned in onCreate, and replaced by the restored set when saved state exists; it must be
     * non-null before onSelected or the filter menu item run.
     */
    private HashSet<AppCategory> selectedCategories;

    /**
     * Package-private because SearchTextWatcher reads it on every edit.
     */
    SearchFragment searchFragment;

    /**
     * Picks the night-theme subclass when night mode is on. A null revealPoint is allowed for the
     * enter reveal, which then starts from the toolbar centre.
     */
    public static void start(final BaseActivity activity, final Point revealPoint) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_REVEAL_POINT", revealPoint);
        if (Application.getInstance().isNightMode()) {
            BaseActivity.launchActivity(activity, SearchActivityNight.class, null, bundle, null);
        } else {
            BaseActivity.launchActivity(activity, SearchActivity.class, null, bundle, null);
        }
    }

    @Override
    public void onSelected(Collection<AppCategory> categories) {
        // Two-way containsAll is a set-equality test that ignores order. With {A, B} selected, a
        // callback of [B, A] changes nothing and triggers no new search, while [A] clears and
        // refills the set and updates the fragment.
        if (!selectedCategories.containsAll(categories)
                || !categories.containsAll(selectedCategories)) {
            selectedCategories.clear();
            selectedCategories.addAll(categories);
            searchFragment.setCategories(categories);
        }
    }

    @Override
    protected AnimatorSet createEnterAnimatorSet() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Hidden until the reveal starts once the app bar is laid out
            getToolbar().setVisibility(View.INVISIBLE);
            // post runs the reveal after the current layout pass, when the toolbar has a width and
            // height to size the circle from.
            findViewById(R.id.app_bar).post(new RevealRunnable(this));
        }
        // Null on every API level: below 21 this method gives no enter effect at all, and on 21+
        // the only effect is the posted reveal.
        return null;
    }

    @Override
    protected AnimatorSet createExitAnimatorSet() {
        final Resources resources = getResources();
        final int shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime);
        final int mediumAnimTime = resources.getInteger(android.R.integer.config_mediumAnimTime);

        AnimatorSet animatorSet = new AnimatorSet();
        Point point = getIntent().getParcelableExtra("EXTRA_REVEAL_POINT");
        Rect rect = new Rect();
        // The visible frame's width becomes the starting radius, for example 1080 for a
        // 1080-pixel-wide window, shrinking to 0 at the reveal point.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The fragment container fades from 1 to 0 over the short duration, alongside the longer
        // medium-duration reveal.
        final AnimatorBuilder animatorBuilder =
                new AnimatorBuilder().alpha(1f, 0f).duration(shortAnimTime)
                        .view(findViewById(R.id.fragment_container));
        if (Build.VERSION.SDK_INT >= 21) {
            Animator animator = ViewAnimationUtils.createCircularReveal(
                    getToolbar(), point.x, point.y,
                    rect.width(), 0);
            animator.setDuration(mediumAnimTime);
            animator.addListener(new RevealListener(this));
            // The reveal, the fade and the base class exit set all start together; RevealListener
            // then hides the toolbar when the circle reaches 0.
            animatorSet.playTogether(animator, animatorBuilder.build(), super.createExitAnimatorSet());
        } else {
            // Without circular reveal support only the fade and the base exit run, and the toolbar
            // stays visible.
            animatorSet.playTogether(animatorBuilder.build(), super.createExitAnimatorSet());
        }
        return animatorSet;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        initActivity(savedInstanceState);

        selectedCategories = new HashSet<>();
        // On recreation the saved names replace the empty set, so the filter keeps its choices
        // across a rotation.
        if (savedInstanceState != null) {
            selectedCategories = CategoryFilterDialogFragment.parseCategorySelection(savedInstanceState.getStringArray("SAVE_SELECTED_CATEGORIES"));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        CategoryFilterDialogFragment searchFilterDialog =
                (CategoryFilterDialogFragment) fragmentManager.findFragmentByTag("searchAppsFilterFragment");
        // If a filter dialog is found under this tag after recreation, it is given this new
        // activity as listener so its selection still reaches onSelected.
        if (searchFilterDialog != null) {
            searchFilterDialog.setListener(this);
        }

        searchFragment = (SearchFragment) fragmentManager.findFragmentById(R.id.search_fragment);

        // The watcher is attached only after searchFragment is set, since afterTextChanged
        // dereferences it.
        EditText editText = (EditText) findViewById(R.id.search_edit_text);
        editText.addTextChangedListener(textWatcher);
        editText.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.action_search_filter:
                // Each tap builds a new dialog seeded with the current selection; the choice
                // returns through onSelected.
                final CategoryFilterDialogFragment searchFilterDialog = new CategoryFilterDialogFragment();
                searchFilterDialog.setListener(this);
                searchFilterDialog.showCategoryFilter(getSupportFragmentManager(), selectedCategories);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The filter menu resource matches the theme, mirroring the day/night class choice in
        // start.
        if (Application.getInstance().isNightMode()) {
            getMenuInflater().inflate(R.menu.menu_search_filters_night, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_search_filters, menu);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as names, and read back through parseCategorySelection in onCreate.
        outState.putStringArray("SAVE_SELECTED_CATEGORIES", CategoryFilterDialogFragment.toCategoryNames(selectedCategories));
    }

    /**
     * Hands the whole current text to the results fragment after every edit.
     */
    private static class SearchTextWatcher implements TextWatcher {

        private final SearchActivity activity;

        SearchTextWatcher(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The untrimmed text is passed; SearchFragment trims it and decides whether it is long
            // enough to search.
            activity.searchFragment.setQuery(s.toString());
        }
    }

    /**
     * Opens the toolbar with a circle growing from the reveal point, or from the toolbar centre
     * when none was passed. Posted by createEnterAnimatorSet, so the toolbar is measured by then.
     */
    private static class RevealRunnable implements Runnable {

        private final SearchActivity activity;

        RevealRunnable(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A 1080 by 168 toolbar gives a final radius of 1248, against a diagonal of about
            // 1093.
            final Toolbar toolbar = activity.getToolbar();
            // Width plus height is never shorter than the diagonal, so the circle covers the
            // toolbar from any point inside it.
            int finalRadius = toolbar.getWidth() + toolbar.getHeight();
            Point revealPoint = activity.getIntent().getParcelableExtra("EXTRA_REVEAL_POINT");
            if (revealPoint == null) {
                // Without a reveal point, a 1080 by 168 toolbar grows from (540, 84).
                revealPoint = new Point(toolbar.getWidth() / 2, toolbar.getHeight() / 2);
            }
            Animator reveal = ViewAnimationUtils.createCircularReveal(
                    toolbar, revealPoint.x, revealPoint.y, 0, finalRadius);
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is restored at the start rather than before, so the toolbar
                    // hidden in createEnterAnimatorSet only appears inside the growing circle.
                    toolbar.setVisibility(View.VISIBLE);
                }
            });
            reveal.setDuration(activity.getResources().getInteger(android.R.integer.config_longAnimTime));
            reveal.start();
        }
    }

    /**
     * Keeps the toolbar hidden once the closing circle has shrunk to radius 0.
     */
    private static class RevealListener extends AnimatorListenerAdapter {

        private final SearchActivity activity;

        RevealListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // GONE rather than INVISIBLE also drops the toolbar from layout once the exit reveal
            // ends.
            activity.getToolbar().setVisibility(View.GONE);
        }
    }
}
