/*
 * Lists the apps a user has shared, sorted by date. The user id comes from the activity's
 * EXTRA_USER_ID extra, falling back to the signed-in user's id. It is read in onCreate and again
 * on each onResume. It keys both the content URI and the ItemIdHolder request, and decides which
 * analytics screen name is sent.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.UserAppsLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public class UserSharesFragment extends AppListFragment<ItemIdHolder> {

    private long userId;

    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntry, ItemIdHolder>, ItemIdHolder, PageResult> createPager() {
        return new UserAppsLoader<>(this);
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return new String[0];
    }

    @Override
    protected Uri getContentUri() {
        return UsersProvider.getUserApplicationEntryUri(userId);
    }

    @Override
    protected ItemIdHolder createRequest() {
        return createFilter();
    }

    protected ItemIdHolder createFilter() {
        // A new holder per call, built from the current userId.
        return new ItemIdHolder(userId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSortOrder(SortOrder.DATE);
        userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID", Application.getPreferences().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getActivity().getIntent();
        final Long myId = Application.getPreferences().getUserId();
        userId = intent.getLongExtra("EXTRA_USER_ID", myId);
        // myId is unboxed for the comparison, so viewing your own list, or launching without the
        // extra, reports MY_SHARED.
        if (userId == myId) {
            Analytics.trackScreen("MY_SHARED");
        } else {
            Analytics.trackScreen("USER_SHARED");
        }
    }
}
