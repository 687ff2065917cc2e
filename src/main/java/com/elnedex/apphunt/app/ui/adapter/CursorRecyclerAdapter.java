/*
 * Backs a RecyclerView with a database cursor. The current cursor and the index of its _id column
 * supply the item count, stable ids and view types. Binding moves the cursor to the position
 * before calling onBindCursor. Subclasses supply onBindCursor and may override
 * getCursorItemViewType, which is called with the cursor already positioned.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder, O> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    private int idColumnIndex;

    protected final LayoutInflater inflater;

    public CursorRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        setHasStableIds(true);
    }

    /**
     * Returns null for the same cursor, so swapCursor does not close the one still in use.
     * Otherwise it caches the _id index, throwing if the column is missing, and refreshes the
     * whole list.
     */
    private Cursor exchangeCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (newCursor != null) {
            idColumnIndex = newCursor.getColumnIndexOrThrow(BaseColumns._ID);
        } else {
            idColumnIndex = -1;
        }
        notifyDataSetChanged();
        return oldCursor;
    }

    protected int getCursorCount() {
        // A closed cursor counts as empty.
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    protected int getCursorItemViewType(Cursor cursor, int originalPosition) {
        return super.getItemViewType(originalPosition);
    }

    protected abstract void onBindCursor(VH holder, Cursor cursor);

    public void swapCursor(Cursor cursor) {
        Cursor oldCursor = exchangeCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public int getItemCount() {
        return getCursorCount();
    }

    @Override
    public long getItemId(int position) {
        // Gives NO_ID when the cursor is absent or closed, or when the position cannot be reached.
        return hasStableIds() && cursor != null && !cursor.isClosed() && cursor.moveToPosition
                (position) ? cursor.getLong(idColumnIndex) : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        cursor.moveToPosition(position);
        return getCursorItemViewType(cursor, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        cursor.moveToPosition(position);
        onBindCursor(holder, cursor);
    }
}
