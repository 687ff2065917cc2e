/*
 * Adds display and permission flags and the app-side HuntUser author to the common comment model.
 * The flags start false and are only set from outside.
 */
package com.elnedex.apphunt.app.api.model;

import android.text.TextUtils;

public class Comment extends com.elnedex.apphunt.common.model.Comment {

    private HuntUser user;

    private boolean hideButtons = false;

    private boolean showApp = false;

    private boolean showTalk = false;

    private boolean canVote = false;

    private boolean canEdit = false;

    private boolean originalPoster = false;

    public boolean canBeUpdated() {
        return canEdit;
    }

    /**
     * Uses the vote flag for replies too, so setCanVote controls both canReply and canVote.
     */
    public boolean canReply() {
        return canVote;
    }

    public boolean canVote() {
        return canVote;
    }

    /**
     * True when the inherited comment text is null or empty.
     */
    public boolean deleted() {
        return TextUtils.isEmpty(getComment());
    }

    /**
     * Combines both conditions, so a deleted comment keeps its buttons hidden even after
     * setHideButtons(false).
     */
    public boolean getHideButtons() {
        return deleted() || hideButtons;
    }

    public boolean getOriginalPoster() {
        return originalPoster;
    }

    public boolean getShowApp() {
        return showApp;
    }

    public boolean getShowTalk() {
        return showTalk;
    }

    /**
     * Narrows the return type to HuntUser and returns this class's own field, not the inherited
     * value.
     */
    @Override
    public HuntUser getUser() {
        return user;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public void setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
    }

    public void setOriginalPoster(boolean originalPoster) {
        this.originalPoster = originalPoster;
    }

    public void setShowApp(boolean showApp) {
        this.showApp = showApp;
    }

    public void setShowTalk(boolean showTalk) {
        this.showTalk = showTalk;
    }

    public void setUser(HuntUser user) {
        this.user = user;
    }
}
