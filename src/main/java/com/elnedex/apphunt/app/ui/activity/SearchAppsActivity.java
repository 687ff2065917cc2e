/*
 * Runs the app search screen. Each edit of the search EditText is passed to the
 * AppsSearchFragment. A filter menu action opens CategoryFilterDialogFragment, and the categories
 * it returns are kept in selectedCategories and pushed to the fragment. Three static helpers start
 * the screen, picking the night subclass under the dark theme and carrying either a reveal point
 * or an initial search text. On API 21 and up, the reveal point drives a circular toolbar reveal
 * on entry and a circular collapse on exit. The selection survives recreation because it is saved
 * as names and parsed back in onCreate.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.dialog.CategoryFilterDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.AppsSearchFragment;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.Collection;
import java.util.HashSet;

public class SearchAppsActivity extends BaseActivity implements
		CategoryFilterDialogFragment.OnCategoriesSelectedListener {

	/**
	 * The current category filter. onCreate sets it to an empty or restored set, and onSelected
	 * changes it in place.
	 */
	private HashSet<AdminEnums.AppCategory> selectedCategories;

	/**
	 * Looked up by id in onCreate. The text watcher and onSelected both call it, so it must be set
	 * before any text is entered.
	 */
	private AppsSearchFragment searchFragment;

	/**
	 * Starts from any Context with a plain startActivity, so no reveal point, shared elements or
	 * result request go with it.
	 */
	public static void startWithSearchText(final Context context,
			String searchText) {
		Bundle extras = new Bundle();
		extras.putString("EXTRA_SEARCH_TEXT", searchText);
		Intent i;
		if (Application.getInstance().isDarkTheme()) {
			i = new Intent(context, SearchAppsActivityNight.class);
		} else {
			i = new Intent(context, SearchAppsActivity.class);
		}
		i.putExtras(extras);
		context.startActivity(i);
	}

	/**
	 * With no EXTRA_SEARCH_TEXT, onCreate focuses the empty search field instead of refreshing
	 * results.
	 */
	public static void launch(BaseActivity activity, Point revealPoint) {
		Bundle extras = new Bundle();
		extras.putParcelable("EXTRA_REVEAL_POINT", revealPoint);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, SearchAppsActivityNight.class, null,
					extras, null);
		} else {
			launchActivity(activity, SearchAppsActivity.class, null, extras,
					null);
		}
	}

	/**
	 * Carries no reveal point, so the exit animation only fades the content.
	 */
	public static void launchWithSearchText(BaseActivity activity,
			String searchText) {
		Bundle extras = new Bundle();
		extras.putString("EXTRA_SEARCH_TEXT", searchText);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, SearchAppsActivityNight.class, null,
					extras, null);
		} else {
			launchActivity(activity, SearchAppsActivity.class, null, extras,
					null);
		}
	}

	/**
	 * Every edit, including the initial text appended in onCreate, sends the whole current text to
	 * the fragment's showError. The other two callbacks do nothing.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			searchFragment.showError(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	@Override
	public void onSelected(Collection<AdminEnums.AppCategory> categories) {
		// The two containsAll checks together test set equality, so a reordered or repeated list
		// is ignored. With {A, B} selected, [B, A, A] changes nothing, while [A] fails the second
		// check and replaces the set.
		if (!selectedCategories.containsAll(categories)
				|| !categories.containsAll(selectedCategories)) {
			selectedCategories.clear();
			selectedCategories.addAll(categories);
			searchFragment.setCategories(categories);
		}
	}

	@Override
	protected AnimatorSet createEnterAnimatorSet() {
		// Circular reveal exists only from Lollipop on. Older versions neither hide nor animate
		// the toolbar, and both paths return null.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// The toolbar is hidden so it is not seen before the reveal begins. onAnimationStart
			// makes it visible again.
			getToolbar().setVisibility(View.INVISIBLE);
			// Posted so the toolbar has been laid out and its width and height are real values
			// when read.
			findViewById(R.id.app_bar).post(new Runnable() {

				@Override
				public void run() {
					final Toolbar toolbar = getToolbar();

					final int width = toolbar.getWidth();
					final int height = toolbar.getHeight();

					// Width plus height is at least the diagonal, so the circle covers the toolbar
					// from any centre inside it. For example, a 1080 by 168 toolbar gives a radius
					// of 1248.
					int finalRadius = height + width;
					Point revealPoint = new Point(
							(int) (toolbar.getX() + toolbar.getWidth() / 2),
							(int) (toolbar.getY() + toolbar.getHeight() / 2));

					Intent intent = getIntent();
					if (intent.hasExtra("EXTRA_REVEAL_POINT")) {
						revealPoint = intent
								.getParcelableExtra("EXTRA_REVEAL_POINT");
					}

					Animator reveal = ViewAnimationUtils.createCircularReveal(
							toolbar, revealPoint.x, revealPoint.y, 0,
							finalRadius);
					reveal.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							getToolbar().setVisibility(View.VISIBLE);
						}
					});
					reveal.setDuration(getResources().getInteger(
							android.R.integer.config_longAnimTime));
					reveal.setInterpolator(new AccelerateInterpolator());
					reveal.start();

				}
			});
		}
		// The reveal is started directly in the posted runnable, so no AnimatorSet is handed back.
		return null;
	}

	@Override
	protected AnimatorSet createExitAnimatorSet() {
		int shortestAnimDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		int mediumAnimDuration = getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		AnimatorSet animatorSet = new AnimatorSet();

		// This is null when the activity was started through either search-text helper.
		Point revealPoint = getIntent().getParcelableExtra("EXTRA_REVEAL_POINT");

		// The width of the visible display frame becomes the starting radius of the shrinking
		// circle.
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

		AnimatorBuilder appContentAnimator = new AnimatorBuilder()
				.alpha(1, 0).duration(shortestAnimDuration)
				.view(findViewById(R.id.fragment_container));

		// The collapse needs both a reveal point and API 21 or later. Otherwise only the fade
		// plays.
		if (revealPoint != null && Build.VERSION.SDK_INT >= 21) {
			Animator circularAnimator = ViewAnimationUtils
					.createCircularReveal(getToolbar(), revealPoint.x,
							revealPoint.y, r.width(), 0);
			circularAnimator.setDuration(mediumAnimDuration);
			circularAnimator.setInterpolator(new AccelerateInterpolator());
			circularAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Keeps the toolbar hidden once the circle has shrunk to radius 0.
					getToolbar().setVisibility(View.GONE);
				}
			});
			animatorSet.playTogether(circularAnimator,
					appContentAnimator.build());
		} else {
			animatorSet.playTogether(appContentAnimator.build());
		}
		return animatorSet;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_apps);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
		selectedCategories = new HashSet<>();
		if (savedInstanceState != null) {
			// Reads back the names written by onSaveInstanceState under the same key.
			String[] categories = savedInstanceState
					.getStringArray("SAVE_SELECTED_CATEGORIES");
			selectedCategories = CategoryFilterDialogFragment
					.parseCategorySelection(categories);
		}
		FragmentManager f = getSupportFragmentManager();
		// A filter dialog already held by the fragment manager, as after recreation, is pointed at
		// this instance so its choice still reaches onSelected.
		CategoryFilterDialogFragment dialog = (CategoryFilterDialogFragment) f
				.findFragmentByTag("searchAppsFilterFragment");
		if (dialog != null) {
			dialog.setListener(this);
		}
		searchFragment = (AppsSearchFragment) f
				.findFragmentById(R.id.search_fragment);
		final EditText view = (EditText) findViewById(R.id.search_edit_text);
		// The watcher is attached before the initial text is appended, so the append itself
		// triggers showError with that text.
		view.addTextChangedListener(textWatcher);
		Intent intent = getIntent();
		if (intent.hasExtra("EXTRA_SEARCH_TEXT")) {
			view.append(intent.getStringExtra("EXTRA_SEARCH_TEXT"));
			searchFragment.refresh();
		} else {
			// Posted so focus is requested once the field is attached and laid out.
			view.post(new Runnable() {
				@Override
				public void run() {
					view.requestFocus();
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_search_filter:
			// A new dialog is created each time, seeded with the current selection and reporting
			// back to onSelected.
			CategoryFilterDialogFragment frag = new CategoryFilterDialogFragment();
			frag.setListener(this);
			frag.showCategoryFilter(getSupportFragmentManager(),
					selectedCategories);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (Application.getInstance().isDarkTheme()) {
			getMenuInflater()
					.inflate(R.menu.menu_search_filters_night, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_search_filters, menu);
		}

		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The set is written as an array of category names, which onCreate parses back after
		// recreation.
		outState.putStringArray("SAVE_SELECTED_CATEGORIES", CategoryFilterDialogFragment.toCategoryNames(selectedCategories));
	}

}
