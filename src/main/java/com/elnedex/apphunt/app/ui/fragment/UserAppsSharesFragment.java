/*
 * Lists the applications shared by a user, with date sort order, loaded through UserAppsLoader
 * from that user's entry URI. The user id comes from the activity intent's "EXTRA_USER_ID" extra
 * and defaults to the signed-in user. It is read in onCreate and again in onResume. onResume logs
 * one of two screen names depending on whether the id is the signed-in user's. Each request is a
 * new ItemIdHolder for that id.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.UserAppsLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public class UserAppsSharesFragment extends AppListFragment {

    private long userId;

    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntry, ItemIdHolder>, ItemIdHolder,
            PageResult> createPager() {
        return new UserAppsLoader<>(this);
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        // An empty array, not null: the selection is null and has no placeholders.
        return new String[0];
    }

    @Override
    protected Uri getContentUri() {
        return UsersProvider.getUserApplicationEntryUri(userId);
    }

    @Override
    protected PageRequest createRequest() {
        return loadMoreIfNeeded();
    }

    protected ItemIdHolder loadMoreIfNeeded() {
        // A new holder per request, carrying the id read most recently in onCreate or onResume.
        return new ItemIdHolder(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the sort order
        setSortOrder(SortOrder.DATE);

        // Get the arguments passed in the intent
        Intent intent = getActivity().getIntent();
        // Without the extra, the list shows the signed-in user's shares.
        userId = intent.getLongExtra("EXTRA_USER_ID", Application.getInstance().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        Long myUserId = Application.getInstance().getUserId();
        // Read again on every resume, so the id used for both the URI and analytics follows the
        // activity's current intent.
        userId = intent.getLongExtra("EXTRA_USER_ID", myUserId);
        // myUserId is unboxed against the primitive userId, so this compares numbers, not Long
        // references.
        if (userId == myUserId) {
            Analytics.trackScreen("MY_SHARED");
        } else {
            Analytics.trackScreen("USER_SHARED");
        }
    }
}
