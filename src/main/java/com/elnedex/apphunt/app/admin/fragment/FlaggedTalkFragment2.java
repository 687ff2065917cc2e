/*
 * Lists flagged-talk entries in a pull-to-refresh list, read from the flagged-talk content URI and
 * paged by a FlaggedTalksPageTask with a plain PageRequest. The adapter reports row actions back
 * to this fragment through ContentActionListener. Each action finds the row's view holder by
 * position and reads the FlagTalkEntry from its binding. onApprove opens the flagging user's
 * profile, passing the avatar and talk title views. onReject opens the flagged talk's screen by
 * id. Options menu items are turned off, and a spacing decoration is added after the view is
 * built.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.admin.activity.FlaggedTalkActivity;
import com.elnedex.apphunt.app.admin.adapter.FlaggedTalkSimpleAdapter;
import com.elnedex.apphunt.app.admin.callback.ContentActionListener;
import com.elnedex.apphunt.app.admin.viewholder.FlaggedTalkViewHolder;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.admin.task.FlaggedTalksPageTask;
import com.elnedex.apphunt.app.api.model.FlagTalkEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.decoration.GridSpacingDecoration;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;
import com.elnedex.apphunt.app.ui.fragment.PullRefreshListFragment;

public class FlaggedTalkFragment2 extends PullRefreshListFragment<FlagTalkEntry, PageRequest>
        implements ContentActionListener {

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, FlagTalkEntry> createAdapter() {
        return new FlaggedTalkSimpleAdapter(getActivity(), this);
    }

    @Override
    public void onApprove(int position) {
        // Position must map to a row on screen, as when it comes from a tap. Otherwise
        // findViewHolderForAdapterPosition returns null and there is no binding to read.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedTalkViewHolder flaggedTalkViewHolder = (FlaggedTalkViewHolder) viewHolder;
        AdminItemFlagTalkBinding binding = flaggedTalkViewHolder.getBinding();
        // The flagging user is read from the entry last bound to the row, not queried again.
        HuntUser userFlagging = binding.getEntry().getUserFlagging();
        // The avatar and talk title views, not a user name view, are handed to launch with the
        // flagging user's id.
        UserActivity.launch((BaseActivity) getActivity(), userFlagging.getId(),
                binding.userAvatar, binding.talkTitle, null, null);
    }

    @Override
    public void onReject(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                position);
        FlaggedTalkViewHolder flaggedTalkViewHolder = (FlaggedTalkViewHolder) viewHolder;
        AdminItemFlagTalkBinding binding = flaggedTalkViewHolder.getBinding();
        // The talk id from the bound entry is the only value passed to the flagged-talk screen.
        TalkEntry talkEntry = binding.getEntry().getTalkEntry();
        FlaggedTalkActivity.start((BaseActivity) getActivity(), talkEntry.getId());
    }

    @Override
    protected ListAdapterBase<PagedListFragment<FlagTalkEntry, PageRequest>, PageRequest, PageResult> createPager() {
        return new FlaggedTalksPageTask<>(this);
    }

    @Override
    protected String getSortOrder() {
        // Handed as-is to the base list fragment as the order of rows from the flagged-talk URI.
        return "-flagged_talk_date";
    }

    @Override
    protected String[] getProjection() {
        // Null projection, selection and args together mean every column of every row under the
        // URI is queried.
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
        return DataProvider.getFlaggedTalkUri();
    }

    @Override
    protected PageRequest createRequest() {
        return new PageRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so that false is the final options-menu setting for this
        // fragment.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dimension resource is converted to whole pixels for the current screen before being
        // passed to the decoration along with 0.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.space_1dp);
        recyclerView.addItemDecoration(new GridSpacingDecoration(dimensionPixelSize, 0));
    }
}
