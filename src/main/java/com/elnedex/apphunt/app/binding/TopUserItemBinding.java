/*
 * Binds one row of the item_top_user layout to a HuntUser, turning the rank, name, avatar URL,
 * flagged count and the HunterScore counters into content for seven TextViews and one ImageView.
 * setUser stores the user, sets bit 0x1 and requests a rebind. invalidateAll sets 0x2, which
 * reloads the user and also reapplies the theme-dependent icons. executeBindings reads the fields
 * and, for each nullable number, records in extra dirty bits whether it is present or null. It
 * unboxes only the present values and replaces absent ones with defaults, 0 or -1 for the rank,
 * before formatting them as strings. clickableContainer, huntScoreLayout and topHunterIcon are
 * located by id and exposed for callers, and no binding here writes them.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.common.model.HunterScore;

public class TopUserItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 9, 10 and 11. Slots 0 to 8 are found from
        // binding tags, which the constructor then clears.
        viewsWithIds.put(R.id.clickable_container, 9);
        viewsWithIds.put(R.id.hunt_score, 10);
        viewsWithIds.put(R.id.top_hunter, 11);
    }

    public final RelativeLayout clickableContainer;
    public final TextView commentsText;
    public final ImageView avatarImage;
    public final TextView flaggedText;
    public final TextView installsText;
    public final LinearLayout huntScoreLayout;
    public final TextView huntScoreText;
    public final TextView nameText;
    public final TextView rankText;
    public final ImageView topHunterIcon;
    public final TextView upvotesText;
    private final FrameLayout rootLayout;

    /**
     * The user is set by setUser and read once at the start of each executeBindings pass; null is
     * accepted and gives default text.
     */
    private HuntUser user;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public TopUserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 12 slots, indexes 0 to 11, matching every index read below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds);
        this.clickableContainer = (RelativeLayout) bindings[9];
        this.commentsText = (TextView) bindings[7];
        this.commentsText.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.flaggedText = (TextView) bindings[2];
        this.flaggedText.setTag(null);
        this.installsText = (TextView) bindings[8];
        this.installsText.setTag(null);
        this.huntScoreLayout = (LinearLayout) bindings[10];
        this.huntScoreText = (TextView) bindings[5];
        this.huntScoreText.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.rankText = (TextView) bindings[1];
        this.rankText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topHunterIcon = (ImageView) bindings[11];
        this.upvotesText = (TextView) bindings[6];
        this.upvotesText.setTag(null);
        setRootTag(root);
        // This queues the first pass with bit 0x2, so the row shows default text and the theme
        // icons even before setUser is called.
        invalidateAll();
    }

    /**
     * This overload uses the default DataBindingComponent; the four-argument form lets a caller
     * supply another component.
     */
    public static TopUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TopUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a TopUserItemBinding for
        // R.layout.item_top_user.
        return (TopUserItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_top_user, root, attachToRoot, bindingComponent);
    }
    public static TopUserItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag fails the check instead of throwing
        // NullPointerException.
        if (!"layout/item_top_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopUserItemBinding(bindingComponent, view);
    }
    public void setUser(HuntUser user) {
        this.user = user;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll survives and the icons are
            // still refreshed.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Every local starts at null, false or 0. A pass with neither 0x1 nor 0x2 set skips all
        // the view writes and leaves the views unchanged.
        java.lang.String userName = null;
        java.lang.String userImageUrl = null;
        HunterScore hunterScore = null;
        java.lang.Integer rank = null;
        java.lang.Integer flagged = null;
        java.lang.Long huntScore = null;
        java.lang.Long upvotedComments = null;
        java.lang.Long upvotedTalks = null;
        java.lang.Integer installs = null;
        java.lang.Long upvotedApps = null;
        boolean rankNull = false;
        boolean flaggedNotNull = false;
        boolean flaggedNull = false;
        boolean huntScoreNull = false;
        boolean upvotedCommentsNull = false;
        boolean upvotedTalksNull = false;
        boolean installsNull = false;
        boolean upvotedAppsNull = false;
        // A value holder stays 0 unless its present bit is set below; the totals then ignore it by
        // checking the matching null flag.
        long huntScoreValue = 0L;
        int installsValue = 0;
        long upvotedAppsValue = 0L;
        long upvotedCommentsValue = 0L;
        int rankValue = 0;
        int flaggedValue = 0;
        long upvotedTalksValue = 0L;
        HuntUser user = this.user;

        // 0x1 comes from setUser and 0x2 from invalidateAll; either one reloads every user field.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user all five reads stay null, so hunterScore is null too and every
            // counter below counts as missing.
            if (user != null) {
                // read user.name
                userName = user.getName();
                // read user.imageUrl
                userImageUrl = user.getImageUrl();
                // read user.hunterScore
                hunterScore = user.getHunterScore();
                // read user.rank
                rank = user.getRank();
                // read user.flagged
                flagged = user.getFlagged();
            }


            // A missing HunterScore leaves all five counters null, so each one later shows 0.
            if (hunterScore != null) {
                huntScore = hunterScore.getHuntScore();
                upvotedComments = hunterScore.getUpvotedComments();
                upvotedTalks = hunterScore.getUpvotedTalks();
                installs = hunterScore.getInstalls();
                upvotedApps = hunterScore.getUpvotedApps();
            }
            // flaggedNotNull is passed later to setVisibleOrGone for flaggedText, and rankNull
            // selects the -1 default.
            rankNull = rank == null;
            flaggedNotNull = flagged != null;
            flaggedNull = flagged == null;
            // The inner tests use the same 0x3 mask as the enclosing block. Each one adds one bit
            // of a pair: rank sets 0x200000 when null and 0x100000 when present, and flagged sets
            // 0x80000 or 0x40000.
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankNull) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (flaggedNull) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }


            // Each counter sets one bit of its own pair below. huntScore uses 0x2000 or 0x1000,
            // upvotedComments 0x20 or 0x10, upvotedTalks 0x8000 or 0x4000, installs 0x80 or 0x40,
            // and upvotedApps 0x20000 or 0x10000.
            huntScoreNull = huntScore == null;
            upvotedCommentsNull = upvotedComments == null;
            upvotedTalksNull = upvotedTalks == null;
            installsNull = installs == null;
            upvotedAppsNull = upvotedApps == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (huntScoreNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (upvotedCommentsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (upvotedTalksNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (installsNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (upvotedAppsNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // The theme is read only on a full refresh (0x2), not on setUser, so switching theme needs
        // invalidateAll before the icons change.
        if ((dirtyFlags & 0x2L) != 0) {
            // The preference is read during the pass itself, so the theme in effect when the pass
            // runs decides which icons are used.
            if (Application.getPreferences().isDarkTheme()) {

                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
            }
            else {

                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
            }
        }
        // unbox only the values that are not null
        if ((dirtyFlags & 0x1000L) != 0) {
            // Each present bit guards its unbox. For example, installs of 5 sets 0x40, so
            // installsValue becomes 5, while a null installs sets 0x80 and the value stays 0.
            huntScoreValue = safeUnbox(huntScore);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            installsValue = safeUnbox(installs);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            upvotedAppsValue = safeUnbox(upvotedApps);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            upvotedCommentsValue = safeUnbox(upvotedComments);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            rankValue = safeUnbox(rank);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            flaggedValue = safeUnbox(flagged);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            upvotedTalksValue = safeUnbox(upvotedTalks);
        }
        java.lang.String upvotedCommentsString = null;
        java.lang.String installsString = null;
        java.lang.String huntScoreString = null;
        java.lang.String flaggedString = null;
        java.lang.String rankString = null;
        java.lang.String upvotesString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Missing counters count as 0 and a missing rank as -1, so a user with no rank shows
            // "-1" in rankText.
            long installsTotal = installsNull ? 0L : installsValue;
            long huntScoreTotal = huntScoreNull ? 0L : huntScoreValue;
            long upvotedTalksTotal = upvotedTalksNull ? 0L : upvotedTalksValue;
            long upvotedAppsTotal = upvotedAppsNull ? 0L : upvotedAppsValue;
            int flaggedTotal = flaggedNull ? 0 : flaggedValue;
            int rankTotal = rankNull ? -1 : rankValue;
            // A null upvotedComments is written as "0" rather than left blank.
            upvotedCommentsString = java.lang.Long.toString(upvotedCommentsNull ? 0L : upvotedCommentsValue);
            installsString = java.lang.Long.toString(installsTotal);
            huntScoreString = java.lang.Long.toString(huntScoreTotal);
            flaggedString = java.lang.Integer.toString(flaggedTotal);
            rankString = java.lang.Integer.toString(rankTotal);
            // The upvotes text is the sum of app and talk upvotes. For example, 3 app upvotes and
            // 4 talk upvotes show "7", and a null talk count with 3 app upvotes shows "3".
            upvotesString = java.lang.Long.toString(upvotedAppsTotal + upvotedTalksTotal);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is set even when flagged is null, in which case it is "0", and visibility
            // is decided by flaggedNotNull on the next line.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.flaggedText, flaggedString);
            com.elnedex.apphunt.app.ui.TalkAppViews.setVisibleOrGone(this.flaggedText, java.lang.Boolean.valueOf(flaggedNotNull));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.huntScoreText, huntScoreString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.upvotesText, upvotesString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsText, upvotedCommentsString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.installsText, installsString);
            // The avatar URL is null when the user is null, and it is passed on as it is.
            com.elnedex.apphunt.app.ui.TalkAppViews.loadAccountImage(this.avatarImage, userImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, rankString);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each icon is passed to both setDrawableLeft and setDrawableStart. isDarkTheme() is
            // called again for every drawable and picks the inverse variant when it returns true.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.upvotesText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.upvotesText, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.upvotesText, R.drawable.ic_upvoted_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.upvotesText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.upvotesText, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.upvotesText, R.drawable.ic_upvoted_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.commentsText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsText, R.drawable.ic_thumb_up_terciary_inverse_18dp) : getDrawableFromResource(this.commentsText, R.drawable.ic_thumb_up_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.commentsText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsText, R.drawable.ic_thumb_up_terciary_inverse_18dp) : getDrawableFromResource(this.commentsText, R.drawable.ic_thumb_up_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.installsText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.installsText, R.drawable.ic_app_install_terciary_inverse_18dp) : getDrawableFromResource(this.installsText, R.drawable.ic_app_install_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.installsText, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.installsText, R.drawable.ic_app_install_terciary_inverse_18dp) : getDrawableFromResource(this.installsText, R.drawable.ic_app_install_terciary_18dp));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first pass, because the constructor's
            // invalidateAll leaves 0x2 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x2, which executeBindings() treats both as a user reload (through the 0x3 mask) and as a theme
     * refresh.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * This returns the last value given to setUser, even if no binding pass has run yet.
     */
    public HuntUser getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // For BR.user, a value that is not a HuntUser fails the cast; any other id returns
            // false.
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so field changes never trigger a rebind here.
        return false;
    }
}
