/*
 * Shows a paged, pull-to-refresh admin list of application entry proposals read from DataProvider.
 * Row actions open the sharing user's profile or run one of two operations on a proposal after
 * confirmation. The base list fragment calls the overridden hooks to build its pager, adapter and
 * content query, and pages are fetched through ProposalsPageTask. onDismiss and onReject each find
 * the proposal through the row's view holder, ask for confirmation in a dialog, then run
 * removeProposal or publishProposal. On success both operations lower the loaded count by one and
 * load more, so the list refills.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.adapter.ApplicationEntrySuggestionAdapter;
import com.elnedex.apphunt.app.admin.callback.ProposalActionListener;
import com.elnedex.apphunt.app.admin.viewholder.ApplicationProposalViewHolder;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.admin.task.DeleteAdminDataTask;
import com.elnedex.apphunt.app.admin.task.ProposalsPageTask;
import com.elnedex.apphunt.app.admin.task.UserRemoveTask;
import com.elnedex.apphunt.app.api.model.ApplicationEntryProposal;
import com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.loader.PageResult;
import com.elnedex.apphunt.app.request.ListAdapterBase;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;
import com.elnedex.apphunt.app.ui.fragment.PagedListFragment;
import com.elnedex.apphunt.app.ui.fragment.PullRefreshListFragment;

/**
 * Admin list of application entry proposals that can be published or removed.
 */
public class ApplicationEntrySuggestionsFragment
        extends PullRefreshListFragment<ApplicationEntryProposal, PageRequest>
        implements ProposalActionListener, UserRowListener {

    /**
     * Pages for this list are fetched by a ProposalsPageTask bound to this fragment.
     */
    @Override
    protected ListAdapterBase<PagedListFragment<ApplicationEntryProposal, PageRequest>,
            PageRequest, PageResult> createPager() {
        return new ProposalsPageTask<>(this);
    }

    @Override
    protected CursorRecyclerAdapter<? extends RecyclerView.ViewHolder, ApplicationEntryProposal>
    createAdapter() {
        // This fragment is passed twice, as ProposalActionListener and as UserRowListener, so row
        // actions arrive in onDismiss, onReject and onUserClicked.
        return new ApplicationEntrySuggestionAdapter(getActivity(), this, this);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.getApplicationEntrySuggestionUri();
    }

    @Override
    protected String[] getProjection() {
        // The projection is shared with the adapter, so the cursor holds exactly the columns the
        // adapter reads.
        return ApplicationEntrySuggestionAdapter.projection;
    }

    @Override
    protected String getSortOrder() {
        // The sort string is passed to the query as written, leading minus sign included.
        return "-application_entry_suggestion_date";
    }

    /**
     * No selection arguments, matching the null selection below.
     */
    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected String getSelection() {
        // A null selection means every row under the content URI is listed.
        return null;
    }

    /**
     * Returns the binding of the view holder at an adapter position.
     * findViewHolderForAdapterPosition returns null for a row that is not currently laid out, so
     * callers pass the position of a row the user just acted on.
     */
    private AdminItemSuggestionBinding getHolder(int position) {
        return ((ApplicationProposalViewHolder) recyclerView
                .findViewHolderForAdapterPosition(position)).getBinding();
    }

    private void removeProposal(final ApplicationEntryProposal proposal) {
        // A new task is made for each removal, and the request is the proposal's id.
        DeleteAdminDataTask<ApplicationEntrySuggestionsFragment> task
                = new DeleteAdminDataTask<>(this);

        ResultCallback<ApplicationEntrySuggestionsFragment, Long, Void> callback
                = new ResultCallback<ApplicationEntrySuggestionsFragment, Long, Void>() {
            @Override
            public void onError(ApplicationEntrySuggestionsFragment fragment,
                                Long request,
                                Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }

            @Override
            public void onSuccess(ApplicationEntrySuggestionsFragment fragment,
                                  Long request,
                                  Void result) {
                // One fewer row is counted as loaded, e.g. 20 becomes 19. loadMore then fetches
                // from that count, so the list is topped up.
                fragment.setTotalLoaded(fragment.getTotalLoaded() - 1);
                fragment.loadMore();
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.suggestion_removed);
            }
        };
        task.execute(proposal.getId(), callback);
    }

    public void publishProposal(final ApplicationEntryProposal proposal) {
        // Sends the proposal id through UserRemoveTask. Apart from the success message, the
        // callbacks mirror removeProposal.
        UserRemoveTask<ApplicationEntrySuggestionsFragment> task
                = new UserRemoveTask<>(this);

        ResultCallback<ApplicationEntrySuggestionsFragment, Long, Void> callback
                = new ResultCallback<ApplicationEntrySuggestionsFragment, Long, Void>() {
            @Override
            public void onError(ApplicationEntrySuggestionsFragment fragment,
                                Long request,
                                Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }

            @Override
            public void onSuccess(ApplicationEntrySuggestionsFragment fragment,
                                  Long request,
                                  Void result) {
                // Same count adjustment and reload as in removeProposal.
                fragment.setTotalLoaded(fragment.getTotalLoaded() - 1);
                fragment.loadMore();
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.suggestion_published);
            }
        };
        task.execute(proposal.getId(), callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This list adds nothing to the options menu.
        setHasOptionsMenu(false);
    }

    /**
     * Required by the listener interface. Nothing happens here.
     */
    @Override
    public void onTopHunterInfoClicked() {

    }

    @Override
    public void onDismiss(final int position) {
        // The proposal is read from the row's binding before the dialog opens, so the confirmed
        // action uses that proposal even if the list changes meanwhile.
        final ApplicationEntryProposal proposal = getHolder(position).getProposal();
        // Cancel closes the dialog with no action. Only the positive button removes the proposal.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.remove_suggestion)
                .setMessage(getString(R.string.remove_suggestion_confirmation, proposal.getTitle()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removeProposal(proposal);
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    public void onUserClicked(int position) {
        // Opens UserActivity for the id of the user who shared the proposal, passing the row's
        // avatar, shared-by and tag line views, with null as the last argument.
        AdminItemSuggestionBinding binding = getHolder(position);
        Long userSharedId = binding.getProposal().getUserSharedId();
        UserActivity.launch((BaseActivity) getActivity(), userSharedId,
                binding.sharedByAvatar,
                binding.sharedByText,
                binding.tagLineText,
                null);
    }

    /**
     * No action, as in onTopHunterInfoClicked.
     */
    @Override
    public void onMakersInfoClicked() {

    }

    @Override
    protected PageRequest createRequest() {
        // Each load starts from a default PageRequest.
        return new PageRequest();
    }

    @Override
    public void onReject(int position) {
        // Same lookup and confirmation flow as onDismiss, but the confirmed action is
        // publishProposal.
        final ApplicationEntryProposal proposal = getHolder(position).getProposal();
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.publish_suggestion)
                .setMessage(getString(R.string.publish_suggestion_confirmation, proposal.getTitle()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.publish_suggestion, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        publishProposal(proposal);
                    }
                })
                .setCancelable(true)
                .show();
    }
}
