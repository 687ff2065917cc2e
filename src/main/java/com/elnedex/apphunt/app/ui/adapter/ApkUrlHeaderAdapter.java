/*
 * Adds a header row at position 0, above the app list of AppListAdapter, where the user types an
 * APK link and shares it. Every other position is shifted down by one before it goes to the
 * parent's view type, id and binding. The header's binding is kept when its view holder is
 * created, and getSubmittedUrl and the text watcher read from it, so they work only once the
 * header exists. The share button is enabled only while the typed text is a well-formed web URL.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.ItemHeaderShareAppBinding;
import com.elnedex.apphunt.app.format.SpanUtils;
import com.elnedex.apphunt.app.ui.callback.SelectionListener;
import com.elnedex.apphunt.app.ui.viewholder.CompactAppViewHolder;

import java.net.MalformedURLException;
import java.net.URL;

public class ApkUrlHeaderAdapter extends AppListAdapter {
	/**
	 * Set when the header row is created; null before that.
	 */
	private ItemHeaderShareAppBinding binding;
	private View.OnClickListener clickListener;
	private Resources resources;

	public ApkUrlHeaderAdapter(Resources resources, SelectionListener listener,
							   View.OnClickListener clickListener) {
		super(listener);
		this.clickListener = clickListener;
		this.resources = resources;
	}

	@Override
	public CompactAppViewHolder createAppViewHolder(ViewGroup parent,
													int viewType) {
		// -100 is the header's view type, the value getItemViewType returns for position 0.
		if (viewType == -100) {
			binding = ItemHeaderShareAppBinding.inflate(LayoutInflater
					.from(parent.getContext()));
			setupListeners();
			return new CompactAppViewHolder(binding.getRoot());
		}
		return super.createAppViewHolder(parent, viewType);
	}

	public String getSubmittedUrl() {
		String url = binding.apkUrl.getText().toString();
		// Links to an xda-labs store page are turned into its download link
		if (url.startsWith("https://labs.xda-developers.com/store/app/")
				&& !url.startsWith("https://labs.xda-developers.com/store/app/download/")) {
			url = url.replace("https://labs.xda-developers.com/store/app/",
					"https://labs.xda-developers.com/store/app/download/");
		}
		return url;
	}

	private void setupListeners() {
		binding.shareApkButton.setOnClickListener(clickListener);

		Spanned shareDescription = (Spanned) binding.shareDescription
				.getText();
		// Each link in the description becomes a span that shows the card view when tapped,
		// instead of opening the link.
		Spannable replace = SpanUtils.replaceSpans(shareDescription,
				URLSpan.class,
				new SpanUtils.SpanConverter<URLSpan, CharacterStyle>() {
					@Override
					public CharacterStyle convert(URLSpan urlSpan) {
						return new VisibilitySpan(binding.cardView);
					}
				});
		binding.shareDescription.setText(replace);
		// Without a LinkMovementMethod, taps would not reach the clickable spans.
		binding.shareDescription
				.setMovementMethod(LinkMovementMethod.getInstance());

		//Text watcher
		binding.apkUrl.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks the rewritten URL that would be submitted, not the raw text.
				String url = getSubmittedUrl();
				if (!TextUtils.isEmpty(url)) {
					// Empty text disables the button and clears the error; text that matches the
					// web URL pattern and also parses as a URL enables it; anything else disables
					// it and shows the not-a-URL error.
					if (Patterns.WEB_URL.matcher(url).matches()) {
						try {
							// only checks that the url is well formed
							new URL(url);
							binding.shareApkButton.setEnabled(true);
							binding.apkUrlLayout
									.setError(null);
						} catch (MalformedURLException e) {
							binding.shareApkButton.setEnabled(false);
							CharSequence urlErrorText = resources
									.getText(
											R.string.error_apk_not_url);
							// The error is set only when it differs from the current one, so it is
							// not set again on every keystroke.
							if (!urlErrorText.equals(binding.apkUrlLayout.getError())) {
								binding.apkUrlLayout
										.setError(urlErrorText);
							}
						}
					} else {
						binding.shareApkButton.setEnabled(false);
						CharSequence urlErrorText = resources
								.getText(
										R.string.error_apk_not_url);
						if (!urlErrorText.equals(binding.apkUrlLayout.getError())) {
							binding.apkUrlLayout
									.setError(urlErrorText);
						}
					}
				} else {
					binding.shareApkButton.setEnabled(false);
					binding.apkUrlLayout.setError(null);
				}
			}
		});
	}

	@Override
	public void bindAppViewHolder(
			CompactAppViewHolder viewHolder, int position) {
		// Position 0 is the header, which needs no binding; every other position maps to the
		// parent's position minus one.
		if (position != 0) {
			super.bindAppViewHolder(viewHolder, position - 1);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? -100 : super.getItemViewType(position - 1);
	}

	@Override
	public int getItemCount() {
		return super.getItemCount() + 1;
	}

	@Override
	public long getItemId(int position) {
		// The header row gets id -1.
		return position == 0 ? -1 : super.getItemId(position - 1);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindAppViewHolder((CompactAppViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAppViewHolder(parent, viewType);
	}

	/**
	 * Clickable span that makes a target view visible and draws in the link color without an
	 * underline.
	 */
	static class VisibilitySpan extends ClickableSpan {
		private View targetView;

		public VisibilitySpan(View targetView) {
			this.targetView = targetView;
		}

		@Override
		public void onClick(View widget) {
			targetView.setVisibility(View.VISIBLE);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
	}
}
