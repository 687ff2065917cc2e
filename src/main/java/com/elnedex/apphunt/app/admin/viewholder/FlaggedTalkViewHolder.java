/*
 * Row holder for a flagged talk entry, which bind hands to the data binding. A tap on the user
 * layout calls onApprove and a tap on the talk layout calls onReject, each with the row's current
 * adapter position.
 */
package com.elnedex.apphunt.app.admin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.callback.ContentActionListener;
import com.elnedex.apphunt.app.api.model.FlagTalkEntry;

public class FlaggedTalkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding binding;
    private ContentActionListener listener;

    public FlaggedTalkViewHolder(com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding binding, ContentActionListener listener) {
        // The same holder listens to both layouts, and onClick separates them by view id.
        super(binding.getRoot());
        binding.userLayout.setOnClickListener(this);
        binding.talkLayout.setOnClickListener(this);
        this.binding = binding;
        this.listener = listener;
    }

    public com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding getBinding() {
        return binding;
    }

    public void bind(FlagTalkEntry flagTalkEntry) {
        binding.setEntry(flagTalkEntry);
    }

    @Override
    public void onClick(View v) {
        // A click on a view whose id matches neither case is ignored.
        switch (v.getId()) {
            case R.id.user:
                listener.onApprove(getAdapterPosition());
                break;
            case R.id.talk:
                listener.onReject(getAdapterPosition());
                break;
        }
    }

}
