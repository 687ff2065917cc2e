/*
 * Runs the talk search screen. Text typed in the search field goes to TalksSearchFragment. The
 * filter menu action opens TalkFilterDialogFragment, whose chosen talk categories are kept in
 * selectedCategories and applied to the fragment as a tag filter. launch picks the night subclass
 * under the dark theme and passes a reveal point, which on API 21 and up centres a circular
 * toolbar reveal on entry and a collapse on exit. The selection is saved as names and restored in
 * onCreate.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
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
import com.elnedex.apphunt.app.ui.dialog.TalkFilterDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.TalksSearchFragment;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.Collection;
import java.util.HashSet;

public class SearchTalksActivity extends BaseActivity implements
		TalkFilterDialogFragment.OnTalksSelectedListener {

	/**
	 * The talk categories currently applied. It is created empty or restored in onCreate and
	 * updated in place by onSelected.
	 */
	private HashSet<AdminEnums.TalkCategory> selectedCategories;

	/**
	 * Set from the layout in onCreate. It must exist before the first text change, since the
	 * watcher calls it.
	 */
	private TalksSearchFragment searchFragment;

	/**
	 * This is the only launcher here, so EXTRA_SEARCH_TEXT is read in onCreate but only present if
	 * another caller supplies it.
	 */
	public static void launch(BaseActivity activity, Point revealPoint) {
		Bundle extras = new Bundle();
		extras.putParcelable("EXTRA_REVEAL_POINT", revealPoint);
		if (Application.getInstance().isDarkTheme()) {
			launchActivity(activity, SearchTalksActivityNight.class, null,
					extras, null);
		} else {
			launchActivity(activity, SearchTalksActivity.class, null, extras,
					null);
		}
	}

	/**
	 * Forwards the full text after every change to the fragment's showError. The before and during
	 * callbacks are unused.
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
	public void onSelected(Collection<AdminEnums.TalkCategory> categories) {
		// The filter is replaced only when the sets differ. With {X} selected, [X, X] is ignored,
		// while [X, Y] fails the first check and becomes the new filter.
		if (!selectedCategories.containsAll(categories)
				|| !categories.containsAll(selectedCategories)) {
			selectedCategories.clear();
			selectedCategories.addAll(categories);
			searchFragment.setTagFilter(categories);
		}
	}

	@Override
	protected AnimatorSet createEnterAnimatorSet() {
		// On versions below Lollipop the toolbar stays visible and nothing animates. Either way,
		// null is returned.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getToolbar().setVisibility(View.INVISIBLE);
			// Posting to the app bar delays the reading of the toolbar's size until after layout.
			findViewById(R.id.app_bar).post(new Runnable() {

				@Override
				public void run() {
					final Toolbar toolbar = getToolbar();

					final int width = toolbar.getWidth();
					final int height = toolbar.getHeight();

					// The sum of the sides is never shorter than the diagonal, so the full toolbar
					// is uncovered. For example, a 720 by 112 toolbar reaches radius 832.
					int finalRadius = height + width;
					// The toolbar's own centre is the default, replaced by the reveal point extra
					// when the launcher passed one.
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
		return null;
	}

	@Override
	protected AnimatorSet createExitAnimatorSet() {
		int shortestAnimDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		int mediumAnimDuration = getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		AnimatorSet animatorSet = new AnimatorSet();

		// When this is null, the circular collapse is skipped below.
		Point revealPoint = getIntent().getParcelableExtra("EXTRA_REVEAL_POINT");

		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

		// Content fades from alpha 1 to 0 over the short system duration. It runs alongside the
		// slower circular collapse when that plays.
		AnimatorBuilder appContentAnimator = new AnimatorBuilder()
				.alpha(1, 0).duration(shortestAnimDuration)
				.view(findViewById(R.id.fragment_container));

		if (revealPoint != null && Build.VERSION.SDK_INT >= 21) {
			Animator circularAnimator = ViewAnimationUtils
					.createCircularReveal(getToolbar(), revealPoint.x,
							revealPoint.y, r.width(), 0);
			circularAnimator.setDuration(mediumAnimDuration);
			circularAnimator.setInterpolator(new AccelerateInterpolator());
			circularAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Stops the toolbar from showing again after the collapse ends.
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
		setContentView(R.layout.activity_search_talks);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
		// Starts from an empty set, which saved state then replaces.
		selectedCategories = new HashSet<>();
		if (savedInstanceState != null) {
			String[] categories = savedInstanceState
					.getStringArray("SAVE_SELECTED_CATEGORIES");
			selectedCategories = TalkFilterDialogFragment
					.parseTalkSelection(categories);
		}
		FragmentManager f = getSupportFragmentManager();
		// Re-links a filter dialog found under this tag to the current instance so its selection
		// is delivered after recreation.
		TalkFilterDialogFragment dialog = (TalkFilterDialogFragment) f
				.findFragmentByTag("searchTalksFilterFragment");
		if (dialog != null) {
			dialog.setListener(this);
		}
		searchFragment = (TalksSearchFragment) f
				.findFragmentById(R.id.search_fragment);
		final EditText view = (EditText) findViewById(R.id.search_edit_text);
		// Because the watcher is attached first, appending the extra's text below also reaches
		// showError.
		view.addTextChangedListener(textWatcher);
		Intent intent = getIntent();
		if (intent.hasExtra("EXTRA_SEARCH_TEXT")) {
			view.append(intent.getStringExtra("EXTRA_SEARCH_TEXT"));
			searchFragment.refresh();
		} else {
			// With no initial text, the search field gets focus once it has been laid out.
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
		// The filter item counts as handled. Every other item goes to the superclass.
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_search_filter:
			TalkFilterDialogFragment frag = new TalkFilterDialogFragment();
			frag.setListener(this);
			frag.showTalkFilter(getSupportFragmentManager(), selectedCategories);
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
		// Saved under the key that onCreate reads, as an array of talk names.
		outState.putStringArray("SAVE_SELECTED_CATEGORIES", TalkFilterDialogFragment.toTalkNames(selectedCategories));
	}

}
