/*
 * Lists flagged-user reports in a pull-to-refresh list, read from the flagged-user content URI and
 * paged by a FlaggedUsersResetPageTask with a plain PageRequest. The adapter sends row actions
 * here through ReportActionListener. Each action resolves the view holder at the given position
 * and reads the bound FlagUser. onApprove opens the screen for the user who was flagged. onReject
 * opens the profile of the user who did the flagging, passing that user's avatar and name views.
 * Options menu items are turned off, and a spacing decoration is added once the view exists.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.admin.activity.FlaggedUserActivity;
import com.elnedex.apphunt.app.admin.adapter.FlaggedUserSimpleAdapter;
import com.elnedex.apphunt.app.admin.callback.ReportActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedUserViewHolder;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.admin.task.FlaggedUsersResetPageTask;
import com.elnedex.apphunt.app.api.model.FlagUser;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;
import com.elnedex.apphunt.app.ui.fragment.PullRefreshListFragment;

public class FlaggedUserFragment2 extends PullRefreshListFragment<FlagUser, PageRequest>
        implements ReportActionListener {

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, FlagUser> createAdapter() {
        return new FlaggedUserSimpleAdapter(getActivity(), this);
    }

    @Override
    public void onApprove(int position) {
        // Works only for a row currently laid out, as when the call comes from a tap on it,
        // because findViewHolderForAdapterPosition returns null for rows without a bound view.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedUserViewHolder flaggedAppViewHolder = (FlaggedUserViewHolder) viewHolder;
        AdminItemFlagUserBinding binding = flaggedAppViewHolder.getBinding();
        FlagUser entry = binding.getEntry();
        // onApprove reads the flagged user, whereas onReject below reads the flagging user from
        // the same entry.
        HuntUser userFlagged = entry.getUserFlagged();
        // Only the flagged user's id is passed to the flagged-user screen.
        FlaggedUserActivity.start((BaseActivity) getActivity(), userFlagged.getId());
    }

    @Override
    public void onReject(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedUserViewHolder flaggedAppViewHolder = (FlaggedUserViewHolder) viewHolder;
        AdminItemFlagUserBinding binding = flaggedAppViewHolder.getBinding();
        HuntUser userFlagging = binding.getEntry().getUserFlagging();
        // The flagging user's avatar and name views from the row are handed to launch along with
        // that user's id.
        UserActivity.launch((BaseActivity) getActivity(), userFlagging.getId(),
                binding.flaggingUserAvatar, binding.flaggingUserName, null, null);
    }

    @Override
    protected ListAdapterBase<PagedListFragment<FlagUser, PageRequest>, PageRequest, PageResult> createPager() {
        return new FlaggedUsersResetPageTask<>(this);
    }

    @Override
    protected String getSortOrder() {
        // Passed unchanged to the base list fragment to order rows from the flagged-user URI.
        return "-flagged_user_date";
    }

    @Override
    protected String[] getProjection() {
        // Null here, and in the selection and args below, queries all columns of all rows under
        // the URI.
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
        return DataProvider.getFlaggedUserUri();
    }

    @Override
    protected PageRequest createRequest() {
        return new PageRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the fragment ends with its options-menu flag false.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dimension resource is converted to whole pixels before being given to the decoration
        // along with 0.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        recyclerView.addItemDecoration(new GridSpacingDecoration(dimensionPixelSize, 0));
    }
}
