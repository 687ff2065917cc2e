/*
 * Shows a multi-choice list of app categories in a small popup with no dim behind it, and reports
 * the checked ones when the popup closes. showCategoryFilter stores the current selection as enum
 * names in the arguments. onCreateDialog turns those names back into a boolean array aligned with
 * the displayed categories. That array is the shared state: both click handlers update it,
 * onSaveInstanceState keeps it across recreation, and onDismiss maps it back to categories for the
 * listener.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class CategoryFilterDialogFragment extends DialogFragment implements DialogInterface.OnMultiChoiceClickListener {

	public interface OnCategoriesSelectedListener {
		void onSelected(Collection<AppCategory> selection);
	}

	/**
	 * Keeps the display order of original; selected must have at least as many entries as
	 * original.
	 */
	private static Collection<AppCategory> getSelectedCategories(AppCategory[] original, boolean[] selected){
		Collection<AppCategory> result = new ArrayList<>();
		for(int i = 0; i < original.length; i++){
			if(selected[i]){
				result.add(original[i]);
			}
		}
		return result;
	}

	/**
	 * A null or empty array gives an empty set and duplicate names collapse into one entry. A name
	 * that matches no constant makes valueOf throw IllegalArgumentException.
	 */
	public static HashSet<AppCategory> parseCategorySelection(String[] selection) {
		HashSet<AppCategory> result = new HashSet<>();
		if (selection != null && selection.length > 0) {
			for (String s : selection) {
				AppCategory category = AppCategory.valueOf(s);
				result.add(category);
			}
		}
		return result;
	}

	/**
	 * Drops the first three enum constants and puts APK_URL in front. With ten constants the
	 * result has eight entries: APK_URL, then values[3] to values[9]. The enum needs at least
	 * three constants, or the copy or the write to result[0] fails.
	 */
	private static AppCategory[] getAllCategories(){
		AppCategory[] showCases = AppCategory.values();
		AppCategory[] result = new AppCategory[showCases.length - 2];
		System.arraycopy(showCases, 3, result, 1, result.length - 1);
		result[0] = AppCategory.APK_URL;
		return result;
	}

	public static String[] toCategoryNames(Collection<AppCategory> selection) {
		String[] categoryNames = new String[selection.size()];
		int i = 0;
		for (AppCategory appCategory : selection) {
			categoryNames[i] = appCategory.name();
			i++;
		}
		return categoryNames;
	}

	/**
	 * Flags are indexed like showCases, so a selected category that is not displayed is dropped.
	 */
	private static boolean[] toCategoryCheckedFlags(AppCategory[] showCases,
											 HashSet<AppCategory> selection) {
		boolean[] result = new boolean[showCases.length];
		for (int i = 0; i < showCases.length; i++) {
			result[i] = selection.contains(showCases[i]);
		}
		return result;
	}

	private boolean[] checked;
	private OnCategoriesSelectedListener listener;
	private AppCategory[] items;

	public void showCategoryFilter(FragmentManager fragmentManager,
							 Collection<AppCategory> selection) {
		setCancelable(true);
		Bundle args = new Bundle();
		args.putStringArray("PARAM_SELECTION", toCategoryNames(selection));
		setArguments(args);
		this.show(fragmentManager, "searchAppsFilterFragment");
	}

	public void setListener(OnCategoriesSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		items = getAllCategories();
		String[] itemNames = new String[items.length];
		// Needs the arguments that showCategoryFilter sets; without them getArguments() is null
		// and this line throws.
		String[] selection = getArguments().getStringArray("PARAM_SELECTION");
		checked = toCategoryCheckedFlags(items, parseCategorySelection(selection));
		// Saved flags take precedence over the arguments, so choices made before recreation
		// survive it.
		if(savedInstanceState != null) {
			checked = savedInstanceState.getBooleanArray("SAVE_SELECTION");
		}
		Context context = getContext();
		for (int i = 0; i < items.length; i++) {
			itemNames[i] = TalkAppViews.getAppCategoryName(context, items[i]);
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_search_filter_category_item, itemNames);
		builder.setMultiChoiceItems(itemNames, checked, this);
		builder.setAdapter(adapter, null);

		android.support.v7.app.AlertDialog alert = builder.create();
		ListView listView = alert.getListView();
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setDivider(null);
		// Replaces the click handling that the builder installed. In multiple-choice mode the list
		// has already toggled the row when this runs, so the row view holds the new state.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CheckedTextView checkedTextView = (CheckedTextView) view;
				checked[position] = checkedTextView.isChecked();
			}
		});
		// Pushes the flags into the list, because its adapter was swapped after the builder
		// applied them.
		for (int i = 0; i < adapter.getCount(); i++) {
			listView.setItemChecked(i, checked[i]);
		}

		Window window = alert.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		// Places a fixed-size window at the top-end corner, shifted down by a small spacing,
		// without dimming what lies behind.
		params.gravity = Gravity.END | Gravity.TOP;
		params.y = getResources().getDimensionPixelSize(R.dimen.space_4dp);
		params.x = 0;
		params.height = getResources().getDimensionPixelSize(R.dimen.search_filters_height);
		params.width = getResources().getDimensionPixelSize(R.dimen.search_filters_width);

		window.setAttributes(params);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		return alert;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// items and checked come from onCreateDialog. The listener receives the categories in
		// display order, and the list can be empty.
		if (listener != null) {
			listener.onSelected(getSelectedCategories(items, checked));
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBooleanArray("SAVE_SELECTION", checked);
	}
}
