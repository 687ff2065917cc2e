/*
 * Adapts cursor rows of application entry suggestions, joined with the sharing user's columns,
 * into RecyclerView items. Each row becomes an ApplicationEntryProposal whose shared-by user is
 * read from the same row. The proposal is then bound to an ApplicationProposalViewHolder that
 * holds both callbacks given to the constructor.
 */
package com.elnedex.apphunt.app.admin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.admin.callback.ProposalActionListener;
import com.elnedex.apphunt.app.admin.viewholder.ApplicationProposalViewHolder;
import com.elnedex.apphunt.app.admin.sync.AdminSyncCache;
import com.elnedex.apphunt.app.api.model.ApplicationEntryProposal;
import com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding;
import com.elnedex.apphunt.app.ui.adapter.CursorRecyclerAdapter;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class ApplicationEntrySuggestionAdapter extends CursorRecyclerAdapter
        <ApplicationProposalViewHolder, ApplicationEntryProposal> {

    /**
     * Columns a query must supply for readEntry. The _id is qualified with its table name, which
     * keeps it unambiguous when the query joins another table that also has _id. The user_ columns
     * describe the user who shared the suggestion.
     */
    public static final String[] projection = {
            "application_entry_suggestion._id",
            "application_entry_suggestion_apk_url",
            "application_entry_suggestion_application_id",
            "application_entry_suggestion_user_shared_id",
            "application_entry_suggestion_category",
            "application_entry_suggestion_date",
            "application_entry_suggestion_description",
            "application_entry_suggestion_image_url",
            "application_entry_suggestion_tags",
            "application_entry_suggestion_title",
            "user_image_url",
            "user_name",
            "user_tagline"};

    private ProposalActionListener presenter;

    private UserRowListener listener;

    public ApplicationEntrySuggestionAdapter(Context context, ProposalActionListener presenter,
                                             UserRowListener listener) {
        super(context);
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public ApplicationProposalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdminItemSuggestionBinding binding = AdminItemSuggestionBinding.
                inflate(inflater, parent, false);
        // Every view holder receives the same two callbacks.
        return new ApplicationProposalViewHolder(binding, presenter, listener);
    }

    protected ApplicationEntryProposal readEntry(Cursor cursor) {
        // Proposal fields and user fields come from one cursor row, so the cursor must carry both
        // groups of columns listed in projection.
        ApplicationEntryProposal proposal = AdminSyncCache.proposalFromCursor(cursor);
        proposal.setUserShared(
                AdminSyncCache.readHuntUser(cursor, new CursorUserItem(cursor)));
        return proposal;
    }

    @Override
    protected void onBindCursor(ApplicationProposalViewHolder viewHolder, Cursor cursor) {
        viewHolder.bind(readEntry(cursor));
    }
}
