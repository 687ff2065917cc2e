/*
 * Shows one Bookmark as either an app row or a talk row, depending on which constructor built the
 * holder. Each constructor stores one binding and one listener and leaves the other pair null.
 * setBookmark then fills only the binding that exists, and onClick picks the app or talk listener
 * from the clicked view's id and passes the adapter position. In debug builds the admin indicator
 * is made visible.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.binding.AppItemBookmarkBinding;
import com.elnedex.apphunt.app.binding.TalkBookmarkBinding;
import com.elnedex.apphunt.app.ui.callback.AppClickListener;
import com.elnedex.apphunt.app.ui.callback.TalkClickListener;

public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private AppClickListener clickListener;
    private AppItemBookmarkBinding appBinding;
    private Bookmark bookmark;
    private TalkBookmarkBinding talkBinding;
    private TalkClickListener talkListener;

    /**
     * This is the app variant: only appBinding and clickListener are set, and talkBinding and
     * talkListener stay null.
     */
    public BookmarkViewHolder(
            AppItemBookmarkBinding binding,
            AppClickListener clickListener) {
        super(binding.getRoot());
        this.appBinding = binding;
        this.clickListener = clickListener;
        binding.container.setOnClickListener(this);
        if (Application.isDebug()) {
            binding.entryBinding.adminIndicator.setVisibility(View.VISIBLE);
        }
    }

    public BookmarkViewHolder(
            TalkBookmarkBinding binding,
            TalkClickListener clickListener) {
        super(binding.getRoot());
        this.talkBinding = binding;
        this.talkListener = clickListener;
        binding.container.setOnClickListener(this);
        if (Application.isDebug()) {
            binding.talkEntryBookmarkBinding.adminIndicator.setVisibility(View.VISIBLE);
        }
    }

    public Bookmark getBookmark() {
        return bookmark;
    }

    /**
     * bookmark must not be null, because its getters are called right away. A binding is filled
     * only when it exists and the bookmark carries the matching item, so an app holder given a
     * talk-only bookmark keeps showing its previous entry.
     */
    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
        if (appBinding != null && bookmark.getApplicationEntry() != null) {
            appBinding.setEntry(bookmark.getApplicationEntry());
        }
        if (talkBinding != null && bookmark.getTalk() != null) {
            talkBinding.setTalkEntry(bookmark.getTalk());
        }
    }

    public AppItemBookmarkBinding getAppBinding() {
        return appBinding;
    }

    public TalkBookmarkBinding getTalkBinding() {
        return talkBinding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_app:
                clickListener.onAppClicked(getAdapterPosition());
                break;
            case R.id.container_talk:
                talkListener.onTalkClicked(getAdapterPosition());
                break;
        }
    }
}
