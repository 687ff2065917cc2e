/*
 * Wraps another RecyclerView adapter and shows an optional leading row and trailing row around its
 * items. When there is a header, every position is shifted by one: this adapter's position p is
 * the wrapped adapter's position p - 1. The constructor subscribes to the wrapped adapter so its
 * change events reach the RecyclerView with the same shift. Header and footer rows get their own
 * view types and RowViewHolder, and they are never bound, so their views look the same as when
 * their callbacks built them.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list adapter and adds a header row before its items and a footer row after them. Each
 * row is there only when its callback is given; the callback creates the row's view.
 */
public class FooterAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Creates the header view.
     */
    public interface FooterAdapterCallback {
        View createHeaderView(ViewGroup parent);
    }

    /**
     * Creates the footer view.
     */
    public interface FooterAdapterListener {
        View createFooterView(ViewGroup parent);
    }

    /**
     * The two lowest int values mark header and footer rows, so the wrapped adapter's view types
     * must avoid them or its rows would be built by the header or footer callback.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final A adapter;
    private final FooterAdapterCallback headerCallback;
    private final FooterAdapterListener footerListener;

    public FooterAdapter(A adapter, FooterAdapterCallback headerCallback,
                         FooterAdapterListener footerListener) {
        this.adapter = adapter;
        this.headerCallback = headerCallback;
        this.footerListener = footerListener;
        // Changes of the wrapped adapter are passed on, moved down by the header row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Example with a header: three items inserted at wrapped position 0 are reported
                // as inserted at positions 1 to 3 here.
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh instead of as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    private boolean hasHeader() {
        return headerCallback != null;
    }

    public boolean hasFooter() {
        return footerListener != null;
    }

    private int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: a header, five wrapped items and a footer make 7 rows.
        return getHeaderCount() + adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and five items, position 0 is the header, 6 is the footer, and 1
        // to 5 map to wrapped positions 0 to 4. With no items, the header is at 0 and the footer
        // at 1.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        } else if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer types come back only when their callback is set, so neither
        // callback is null here.
        if (viewType == TYPE_HEADER) {
            return new RowViewHolder(headerCallback.createHeaderView(parent));
        } else if (viewType == TYPE_FOOTER) {
            return new RowViewHolder(footerListener.createFooterView(parent));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The wrapped adapter has a raw type, so passing it a plain ViewHolder is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are skipped, and every other holder is bound with the position
        // shifted back by the header count.
        if (!(holder instanceof RowViewHolder)) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    /**
     * Holder of the header and footer rows.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        RowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
