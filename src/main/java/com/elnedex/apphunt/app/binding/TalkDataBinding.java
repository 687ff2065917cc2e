/*
 * Fills the talk detail screen from one TalkEntry. The constructor maps fifteen views from the
 * layout. setTalk stores the entry and raises bit 1 in mDirtyFlags, while invalidateAll resets the
 * flags to 4, and both then ask the base class to rebind. executeBindings takes and clears the
 * flags under the lock, reads title, content, date, category, link, vote type and sharing user
 * from the entry, and pushes them into the views through TalkAppViews and the stock binding
 * adapters. The vote type picks the arrow drawable shown on each vote button, and setVariable
 * routes the talk and voted variables to their setters.
 */
package com.elnedex.apphunt.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.view.ToggleImageButton;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;
import com.elnedex.apphunt.common.AdminEnums.VoteType2;

import java.util.Date;

/**
 * Binds one TalkEntry to the talk detail layout. Pending work is kept as bits in mDirtyFlags. Bit
 * 1 means a new talk and bit 4 a full rebind, and both lead to the same refresh in executeBindings().
 */
public class TalkDataBinding extends android.databinding.ViewDataBinding {
    public final LinearLayout buttonVoteContainer;
    public final ToggleImageButton downVoteButton;
    public final ToggleImageButton upVoteButton;
    public final Button actionButton;
    public final TextView categoryView;
    public final RelativeLayout container;
    public final com.elnedex.apphunt.app.ui.view.TextView contentView;
    public final TextView dateView;
    public final RelativeLayout talkHeader;
    public final ImageView talkIcon;
    public final TextView linkView;
    public final TextView titleView;
    public final RelativeLayout userContainer;
    public final ImageView userImageView;
    public final TextView userNameView;
    private Boolean voted;
    private TalkEntry talk;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * This starts with every bit set, so hasPendingBindings() reports pending work until invalidateAll narrows the
     * flags to 4.
     */
    private long mDirtyFlags = -1;

    /**
     * The field is written before bit 1 is raised, so whichever executeBindings takes the flag
     * reads the new entry. A null talk is allowed: every text and image value stays null and both
     * vote buttons get their unvoted primary arrows.
     */
    public void setTalk(TalkEntry talk) {
        this.talk = talk;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only stores the value; unlike setTalk it raises no flag and requests no rebind.
     */
    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    /**
     * The root must come from the talk_data layout, because each cast assumes the view class that
     * layout puts at that index of the 15-slot array. The binding tags are cleared, and
     * invalidateAll runs last so the first executeBindings fills every view.
     */
    public TalkDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buttonVoteContainer = (LinearLayout) bindings[13];
        this.downVoteButton = (ToggleImageButton) bindings[7];
        this.downVoteButton.setTag(null);
        this.upVoteButton = (ToggleImageButton) bindings[5];
        this.upVoteButton.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.categoryView = (TextView) bindings[4];
        this.categoryView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.contentView = (com.elnedex.apphunt.app.ui.view.TextView) bindings[11];
        this.contentView.setTag(null);
        this.dateView = (TextView) bindings[10];
        this.dateView.setTag(null);
        this.talkHeader = (RelativeLayout) bindings[12];
        this.talkIcon = (ImageView) bindings[1];
        this.talkIcon.setTag(null);
        this.linkView = (TextView) bindings[3];
        this.linkView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.userContainer = (RelativeLayout) bindings[14];
        this.userImageView = (ImageView) bindings[8];
        this.userImageView.setTag(null);
        this.userNameView = (TextView) bindings[9];
        this.userNameView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String host = null;
        VoteType2 voteType = null;
        String title = null;
        String description = null;
        TalkCategory category = null;
        Date date = null;
        String url = null;
        String userName = null;
        HuntUser user = null;
        // Reads the field once so the whole pass uses one entry even if setTalk replaces it
        // meanwhile.
        TalkEntry talk = this.talk;
        Drawable VotedDownDrawable = null;
        Drawable VotedUpDrawable = null;
        boolean voteTypeDown = false;
        boolean voteTypeUp = false;
        boolean hasHost = false;
        // Bit 1 marks a changed talk, bit 4 a full rebind
        if ((5 & dirtyFlags) != 0) {
            if (talk != null) {
                voteType = talk.getVoteType();
                description = talk.getContent();
                date = talk.getDate();
                category = talk.getCategory();
                title = talk.getTitle();
                user = talk.getUserShared();
                host = talk.getLink();
            }
            // With no talk, voteType stays null and both flags are false; a talk voted DOWN gives
            // voteTypeDown true and voteTypeUp false.
            voteTypeDown = voteType == VoteType2.DOWN;
            voteTypeUp = voteType == VoteType2.UP;
            hasHost = host != null;
            // Inside this block the mask test is always true. Bits 64/32 and 16/8 only record
            // which arrow branch was taken, and they live in the local copy, never reaching
            // mDirtyFlags.
            if ((5 & dirtyFlags) != 0) {
                if (voteTypeDown) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (voteTypeUp) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (user != null) {
                url = user.getImageUrl();
                userName = user.getName();
            }
            // Example: a talk voted UP gets the white up arrow and the primary down arrow; an
            // unvoted talk gets both primary arrows.
            VotedDownDrawable = voteTypeDown ? getDrawableFromResource((View) this.downVoteButton, (int) R.drawable.ic_arrow_down_white_16dp) : getDrawableFromResource((View) this.downVoteButton, (int) R.drawable.ic_arrow_down_primary_16dp);
            VotedUpDrawable = voteTypeUp ? getDrawableFromResource((View) this.upVoteButton, (int) R.drawable.ic_arrow_up_white_16dp) : getDrawableFromResource((View) this.upVoteButton, (int) R.drawable.ic_arrow_up_primary_16dp);
        }
        // Either bit refreshes every view together, since no finer flag tracks single fields.
        // setVisibleOrGone gets hasHost, which is false when the talk has no link.
        if ((dirtyFlags & 5) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.downVoteButton, VotedDownDrawable);
            // Each vote button gets the talk and whether its own direction is the current vote.
            TalkAppViews.bindTalkFavorite(this.downVoteButton, talk, voteTypeDown);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.upVoteButton, VotedUpDrawable);
            TalkAppViews.bindTalkFavorite(this.upVoteButton, talk, voteTypeUp);
            TalkAppViews.setTalkVoteText(this.actionButton, talk);
            TalkAppViews.setTalkCategoryText(this.categoryView, category);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, description);
            TalkAppViews.setPostedText(this.dateView, date);
            TalkAppViews.loadTalkImage(this.talkIcon, talk);
            TalkAppViews.setHostText(this.linkView, host);
            TalkAppViews.setVisibleOrGone(this.linkView, hasHost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            TalkAppViews.loadAccountImage(this.userImageView, url);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, userName);
        }
    }

    static {
        // Slots 12, 13 and 14 of the mapBindings array are found through these layout ids, not by
        // binding tag, which is why the constructor leaves those three views' tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.talk_header, 12);
        sViewsWithIds.put(R.id.button_vote_container, 13);
        sViewsWithIds.put(R.id.user_container, 14);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * Replaces the flags rather than adding to them. An earlier bit 1 is dropped, which loses
     * nothing because bit 4 triggers the same full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Accepts only a view tagged with the talk_data layout tag; any other tag, including none,
     * throws a RuntimeException naming the tag found.
     */
    public static TalkDataBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/talk_data_0".equals(view.getTag())) {
            return new TalkDataBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.talk :
                setTalk((TalkEntry) variable);
                return true;
            case com.elnedex.apphunt.app.BR.voted :
                setVoted((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
