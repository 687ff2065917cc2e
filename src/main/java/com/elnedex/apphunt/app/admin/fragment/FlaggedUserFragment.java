/*
 * Paged admin list of the flags on one user, whose id comes from the EXTRA_USER_ID extra of the
 * launching intent. onCreate stores the id, getContentUri passes it to DataProvider, and
 * createRequest wraps it in an ItemIdHolder for FlaggedUsersPageTask. Rows come from
 * FlaggedUserAdapter, with this fragment as the row listener. Of the listener methods, only
 * onUserClicked acts: it opens UserActivity with shared views from the row's binding.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.adapter.FlaggedUserAdapter;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.admin.task.FlaggedUsersPageTask;
import com.elnedex.apphunt.app.admin.viewholder.HuntUserViewHolder;
import com.elnedex.apphunt.app.api.model.FlagUser;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;

public class FlaggedUserFragment extends PagedListFragment implements UserRowListener {

    /**
     * This is -1 when the intent has no EXTRA_USER_ID extra, and that value is then used in both
     * the URI and the request.
     */
    private long itemId;

    @Override
    protected ListAdapterBase<PagedListFragment<FlagUser, ItemIdHolder>,  ItemIdHolder, PageResult> createPager() {
        return new FlaggedUsersPageTask<>(this);
    }

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, FlagUser> createAdapter() {
        return new FlaggedUserAdapter(getActivity(), this);
    }

    @Override
    protected String[] getProjection() {
        // Projection, selection and selection arguments are all null, so the user id in the
        // content URI is the only filter given here.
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

    // newest flags first (PagedListFragment takes the ordering from getSortOrder)
    @Override
    protected String getSortOrder() {
        return "-flagged_user_date";
    }

    @Override
    protected Uri getContentUri() {
        // The id is handed to DataProvider, so the cached rows are scoped to this one user.
        return DataProvider.getFlaggedUserUri(itemId);
    }

    @Override
    protected PageRequest createRequest() {
        return createItemIdRequest();
    }

    protected ItemIdHolder createItemIdRequest() {
        // Builds the concrete ItemIdHolder that createRequest returns as a PageRequest.
        return new ItemIdHolder(itemId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Unlike the app and talk screens, the id is read from EXTRA_USER_ID; a missing extra
        // gives -1.
        itemId = getActivity().getIntent().getLongExtra("EXTRA_USER_ID", -1L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 1dp dimension is converted to pixels for this device and passed as the first
        // GridSpacingDecoration argument, with 0 as the second.
        int space = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        recyclerView.addItemDecoration(new GridSpacingDecoration(space, 0));
    }

    /**
     * The maker and top hunter info callbacks of UserRowListener are ignored on this screen.
     */
    @Override
    public void onMakersInfoClicked() {
        // NO OP
    }

    @Override
    public void onTopHunterInfoClicked() {
        // NO OP
    }

    @Override
    public void onUserClicked(int position) {
        // The holder is found by the adapter position that the row reported, then cast to
        // HuntUserViewHolder to reach its AdminItemFlagReasonBinding.
        HuntUserViewHolder viewHolder = (HuntUserViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding binding = viewHolder.getBinding();
        HuntUser user = binding.getUser();
        // Passes the user id and the avatar, name and tag line views from the row to
        // UserActivity.launch, with null as the last argument.
        UserActivity.launch((BaseActivity) getActivity(), user.getId(), binding.avatar, binding.nameText, binding.tagLineText, null);
    }

}
