/*
 * Lists the users a given user follows, with the short user projection, loaded through
 * UserFollowingLoader from that user's following URI. The id is a boxed Long set in onCreate from
 * the "EXTRA_USER_ID" extra. It falls back to 0 when the extra is absent. createRequest wraps the
 * id in a new ItemIdHolder each time, and the sort string is the same one the followers screen
 * uses.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.loader.UserFollowingLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.adapter.UserCursorAdapter;

public class UserFollowingFragment extends UserListFragment {

    /**
     * Null until onCreate assigns it, so URI and request building must come after onCreate.
     */
    private Long userId;

    @Override
    protected ListAdapterBase<PagedListFragment<HuntUser, ItemIdHolder>, ItemIdHolder,
            PageResult> createPager() {
        return new UserFollowingLoader<>(this);
    }

    @Override
    protected String[] getProjection() {
        // Uses the short column set from UserCursorAdapter, the same one the followers list uses.
        return UserCursorAdapter.PROJECTION_SHORT;
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected Uri getContentUri() {
        return UsersProvider.getFollowingUri(userId);
    }

    @Override
    protected String getSortOrder() {
        // The same sort string as the followers list, applied to the following URI.
        return "-user_followers_date";
    }

    @Override
    protected PageRequest createRequest() {
        return onStart2();
    }

    protected ItemIdHolder onStart2() {
        return new ItemIdHolder(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the arguments passed in the intent
        if (userId == null) {
            // A non-null default for getLongExtra to unbox. Without the extra, the id is 0, not
            // the signed-in user.
            userId = 0L;
        }
        Intent intent = getActivity().getIntent();
        // Unboxes the default and boxes the result, so userId holds a value from here on.
        userId = intent.getLongExtra("EXTRA_USER_ID", userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is not read again on resume, and one screen name covers every user.
        Analytics.trackScreen("USER_FOLLOWING");
    }
}
