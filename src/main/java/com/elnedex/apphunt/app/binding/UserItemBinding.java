/*
 * Binds one row of the item_user layout to a HuntUser, filling the avatar, the name, the tagline
 * and the application relationship label. setUser marks bit 0x1 and invalidateAll marks 0x2, and
 * either bit makes executeBindings reload every field. The anonymous flag decides the name: a true
 * or missing flag shows the anonymous string resource, and only a false flag leads to
 * user.getName(). The relationship value goes to TalkAppViews.setAppStatusText, and its presence
 * is passed to setVisibleOrGone for the same view. cardView, clickableContainer and
 * flaggedTimesText are located by id and exposed for callers, and nothing here writes them.
 */
package com.elnedex.apphunt.app.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.common.AdminEnums.ApplicationRelationship;

public class UserItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // These three views fill slots 5 to 7 by id. Slots 0 to 4 come from binding tags, which
        // the constructor clears.
        viewsWithIds.put(R.id.card_view, 5);
        viewsWithIds.put(R.id.clickable_container, 6);
        viewsWithIds.put(R.id.user_flagged_times, 7);
    }

    public final CardView cardView;
    public final RelativeLayout clickableContainer;
    public final TextView applicationRelationshipText;
    public final ImageView avatarImage;
    public final TextView flaggedTimesText;
    public final TextView nameText;
    public final TextView taglineText;
    private final FrameLayout rootLayout;

    private HuntUser user;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public UserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 8 covers indexes 0 to 7, all of which are read below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.cardView = (CardView) bindings[5];
        this.clickableContainer = (RelativeLayout) bindings[6];
        this.applicationRelationshipText = (TextView) bindings[2];
        this.applicationRelationshipText.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.flaggedTimesText = (TextView) bindings[7];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taglineText = (TextView) bindings[4];
        this.taglineText.setTag(null);
        setRootTag(root);
        // This queues the first pass with 0x2, so the row is bound once even before setUser is
        // called.
        invalidateAll();
    }

    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating a UserItemBinding for R.layout.item_user.
        return (UserItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_user, root, attachToRoot, bindingComponent);
    }
    public static UserItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or null tag throws, and the message includes the tag that was found.
        if (!"layout/item_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserItemBinding(bindingComponent, view);
    }
    public void setUser(HuntUser user) {
        this.user = user;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll is kept.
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

        // showAnonymous starts false, but every pass with 0x1 or 0x2 set assigns it from the
        // anonymous flag before it is used.
        boolean showAnonymous = false;
        java.lang.String userName = null;
        java.lang.String userTagLine = null;
        boolean anonymousValue = false;
        java.lang.String userImageUrl = null;
        ApplicationRelationship applicationRelationship = null;
        HuntUser user = this.user;
        java.lang.Boolean anonymous = null;
        boolean anonymousNull = false;
        boolean hasApplicationRelationship = false;

        // 0x1 comes from setUser and 0x2 from invalidateAll. Inside, 0x4 and 0x8 mark anonymous as
        // present or null, and 0x10 and 0x20 mark the real name or the anonymous label.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user all four reads stay null, so the row shows the anonymous label, no
            // relationship, and a null tagline and image URL.
            if (user != null) {
                // read user.tagLine
                userTagLine = user.getTagLine();
                // read user.imageUrl
                userImageUrl = user.getImageUrl();
                // read user.applicationRelationship
                applicationRelationship = user.getApplicationRelationship();
                // read user.anonymous
                anonymous = user.getAnonymous();
            }


            // A null relationship is still passed to setAppStatusText; this flag only sets the
            // visibility.
            hasApplicationRelationship = applicationRelationship != null;
            anonymousNull = anonymous == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (anonymousNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }


        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only with 0x4 set, meaning anonymous is non-null, so safeUnbox never
            // receives null here.
            anonymousValue = safeUnbox(anonymous);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing anonymous flag is shown as anonymous
            if (anonymousNull) {
                showAnonymous = true;
            }
            else {
                // For example, anonymous false gives showAnonymous false, which sets 0x10 below,
                // and the real name is read. anonymous true sets 0x20, and getName is never
                // called.
                showAnonymous = anonymousValue;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showAnonymous) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // The real name is read only after 0x10 is set, that is, when the user is known not to be
        // anonymous.
        if ((dirtyFlags & 0x10L) != 0) {
            if (user != null) {
                // read user.name
                userName = user.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The resource string replaces the name only for an anonymous user; otherwise userName
            // keeps the value read above, or null if the user was null.
            if (showAnonymous) {
                userName = nameText.getResources().getString(R.string.anonymous);
            }
        }
        else {
            // With neither bit set the name is cleared, but the setText below is skipped as well,
            // so the view keeps its text.
            userName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every one of the five views is written together under the same 0x3 mask, so a single
            // setUser refreshes the whole row.
            com.elnedex.apphunt.app.ui.TalkAppViews.setAppStatusText(this.applicationRelationshipText, applicationRelationship);
            com.elnedex.apphunt.app.ui.TalkAppViews.setVisibleOrGone(this.applicationRelationshipText, java.lang.Boolean.valueOf(hasApplicationRelationship));
            com.elnedex.apphunt.app.ui.TalkAppViews.loadAccountImage(this.avatarImage, userImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taglineText, userTagLine);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, because of the constructor's
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x2, which executeBindings() treats as a full reload through the 0x3 mask.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * This returns the last value given to setUser, whether or not it has been bound yet.
     */
    public HuntUser getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // A wrong value type fails the cast; other ids return false so the caller can look
            // elsewhere.
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered in the super call, so this never requests a rebind.
        return false;
    }
}
