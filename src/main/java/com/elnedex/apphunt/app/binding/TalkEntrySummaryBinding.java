/*
 * Fills a compact talk summary, whose layout has several root views, from a TalkEntry. The
 * constructor maps eight views across those roots. setTalk raises bit 1 and invalidateAll sets the
 * flags to 2, both requesting a rebind. executeBindings reads date, category, title, comment count
 * and link from the entry, shows a null comment count as 0, and gives the title three lines
 * without a link and two with one. On a full rebind it also picks the comment icon by the
 * dark-theme preference.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

import java.util.Date;

public class TalkEntrySummaryBinding extends android.databinding.ViewDataBinding {
    public final View adminIndicator;
    public final TextView categoryView;
    public final TextView commentsView;
    public final TextView dateView;
    public final ImageView iconView;
    public final TextView linkView;
    public final TextView titleView;
    public final TextView voteView;
    private TalkEntry talk;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Looked up by id only; BookmarkViewHolder shows it in debug builds.
        sViewsWithIds = new SparseIntArray();
        // Index 7 is the adminIndicator slot, the one view not found by binding tag, so the
        // constructor does not clear its tag.
        sViewsWithIds.put(com.elnedex.apphunt.app.R.id.admin_indicator, 7);
    }
    private long mDirtyFlags = -1;

    /**
     * Raises only bit 1, so the comment icon is not re-chosen for the theme; that happens only
     * when bit 2 is set.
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
     * roots[0] becomes the base class root, while mapBindings and setRootTag take the whole array,
     * so bound views can sit under any of the roots. An empty array fails at roots[0].
     */
    public TalkEntrySummaryBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        Object[] bindings = mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds);
        this.adminIndicator = (View) bindings[7];
        this.categoryView = (TextView) bindings[6];
        this.categoryView.setTag(null);
        this.commentsView = (TextView) bindings[4];
        this.commentsView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.voteView = (TextView) bindings[1];
        this.voteView.setTag(null);
        this.iconView = (ImageView) bindings[0];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.linkView = (TextView) bindings[3];
        this.linkView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are swapped out under the lock, so a setTalk during this pass leaves its bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Date date = null;
        TalkEntry talk = this.talk;
        String host;
        int maxLines;
        TalkCategory category;
        Integer comments;
        String title;
        boolean commentsMissing;
        boolean hasHost;
        // Bit 1 marks a changed talk, bit 2 a full rebind
        if ((3 & dirtyFlags) != 0) {
            if (talk != null) {
                date = talk.getDate();
                category = talk.getCategory();
                title = talk.getTitle();
                comments = talk.getComments();
                host = talk.getLink();
            } else {
                // A null talk gives a null title and category, "0" comments, three title lines,
                // and hasHost false for the link view.
                comments = null;
                category = null;
                title = null;
                host = null;
            }
            commentsMissing = comments == null;
            boolean linkMissing = host == null;
            hasHost = host != null;
            // Bits 128/64 and 8/4 exist only in the local copy; bit 64 gates the unboxing below so
            // a null count is never unboxed.
            if ((3 & dirtyFlags) != 0) {
                if (commentsMissing) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (linkMissing) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: with a link the title gets 2 lines and the link view hasHost true; without
            // one it gets 3 lines.
            maxLines = linkMissing ? 3 : 2;
        } else {
            comments = null;
            host = null;
            maxLines = 0;
            date = null;
            category = null;
            title = null;
            hasHost = false;
            commentsMissing = false;
        }
        // Bits 32 and 16 mirror the preference in the local copy; the drawable calls below read it
        // again.
        if ((2 & dirtyFlags) != 0) {
            if (Application.getPreferences().isDarkTheme()) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
        }
        // Example: 12 comments set bit 64 and give 12, while a null count leaves bit 64 clear and
        // gives 0.
        int commentsValue = (64 & dirtyFlags) != 0 ? safeUnbox(comments) : 0;
        // A missing comment count shows as "0", as the list row shows in that case. A count
        // of 5 shows "5".
        String commentsText = (3 & dirtyFlags) != 0 ? Integer.toString(commentsMissing ? 0 : commentsValue) : null;
        if ((3 & dirtyFlags) != 0) {
            TalkAppViews.setTalkCategoryText(this.categoryView, category);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsView, commentsText);
            TalkAppViews.setDateText(this.dateView, date);
            TalkAppViews.loadTalkImage(this.iconView, talk);
            // The line count is applied before the title text on every talk pass.
            this.titleView.setLines(maxLines);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            TalkAppViews.setHostText(this.linkView, host);
            TalkAppViews.setVisibleOrGone(this.linkView, hasHost);
        }
        // Runs on a full rebind only. The comment icon is the inverse variant when the dark theme
        // is on, and it is set as both left and start drawable.
        if ((2 & dirtyFlags) != 0) {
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
     * Overwrites the flags with 2, which already covers a pending bit 1.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
