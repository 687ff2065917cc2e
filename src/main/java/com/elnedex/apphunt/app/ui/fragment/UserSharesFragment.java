package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.base.ListLoader;
import com.elnedex.apphunt.app.data.model.AppEntity;
import com.elnedex.apphunt.app.loader.LoaderListener;
import com.elnedex.apphunt.app.loader.QueryFilter;
import com.elnedex.apphunt.app.loader.UserQuery;
import com.elnedex.apphunt.app.loader.UserSharesLoader;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.common.SortField;

/**
 * Apps shared by a user, sorted by date. It defaults to the current user when the intent has no
 * user id.
 */
public class UserSharesFragment extends BaseListFragment {

    private long userId;

    @Override
    protected ListLoader<LoaderPair<AppEntity, UserQuery>, UserQuery, LoaderListener> createLoader() {
        return new UserSharesLoader<>(this);
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        // Returns an empty array, while getSelection returns null.
        return new String[0];
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.getUserSharesUri(userId);
    }

    @Override
    protected QueryFilter getFilter() {
        return createFilter();
    }

    protected UserQuery createFilter() {
        return new UserQuery(userId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrder(SortField.DATE);
        // Without EXTRA_USER_ID the list shows the current user's shares.
        userId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID", Application.getInstance().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getActivity().getIntent();
        // myId is a Long that getLongExtra unboxes, so a null id would throw NullPointerException.
        final Long myId = Application.getInstance().getUserId();
        // Read again on each resume so the id follows the activity's current intent.
        userId = intent.getLongExtra("EXTRA_USER_ID", myId);
        // Compares numerically, because userId is a primitive long and myId is unboxed.
        if (userId == myId) {
            Analytics.trackScreen("MY_SHARED");
        } else {
            Analytics.trackScreen("USER_SHARED");
        }
    }
}
