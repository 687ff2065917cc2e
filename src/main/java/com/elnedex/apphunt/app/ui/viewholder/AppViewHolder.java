/*
 * Binds one ApplicationEntry row to an AppItemBinding and turns clicks into listener calls keyed
 * by position. The binding constructor makes this holder the click handler for the row container
 * and the nested body layout. onClick sends a button_vote click to the vote listener and any other
 * click to the app-click listener, each with getAdapterPosition().
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.AppItemBinding;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.AppVoteListener;

public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private AppClickListener clickListener;
    private AppVoteListener voteListener;
    private AppItemBinding binding;

    /**
     * Leaves the binding and both listeners null, so the accessors and onClick need the binding
     * constructor.
     */
    protected AppViewHolder(View v) {
        super(v);
    }

    public AppViewHolder(AppItemBinding binding,
                         AppClickListener clickListener,
                         AppVoteListener voteListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        this.voteListener = voteListener;
        binding.container.setOnClickListener(this);
        binding.entryBinding.bodyLayout.setOnClickListener(this);
    }

    /**
     * Reads the entry from the nested entryBinding, not from the outer binding that setEntry
     * writes.
     */
    public ApplicationEntry getEntry() {
        return binding.entryBinding.getEntry();
    }

    public void setEntry(ApplicationEntry entry) {
        binding.setEntry(entry);
    }

    public AppItemBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_vote:
                if (getBinding().entryBinding.bodyLayout.isChecked()) {
                    voteListener.onVoteUp(getAdapterPosition());
                } else {
                    voteListener.onRemoveVote(getAdapterPosition());
                }
                break;
            default:
                clickListener.onAppClicked(getAdapterPosition());
                break;
        }
    }
}
