/*
 * Keeps an in-memory, reorderable list of application entries for a RecyclerView and shows each
 * one in a StrikeViewHolder wired to a single press listener. Entries are unique by application
 * id, because both add paths skip an entry whose id is already present. Stable ids come from each
 * entry's getId, and rows can be removed or moved. Decoration depends on position: it marks the
 * first and last rows and selects every row from highlightCount onward. getEntries returns a copy,
 * so callers can read the current order without touching the adapter's list.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.ItemAppEntryFavouriteEditBinding;
import com.elnedex.apphunt.app.ui.viewholder.StrikeViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationListAdapter extends RecyclerView.Adapter {

    protected LayoutInflater inflater;

    private StrikeViewHolder.PressListener itemListener;

    private List<ApplicationEntry> entries;

    /**
     * Rows at positions below this count are not selected and rows at or beyond it are (see
     * decorateItemHolder). With 0, every row is selected.
     */
    private int highlightCount;

    public ApplicationListAdapter(Context context, StrikeViewHolder.PressListener itemListener,
            int highlightCount) {

        inflater = LayoutInflater.from(context);
        this.itemListener = itemListener;
        // Stable ids let RecyclerView follow rows through moves and removals; getItemId takes them
        // from each entry's getId.
        setHasStableIds(true);
        entries = new ArrayList<>();
        this.highlightCount = highlightCount;
    }

    private boolean containsEntry(ApplicationEntry entry) {

        // Linear scan comparing application ids with equals, so each add costs time in proportion
        // to the list size.
        for (ApplicationEntry e : entries) {
            if (e.getApplicationId().equals(entry.getApplicationId())) {
                return true;
            }
        }
        return false;
    }

    public StrikeViewHolder createItemHolder(ViewGroup parent, int viewType) {

        return new StrikeViewHolder(ItemAppEntryFavouriteEditBinding
                .inflate(inflater, parent, false), itemListener);
    }

    public List<ApplicationEntry> getEntries() {

        // Returns a new list, so callers can change it without affecting the adapter or its
        // notifications.
        List<ApplicationEntry> list = new ArrayList<>();
        list.addAll(entries);
        return list;
    }

    public void removeItem(int position) {

        // The position must be valid for the current list. Notifying only this row lets
        // RecyclerView animate the removal.
        entries.remove(position);
        notifyItemRemoved(position);
    }

    public synchronized void addEntry(ApplicationEntry entry) {

        if (!containsEntry(entry)) {
            entries.add(entry);
            // The new entry is always the last row, so only that index is reported as inserted.
            notifyItemInserted(entries.size() - 1);
        }
    }

    public void bindItemHolder(StrikeViewHolder holder, int position) {

        holder.bind(entries.get(position));
        decorateItemHolder(holder, position);
        // Cleared after decoration, so a rebound holder starts unhighlighted.
        holder.setHighlighted(false);
    }

    public void decorateItemHolder(StrikeViewHolder holder, int position) {

        // A single entry hides everything. Otherwise the first row shows the loading state, the
        // last row hides it, and middle rows show all. With highlightCount 2 and four entries,
        // rows 2 and 3 are selected.
        if (entries.size() == 1) {
            holder.hideAll();
        } else if (position == 0) {
            holder.showLoadingState();
        } else if (position == entries.size() - 1) {
            holder.hideLoadingState();
        } else {
            holder.showAll();
        }
        holder.setSelected(position >= highlightCount);
    }

    @Override
    public int getItemCount() {

        return entries.size();
    }

    @Override
    public long getItemId(int position) {

        return entries.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindItemHolder((StrikeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    public synchronized void addEntries(List<ApplicationEntry> list) {

        for (ApplicationEntry entry : list) {
            if (!containsEntry(entry)) {
                // Each entry is added before the next one is checked, so duplicates inside the
                // same list are dropped too. One full refresh follows instead of per-item inserts.
                entries.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    public boolean moveItem(int fromPosition, int toPosition) {

        // Adjacent swaps shift the rows in between by one place, so moving row 0 to 2 turns A,B,C
        // into B,C,A. This matches what notifyItemMoved reports as a single move. The method
        // always returns true.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(entries, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(entries, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
