/*
 * Fills one talk list row from a TalkEntry. setTalk stores the entry and raises bit 1,
 * invalidateAll resets the flags to 2, and both request a rebind. On either bit, executeBindings
 * reads date, category, vote and comment counts and link from the entry. It turns null counts into
 * 0, gives the title three lines without a link and two with one, and sets texts, icon and
 * accessibility descriptions. Bit 2 alone also sets the compound drawables, choosing the comment
 * icon by the dark-theme preference.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

import java.util.Date;

public class TalkEntryBinding2 extends android.databinding.ViewDataBinding {
    public final TextView categoryView;
    private final LinearLayout contentLayout;
    public final TextView commentsView;
    public final TextView dateView;
    public final ImageView iconView;
    public final TextView linkView;
    public final TextView titleView;
    public final ToggleButton voteToggle;
    private TalkEntry talk;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts all ones so hasPendingBindings is true from construction; the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;

    /**
     * A new talk raises only bit 1, so the compound drawables keep the theme from the last full
     * rebind; only invalidateAll picks up a theme change.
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
     * The root must come from the talk_entry layout. All eight views are found by binding tag,
     * since sViewsWithIds is null, and the tags are cleared before invalidateAll asks for the
     * first full pass.
     */
    public TalkEntryBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.voteToggle = (ToggleButton) bindings[6];
        this.voteToggle.setTag(null);
        this.categoryView = (TextView) bindings[5];
        this.categoryView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.commentsView = (TextView) bindings[4];
        this.commentsView.setTag(null);
        this.dateView = (TextView) bindings[7];
        this.dateView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.linkView = (TextView) bindings[3];
        this.linkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setTalk during this pass leaves bit
        // 1 for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Date date = null;
        TalkEntry talk = this.talk;
        int votesValue = 0;
        int maxLines;
        TalkCategory category;
        Integer comments;
        boolean commentsMissing;
        Integer votes;
        boolean hasHost;
        boolean votesMissing;
        String host;
        // Bit 1 marks a changed talk, bit 2 a full rebind
        if ((3 & dirtyFlags) != 0) {
            if (talk != null) {
                date = talk.getDate();
                category = talk.getCategory();
                votes = talk.getVotes();
                comments = talk.getComments();
                host = talk.getLink();
            } else {
                comments = null;
                votes = null;
                category = null;
                host = null;
            }
            votesMissing = votes == null;
            commentsMissing = comments == null;
            boolean linkMissing = host == null;
            hasHost = host != null;
            // Bits 128/64, 512/256 and 8/4 record in the local copy which way each null check
            // went. Bits 64 and 256 later gate the unboxing, so a null count is never unboxed.
            if ((3 & dirtyFlags) != 0) {
                if (votesMissing) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (commentsMissing) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (linkMissing) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: a talk with a link gets 2 title lines and hasHost true; without one it gets
            // 3 lines and hasHost false.
            maxLines = linkMissing ? 3 : 2;
        } else {
            comments = null;
            maxLines = 0;
            date = null;
            commentsMissing = false;
            category = null;
            votes = null;
            hasHost = false;
            host = null;
            votesMissing = false;
        }
        // Bits 32 and 16 only mirror the theme in the local copy; the drawable calls below query
        // the preference again.
        if ((2 & dirtyFlags) != 0) {
            if (Application.getPreferences().isDarkTheme()) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
        }
        int commentsValue;
        // Example: 5 comments sets bit 256, so commentsValue is 5 and the row shows "5". A null
        // count sets 512 instead, commentsValue stays 0, and the row shows "0".
        if ((256 & dirtyFlags) != 0) {
            commentsValue = safeUnbox(comments);
        } else {
            commentsValue = 0;
        }
        if ((64 & dirtyFlags) != 0) {
            votesValue = safeUnbox(votes);
        }
        String commentsText;
        String commentsDescription;
        String votesDescription;
        if ((3 & dirtyFlags) != 0) {
            // A null vote count reads as 0 in the vote description, e.g. 7 votes format as the
            // toggle_vote_d_votes string with 7.
            int shownVotes = votesMissing ? 0 : votesValue;
            if (commentsMissing) {
                commentsValue = 0;
            }
            votesDescription = this.voteToggle.getResources().getString(R.string.toggle_vote_d_votes, shownVotes);
            commentsText = Integer.toString(commentsValue);
            commentsDescription = this.commentsView.getResources().getString(R.string.d_comments, commentsValue);
        } else {
            votesDescription = null;
            commentsDescription = null;
            commentsText = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // Content descriptions are set only when getBuildSdkInt() is at least 4; the visible
            // texts below are set either way.
            if (getBuildSdkInt() >= 4) {
                this.voteToggle.setContentDescription(votesDescription);
                this.commentsView.setContentDescription(commentsDescription);
            }
            TalkAppViews.bindTalkVoteButton(this.voteToggle, talk, true);
            TalkAppViews.setTalkCategoryText(this.categoryView, category);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsView, commentsText);
            TalkAppViews.setDateText(this.dateView, date);
            TalkAppViews.loadTalkImage(this.iconView, talk);
            // The line count is set on every talk pass, 2 or 3 depending on the link, before the
            // title text is applied.
            this.titleView.setLines(maxLines);
            TalkAppViews.setTalkTitle(this.titleView, talk);
            TalkAppViews.setHostText(this.linkView, host);
            TalkAppViews.setVisibleOrGone(this.linkView, hasHost);
        }
        // Runs only on a full rebind. The vote toggle's top arrow is fixed, and the comment icon
        // is the inverse variant when the dark-theme preference is on, applied as both left and
        // start drawable.
        if ((2 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.voteToggle, getDrawableFromResource((View) this.voteToggle, (int) R.drawable.ic_arrow_up_primary_16dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.commentsView, Application.getPreferences().isDarkTheme() ? getDrawableFromResource((View) this.commentsView, (int) R.drawable.ic_comment_terciary_inverse_12dp) : getDrawableFromResource((View) this.commentsView, (int) R.drawable.ic_comment_terciary_12dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.commentsView, Application.getPreferences().isDarkTheme() ? getDrawableFromResource((View) this.commentsView, (int) R.drawable.ic_comment_terciary_inverse_12dp) : getDrawableFromResource((View) this.commentsView, (int) R.drawable.ic_comment_terciary_12dp));
        }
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
     * Overwrites the flags with 2, dropping a pending bit 1, since bit 2 also refreshes all talk
     * views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns the entry last given to setTalk, or null before the first call.
     */
    public TalkEntry getTalk() {
        return this.talk;
    }

    /**
     * Throws a RuntimeException naming the found tag unless the view carries the talk_entry layout
     * tag.
     */
    public static TalkEntryBinding2 bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/talk_entry_0".equals(view.getTag())) {
            return new TalkEntryBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.talk :
                setTalk((TalkEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
