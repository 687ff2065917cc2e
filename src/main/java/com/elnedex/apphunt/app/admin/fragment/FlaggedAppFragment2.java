/*
 * Lists flagged-app entries in a pull-to-refresh list, filled from the flagged-app content URI and
 * paged by a FlaggedAppsResetPageTask with a plain PageRequest. The adapter receives this fragment
 * as its UserActionListener. Each action looks up the row's view holder by adapter position and
 * reads the FlagAppEntry bound to it. onApprove opens the flagging user's profile, passing the
 * row's image and name views. onReject opens the flagged app's screen by id. The options menu is
 * turned off, and an item decoration sized by a dimension resource is added.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.admin.activity.FlaggedAppActivity;
import com.elnedex.apphunt.app.admin.adapter.FlaggedAppSimpleAdapter;
import com.elnedex.apphunt.app.admin.callback.UserActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedAppViewHolder;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.admin.task.FlaggedAppsResetPageTask;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;
import com.elnedex.apphunt.app.ui.fragment.PullRefreshListFragment;

public class FlaggedAppFragment2 extends PullRefreshListFragment<FlagAppEntry, PageRequest>
        implements UserActionListener {

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, FlagAppEntry> createAdapter() {
        return new FlaggedAppSimpleAdapter(getActivity(), this);
    }

    @Override
    public void onApprove(int position) {
        // Expects position to belong to a row that is currently laid out, as when the call comes
        // from a tap on it. findViewHolderForAdapterPosition returns null for a row with no bound
        // view.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedAppViewHolder flaggedAppViewHolder = (FlaggedAppViewHolder) viewHolder;
        AdminItemFlagAppBinding binding = flaggedAppViewHolder.getBinding();
        // The entry is taken from the holder's binding rather than from the cursor, so it is
        // whatever was last bound to that row.
        HuntUser userFlagging = binding.getFlagAppEntry().getUserFlagging();
        // The flagging user's id selects the profile. The row's user image and name views are
        // handed to launch together with it.
        UserActivity.launch((BaseActivity) getActivity(), userFlagging.getId(),
                binding.userImage, binding.userName, null, null);
    }

    @Override
    public void onReject(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedAppViewHolder flaggedAppViewHolder = (FlaggedAppViewHolder) viewHolder;
        AdminItemFlagAppBinding binding = flaggedAppViewHolder.getBinding();
        ApplicationEntry applicationEntry = binding.getFlagAppEntry().getApplicationEntry();
        // Only the app id is passed, so the opened screen works from that id alone.
        FlaggedAppActivity.start((BaseActivity) getActivity(), applicationEntry.getId());
    }

    @Override
    protected ListAdapterBase<PagedListFragment<FlagAppEntry, PageRequest>, PageRequest, PageResult> createPager() {
        return new FlaggedAppsResetPageTask<>(this);
    }

    @Override
    protected String getSortOrder() {
        // The sort string is passed unchanged to the base list fragment to order rows from the
        // flagged-app URI.
        return "-flagged_app_date";
    }

    @Override
    protected String[] getProjection() {
        // With this null projection and the null selection and args below, all columns of every
        // row under the URI are queried.
        return null;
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
        return DataProvider.getFlaggedAppUri();
    }

    @Override
    protected PageRequest createRequest() {
        return new PageRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this fragment ends with the options-menu flag set to
        // false whatever the base class did.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        // getDimensionPixelSize converts the dimension resource into whole pixels for the current
        // screen. The decoration is then built with that size and 0.
        recyclerView.addItemDecoration(new GridSpacingDecoration(dimensionPixelSize, 0));
    }
}
