/*
 * Row holder for a user flag entry, which bind hands to the data binding. A tap on the first user
 * layout calls onApprove and a tap on the second calls onReject, each with the row's current
 * adapter position.
 */
package com.elnedex.apphunt.app.admin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.callback.ReportActionListener;
import com.elnedex.apphunt.app.api.model.FlagUser;

public class FlaggedUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding binding;
    private ReportActionListener listener;

    public FlaggedUserViewHolder(com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding binding, ReportActionListener listener) {
        // The same holder listens to both user layouts, and onClick separates them by view id.
        super(binding.getRoot());
        binding.userOneLayout.setOnClickListener(this);
        binding.userTwoLayout.setOnClickListener(this);
        this.binding = binding;
        this.listener = listener;
    }

    public com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding getBinding() {
        return binding;
    }

    public void bind(FlagUser flagUser) {
        binding.setEntry(flagUser);
    }

    @Override
    public void onClick(View v) {
        // A click on a view whose id matches neither case is ignored.
        switch (v.getId()) {
            case R.id.user_1:
                listener.onApprove(getAdapterPosition());
                break;
            case R.id.user_2:
                listener.onReject(getAdapterPosition());
                break;
        }
    }

}
