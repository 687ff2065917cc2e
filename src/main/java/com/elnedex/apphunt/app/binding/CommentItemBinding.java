/*
 * Binds one comment into a row showing the author's avatar and role, the comment text, its date, a
 * linked app or talk, and vote, reply, edit and delete buttons. setComment() and invalidateAll()
 * set bits in dirtyFlags and ask for a rebind. executeBindings() then takes and clears the bits,
 * reads the comment, and derives what to show from its flags (showApp, showTalk, hideButtons, vote
 * state). Most view visibilities follow from those derived values. Theme-dependent icons are
 * picked from the application's dark-theme preference. All access to dirtyFlags happens under the
 * object's lock.
 */
package com.elnedex.apphunt.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.view.TextView;
import com.elnedex.apphunt.common.AdminEnums.ApplicationRelationship;
import com.elnedex.apphunt.common.AdminEnums.VoteType;
import com.elnedex.apphunt.common.model.ApplicationEntry;
import com.elnedex.apphunt.common.model.TalkEntry;

import java.util.Date;

/**
 * Binding of the comment.xml
 */
public class CommentItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Binds one Comment into comment.xml. Bit 0x1 is set by setComment(), bit 0x2 by
     * invalidateAll(), and higher bits by executeBindings() itself to record which branch each value took.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views are found by id into slots 15 and 16, so, unlike the tagged views, their
     * tags are never cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.comment_header, 15);
        sViewsWithIds.put(R.id.image_container, 16);
    }

    public final ImageView applicationIcon;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final LinearLayout applicationContainer;
    public final TextView commentText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView talkDateText;
    public final LinearLayout commentHeader;
    public final FrameLayout imageContainer;
    private final LinearLayout rootLayout;
    public final android.widget.TextView userNameText;
    public final ImageButton replyButton;
    public final ImageView talkIcon;
    public final android.widget.TextView updatedText;
    public final ImageView userAvatar;
    public final android.widget.TextView userRoleText;
    public final Button voteButton;
    private Comment comment;
    /**
     * Begins with every bit set; the constructor's invalidateAll() replaces it with 0x2 before any
     * pass runs.
     */
    private long dirtyFlags = -1;

    public CommentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 17 slots, 0 to 16: slots 0 to 14 come from binding tags in the layout, and
        // 15 and 16 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.applicationIcon = (ImageView) bindings[2];
        this.applicationIcon.setTag(null);
        this.deleteButton = (ImageButton) bindings[10];
        this.deleteButton.setTag(null);
        this.editButton = (ImageButton) bindings[12];
        this.editButton.setTag(null);
        this.applicationContainer = (LinearLayout) bindings[9];
        this.applicationContainer.setTag(null);
        this.commentText = (TextView) bindings[14];
        this.commentText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[6];
        this.dateText.setTag(null);
        this.talkDateText = (android.widget.TextView) bindings[8];
        this.talkDateText.setTag(null);
        this.commentHeader = (LinearLayout) bindings[15];
        this.imageContainer = (FrameLayout) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText = (android.widget.TextView) bindings[4];
        this.userNameText.setTag(null);
        this.replyButton = (ImageButton) bindings[11];
        this.replyButton.setTag(null);
        this.talkIcon = (ImageView) bindings[3];
        this.talkIcon.setTag(null);
        this.updatedText = (android.widget.TextView) bindings[7];
        this.updatedText.setTag(null);
        this.userAvatar = (ImageView) bindings[1];
        this.userAvatar.setTag(null);
        this.userRoleText = (android.widget.TextView) bindings[5];
        this.userRoleText.setTag(null);
        this.voteButton = (Button) bindings[13];
        this.voteButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only a view whose tag equals the layout tag string; any other tag, null included,
     * throws a RuntimeException.
     */
    public static CommentItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentItemBinding(bindingComponent, view);
    }

    /**
     * Binds the given comment.
     *
     * @param comment The comment
     */
    public void setComment(Comment comment) {
        // A null comment is allowed; the next pass then shows a visible but disabled vote button
        // reading "0" and hides the edit and reply buttons.
        this.comment = comment;
        synchronized (this) {
            // Set under the lock shared with executeBindings(), so a change made during a pass is not lost.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 2 and schedules a pass; the views themselves change only when
        // executeBindings() runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean hasAppEntry = false;
        TalkEntry talkEntry = null;
        boolean hasTalkEntry = false;
        Integer upVotes = null;
        boolean canBeUpdated = false;
        boolean canVote = false;
        boolean showApp = false;
        boolean hideContent = false;
        boolean upVotesNull = false;
        boolean showContent = false;
        boolean hideApp = false;
        Comment comment = this.comment;
        String applicationEntryImage = null;
        boolean maker = false;
        Date date = null;
        ApplicationEntry applicationEntry = null;
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so any bit set after this point waits
        // for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll() sets 0x2, so the edit and reply icons and the debug-only delete
        // button at the end are refreshed only on such a pass.
        if ((dirtyFlags & 0x2L) != 0) {
            if ((dirtyFlags & 0x2L) != 0) {
                if (Application.getPreferences().isDarkTheme()) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }

            if (Application.getPreferences().isDarkTheme()) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }
        ApplicationRelationship applicationRelationship;
        String userImage;
        boolean showButtons;
        Drawable voteButtonDrawableLeft;
        boolean showTalk;
        // A new comment (0x1) or a full refresh (0x2) rereads every comment field; with no
        // comment, showApp, showTalk and hideButtons stay false.
        if ((dirtyFlags & 0x3L) != 0) {
            HuntUser user;
            VoteType voteType;
            boolean hideButtons;

            if (comment != null) {
                talkEntry = comment.getTalkEntry();
                upVotes = comment.getUpVotes();
                canVote = comment.canVote();
                hideButtons = comment.getHideButtons();
                showTalk = comment.getShowTalk();
                showApp = comment.getShowApp();
                user = comment.getUser();
                voteType = comment.getVoteType();
                date = comment.getDate();
                applicationEntry = comment.getApplicationEntry();
            } else {
                user = null;
                showApp = false;
                hideButtons = false;
                showTalk = false;
                voteType = null;
            }

            // The bits set below record branch results for later steps: 0x200 for showTalk, 0x800
            // for showApp, 0x100000 for a non-null upVotes, and 0x8000 and 0x80000 for visible
            // buttons.
            if ((dirtyFlags & 0x3L) != 0) {
                if (showTalk) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showApp) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                }
            }

            upVotesNull = upVotes == null;
            showButtons = !hideButtons;
            hideApp = !showApp;
            // A null vote type counts as not up-voted, so it gets the plain thumb icon.
            boolean notUpVoted = voteType != VoteType.UP;

            if ((dirtyFlags & 0x3L) != 0) {
                if (upVotesNull) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showButtons) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notUpVoted) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // With no user there is no avatar URL and no relationship, and maker stays false, so
            // userNameText is hidden.
            if (user != null) {
                userImage = user.getImageUrl();
                applicationRelationship = user.getApplicationRelationship();
                maker = user.isMaker();
            } else {
                applicationRelationship = null;
                userImage = null;
            }
            if (applicationEntry != null) {
                applicationEntryImage = applicationEntry.getImageUrl();
            }
            // An up-voted comment always gets the primary thumb icon; otherwise the theme picks
            // the inverse or the normal icon, read again on every setComment().
            voteButtonDrawableLeft = notUpVoted
                    ? Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.voteButton, R.drawable.ic_thumb_up_terciary_inverse_14dp)
                    : getDrawableFromResource(this.voteButton, R.drawable.ic_thumb_up_terciary_14dp) : getDrawableFromResource(this.voteButton, R.drawable.ic_thumb_up_primary_14dp);
        } else {
            applicationEntry = null;
            showTalk = false;
            applicationRelationship = null;
            canVote = false;
            showButtons = false;
            upVotes = null;
            talkEntry = null;
            voteButtonDrawableLeft = null;
            userImage = null;
        }

        // Checked only when showApp is set; otherwise hasAppEntry stays false, which showAppIcon
        // would ignore anyway.
        if ((dirtyFlags & 0x800L) != 0) {
            hasAppEntry = (applicationEntry != null);
        }

        if ((dirtyFlags & 0x200L) != 0) {
            hasTalkEntry = (talkEntry != null);
        }

        // The comment is asked canBeUpdated() only when the buttons are shown (bit 0x8000), and a
        // null comment gives false.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (comment != null) {
                canBeUpdated = comment.canBeUpdated();
            }
        }

        // showContent is showApp OR showTalk: for example, showTalk true and showApp false gives
        // showContent true and hideContent false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (showApp) {
                showContent = true;
            } else {
                showContent = showTalk;
            }
            hideContent = !showContent;
        }

        boolean canReply = false;
        // The comment is asked canReply() only when the buttons are shown; otherwise the value
        // stays false.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (comment != null) {
                canReply = comment.canReply();
            }
        }

        int upVoteCount = 0;
        // Unboxing happens only for a non-null count, and a null count takes 0 below.
        if ((dirtyFlags & 0x100000L) != 0) {
            upVoteCount = safeUnbox(upVotes);
        }

        boolean showTalkIcon;
        boolean showAppIcon;
        boolean showEditButton;
        String upVote;
        String upVoteC;
        if ((dirtyFlags & 0x3L) != 0) {
            if (showTalk) {
                showTalkIcon = hasTalkEntry;
            } else {
                showTalkIcon = false;
            }
            if (showApp) {
                showAppIcon = hasAppEntry;
            } else {
                showAppIcon = false;
            }
            if (showButtons) {
                showEditButton = canBeUpdated;
            } else {
                showEditButton = false;
            }
            // Hidden buttons force canReply to false whatever the comment returned, so the reply
            // button stays gone.
            if (!showButtons) {
                canReply = false;
            }
            if (upVotesNull) {
                upVoteCount = 0;
            }

            // For 5 up-votes the button text is "5", and the content description is the formatted
            // upvote string with 5.
            upVote = Integer.toString(upVoteCount);
            upVoteC = this.voteButton.getResources().getString(R.string.upvote_comment_d_upvotes, upVoteCount);
        } else {
            upVoteC = null;
            canReply = false;
            showEditButton = false;
            upVote = null;
            showAppIcon = false;
            showTalkIcon = false;
        }

        // Trace with a null comment: applicationContainer, dateText, userAvatar and userRoleText
        // are visible, while the app icon, talk icon, edit and reply buttons are gone.
        if ((dirtyFlags & 0x3L) != 0) {

            TalkAppViews.loadAppIcon(this.applicationIcon, applicationEntryImage);
            TalkAppViews.setVisibleOrGone(this.applicationIcon, showAppIcon);
            TalkAppViews.setVisibleOrGone(this.editButton, showEditButton);
            // The container is visible exactly when showApp is false.
            TalkAppViews.setVisibleOrGone(this.applicationContainer, hideApp);
            TalkAppViews.setCommentText(this.commentText, comment);
            TalkAppViews.setDateText(this.dateText, date);
            // Both date views get the same date: dateText, userAvatar and userRoleText show when
            // neither app nor talk is shown, while talkDateText and updatedText show otherwise.
            TalkAppViews.setVisibleOrGone(this.dateText, hideContent);
            TalkAppViews.setDateText(this.talkDateText, date);
            TalkAppViews.setVisibleOrGone(this.talkDateText, showContent);
            TalkAppViews.setAppStatusText(this.userNameText, applicationRelationship);
            TalkAppViews.setVisibleOrGone(this.userNameText, maker);
            TalkAppViews.setVisibleOrGone(this.replyButton, canReply);
            TalkAppViews.loadTalkImage(this.talkIcon, talkEntry);
            TalkAppViews.setVisibleOrGone(this.talkIcon, showTalkIcon);
            TalkAppViews.setCommentAuthorText(this.updatedText, comment);
            TalkAppViews.setVisibleOrGone(this.updatedText, showContent);
            TalkAppViews.setVisibleOrGone(this.userAvatar, hideContent);
            // The account-circle drawable is handed to the loader together with the user's image
            // URL, which is null when there is no user.
            TalkAppViews.loadImageOrDrawable(this.userAvatar, userImage, getDrawableFromResource(userAvatar, R.drawable.ic_account_circle_40dp));

            TalkAppViews.setCommentAuthorText(this.userRoleText, comment);
            TalkAppViews.setVisibleOrGone(this.userRoleText, hideContent);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.voteButton, voteButtonDrawableLeft);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.voteButton, voteButtonDrawableLeft);
            // Enabled follows canVote, while visibility follows showButtons, so a row can show a
            // vote button that cannot be pressed.
            this.voteButton.setEnabled(canVote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.voteButton, upVote);
            TalkAppViews.setVisibleOrGone(this.voteButton, showButtons);
            // setContentDescription arrived in API level 4, so older builds skip it.
            if (getBuildSdkInt() >= 4) {
                this.voteButton.setContentDescription(upVoteC);
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The delete button is visible only when Application.isDebug() returns true.
            TalkAppViews.setVisibleOrGone(deleteButton, Application.isDebug());
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(editButton, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.editButton, R.drawable.ic_edit_terciary_inverse_14dp) : getDrawableFromResource(this.editButton, R.drawable.ic_edit_terciary_14dp));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(replyButton,
                    Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.replyButton, R.drawable.ic_reply_terciary_inverse_14dp) : getDrawableFromResource(this.replyButton, R.drawable.ic_reply_terciary_14dp));

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites any pending 0x1; nothing is lost, because 0x2 also passes the 0x3 mask and
     * rebinds the comment.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.comment :
                setComment((Comment) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
