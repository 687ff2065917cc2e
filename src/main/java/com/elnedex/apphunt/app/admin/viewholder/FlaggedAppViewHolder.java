/*
 * Row holder for a flagged app entry, which bind hands to the data binding. A tap on the user
 * layout calls onApprove and a tap on the app card calls onReject, each with the row's current
 * adapter position.
 */
package com.elnedex.apphunt.app.admin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.callback.UserActionListener;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;

public class FlaggedAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding binding;
    private UserActionListener listener;

    public FlaggedAppViewHolder(com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding binding, UserActionListener listener) {
        // The same holder listens to both views, and onClick separates them by view id.
        super(binding.getRoot());
        binding.userLayout.setOnClickListener(this);
        binding.appCard.setOnClickListener(this);
        this.binding = binding;
        this.listener = listener;
    }

    public com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding getBinding() {
        return binding;
    }

    public void bind(FlagAppEntry flagAppEntry) {
        binding.setFlagAppEntry(flagAppEntry);
    }

    @Override
    public void onClick(View v) {
        // A click on a view whose id matches neither case is ignored.
        switch (v.getId()) {
            case R.id.user:
                listener.onApprove(getAdapterPosition());
                break;
            case R.id.app:
                listener.onReject(getAdapterPosition());
                break;
        }
    }

}
