/*
 * Lists the talks a user has shared, sorted by date, from the user's talk-entry URI. Each page is
 * requested through UserTalksLoader with a request that carries only the user id.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.UserTalksLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.common.AdminEnums;

public class UserTalksSharesFragment extends TalkListFragment2 {

	/**
	 * Read from the EXTRA_USER_ID extra in onCreate and again in onResume. It falls back to the
	 * signed-in user's id.
	 */
	private long userId;

	@Override
	protected ListAdapterBase<PagedListFragment<TalkEntry, ItemIdHolder>,
			ItemIdHolder, PageResult> createPager() {
		return new UserTalksLoader<>(this);
	}

	@Override
	protected String[] getSelectionArgs() {
		// There is no selection filter, because the content URI already limits rows to this user.
		return new String[0];
	}

	@Override
	protected String getSelection() {
		return null;
	}

	@Override
	protected Uri getContentUri() {
		return UsersProvider.getUserTalkEntryUri(this.userId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOrder(AdminEnums.SortOrder.DATE);
		this.userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID",
				Application.getPreferences().getUserId());
	}

	protected ItemIdHolder loadMoreIfNeeded() {
		// Every page request carries only the user id.
		return new ItemIdHolder(this.userId);
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent intent = getActivity().getIntent();
		Long myUserId = Application.getPreferences().getUserId();
		this.userId = intent.getLongExtra("EXTRA_USER_ID", myUserId);
		// Screen views are reported under one name for the viewer's own shares and another for
		// other users.
		if (this.userId == myUserId) {
			Analytics.sendScreenView("MY_SHARED");
		} else {
			Analytics.sendScreenView("USER_SHARED");
		}
	}

	@Override
	protected PageRequest createRequest() {
		return loadMoreIfNeeded();
	}
}
