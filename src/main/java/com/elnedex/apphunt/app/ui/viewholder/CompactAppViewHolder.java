/*
 * Holds one ApplicationEntry in an ItemLocalAppBinding and reports taps on the clickable container
 * to a SelectionListener by adapter position.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.ItemLocalAppBinding;
import com.elnedex.apphunt.app.ui.callback.SelectionListener;

public class CompactAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SelectionListener clickListener;
    private ItemLocalAppBinding binding;

    /**
     * Leaves the binding and listener null, so setEntry, getEntry and onClick need the
     * two-argument constructor.
     */
    public CompactAppViewHolder(View v) {
        super(v);
    }

    public CompactAppViewHolder(ItemLocalAppBinding binding, SelectionListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        binding.clickableContainer.setOnClickListener(this);
    }

    public ApplicationEntry getEntry() {
        return binding.getApplicationEntry();
    }

    public void setEntry(ApplicationEntry entry) {
        binding.setApplicationEntry(entry);
    }

    public ItemLocalAppBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        // Every registered click, whatever the view, counts as a selection change, and the
        // listener decides what the position means.
        clickListener.onSelectionChanged(getAdapterPosition());
    }
}
