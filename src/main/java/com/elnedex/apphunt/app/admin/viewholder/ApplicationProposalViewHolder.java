/*
 * Row holder for an application proposal. bind puts the proposal into the data binding, and clicks
 * on four views are routed by view id. A tap on the user area goes to UserRowListener, delete goes
 * to onDismiss and publish goes to onReject, each with the row's adapter position. A tap on the
 * title opens SearchAppsActivity with the proposal title as the search text.
 */
package com.elnedex.apphunt.app.admin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.callback.ProposalActionListener;
import com.elnedex.apphunt.app.api.model.ApplicationEntryProposal;
import com.elnedex.apphunt.app.ui.activity.SearchAppsActivity;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class ApplicationProposalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding binding;
    private ProposalActionListener listener;
    private UserRowListener userListener;

    public ApplicationProposalViewHolder(com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding binding, ProposalActionListener listener, UserRowListener userListener) {
        super(binding.getRoot());
        // The click listeners are set before the fields are assigned. They read the fields only
        // when a click happens, and by then all three fields are set.
        binding.userInfoLayout.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.publishButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        this.binding = binding;
        this.listener = listener;
        this.userListener = userListener;
    }

    public com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding getBinding() {
        return binding;
    }

    public void bind(ApplicationEntryProposal proposal) {
        binding.setProposal(proposal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info:
                // getAdapterPosition is read at click time, so the listener gets the row's current
                // position rather than the position it was bound at.
                userListener.onUserClicked(getAdapterPosition());
                break;
            case R.id.button_delete:
                listener.onDismiss(getAdapterPosition());
                break;
            case R.id.button_publish:
                listener.onReject(getAdapterPosition());
                break;
            case R.id.app_name:
                // The title comes from the proposal last passed to bind, so this relies on bind
                // having run for this row.
                SearchAppsActivity.startWithSearchText(binding.getRoot().getContext(), binding.getProposal().getTitle());
                break;
        }
    }

}
