/*
 * Binds one TalkEntry row to a TalkBinding and turns clicks into listener calls keyed by position.
 * The binding constructor makes this holder the click handler for the row container and the nested
 * vote toggle. onClick sends a button_vote click to the vote listener and every other click to
 * onTalkClicked.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.TalkBinding;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkVoteListener;

public class TalkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TalkClickListener clickListener;
    private TalkVoteListener voteListener;
    private TalkBinding binding;

    /**
     * Leaves the binding and both listeners null, so the accessors and onClick need the binding
     * constructor.
     */
    protected TalkViewHolder(View v) {
        super(v);
    }

    public TalkViewHolder(TalkBinding binding,
                          TalkClickListener clickListener,
                          TalkVoteListener voteListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        this.voteListener = voteListener;
        binding.container.setOnClickListener(this);
        binding.talkEntryBinding.voteToggle.setOnClickListener(this);
    }

    /**
     * Reads the talk from the nested talkEntryBinding, while setTalkEntry writes to the outer
     * binding.
     */
    public TalkEntry getTalkEntry() {
        return binding.talkEntryBinding.getTalk();
    }

    public void setTalkEntry(TalkEntry entry) {
        binding.setTalkEntry(entry);
    }

    public TalkBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_vote:
                // The vote button's checked state at click time picks the callback:
                // onVoteUp when checked, onRemoveVote otherwise.
                if (getBinding().talkEntryBinding.voteToggle.isChecked()) {
                    voteListener.onVoteUp(getAdapterPosition());
                } else {
                    voteListener.onRemoveVote(getAdapterPosition());
                }
                break;
            // Any view id other than button_vote, the container included, opens the talk at the
            // current adapter position.
            default:
                clickListener.onTalkClicked(getAdapterPosition());
                break;
        }
    }
}
