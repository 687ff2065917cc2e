/*
 * Binds one HuntUser onto the flagged-user admin screen. setHuntUser stores the user and sets bit
 * 0x1 of mDirtyFlags, invalidateAll sets 0x2, and both then request a rebind. executeBindings
 * takes and clears the flags under the object lock and reads the user's fields once. It derives
 * two display values: the flagged count as a string, shown as "0" when the count is null, and the
 * name, replaced by the anonymous string resource when the anonymous flag is true or null. Bits
 * 0x4 and above are only ever set on a local copy inside executeBindings, where they choose which
 * values get unboxed or read.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class AdminFlaggedUserBinding extends android.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final TextView flaggedCount;
    public final ImageView image;
    public final TextView name;
    public final RelativeLayout rootLayout;
    public final TextView tagLine;
    public final RelativeLayout headerContainer;
    public final Toolbar toolbar;

    private HuntUser mHuntUser;

    /**
     * Starts at -1, but the constructor's invalidateAll() replaces it with 0x2, so the first
     * executeBindings() fills every bound view even if setHuntUser is never called.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, placed at slots 5 to 7 of the array built
     * by mapBindings. The root and the four bound views take slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_container, 7);
    }

    public AdminFlaggedUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.appBar = (AppBarLayout) bindings[5];
        this.flaggedCount = (TextView) bindings[2];
        // Tags are cleared only on the root and the four bound views once they are captured; the
        // app bar, toolbar and header container are not touched.
        this.flaggedCount.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (RelativeLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.tagLine = (TextView) bindings[4];
        this.tagLine.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static AdminFlaggedUserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A missing tag also fails, since equals(null) is false, and the message then ends in
        // "null".
        if (!"layout/admin_activity_flagged_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AdminFlaggedUserBinding(bindingComponent, view);
    }

    /**
     * A null user is accepted. The next executeBindings() then shows the anonymous string as the name, "0" as
     * the count, and null as the tag line.
     */
    public void setHuntUser(HuntUser huntUser) {

        mHuntUser = huntUser;

        // OR rather than assignment, so a full refresh (0x2) that is already pending is kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // notify that the bound user changed
        notifyPropertyChanged(14);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs while the
        // views are being written sets 0x1 again, and hasPendingBindings() then reports it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String huntUserTagLine = null;
        boolean anonymousUnboxed = false;
        java.lang.String huntUserImageUrl = null;
        HuntUser huntUser = mHuntUser;
        java.lang.Integer flaggedHuntUserFlagged = null;
        java.lang.Boolean flaggedHuntUserAnonymous = null;
        int flaggedCountCast42Unboxed = 0;
        boolean anonymousHuntUserAnonymousNull = false;
        boolean flaggedHuntUserFlaggedNull = false;
        java.lang.String flaggedCountJavaLangString = null;
        java.lang.String huntUserName = null;

        // No view is written unless bit 0x1 or 0x2 was pending. With a null user all four getters
        // are skipped and their locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (huntUser != null) {
                // read huntUser.tagLine
                huntUserTagLine = huntUser.getTagLine();

                huntUserImageUrl = huntUser.getImageUrl();
                // read huntUser.flagged
                flaggedHuntUserFlagged = huntUser.getFlagged();
                // read huntUser.anonymous
                flaggedHuntUserAnonymous = huntUser.getAnonymous();
            }


            // read huntUser.flagged == null
            flaggedHuntUserFlaggedNull = (flaggedHuntUserFlagged) == (null);
            // read huntUser.anonymous == null
            anonymousHuntUserAnonymousNull = (flaggedHuntUserAnonymous) == (null);
            // These are local-only bits: 0x10 marks a non-null flagged count that is to be unboxed
            // and 0x20 a null one; 0x4 and 0x8 do the same for the anonymous flag below.
            if((dirtyFlags & 0x3L) != 0) {
                if(flaggedHuntUserFlaggedNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(anonymousHuntUserAnonymousNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // The anonymous value is only passed to safeUnbox when it is non-null.
        if ((dirtyFlags & 0x4L) != 0) {

                // read huntUser.anonymous
                anonymousUnboxed = safeUnbox(
                    flaggedHuntUserAnonymous);
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read huntUser.flagged
                flaggedCountCast42Unboxed = safeUnbox(
                    flaggedHuntUserFlagged);
        }

        // Example: flagged 3 and anonymous false set 0x10, then 0x4, then 0x40, which gives the
        // count "3" and the user's own name. A null user leaves both values null, so the count is
        // "0" and the name is the anonymous string.
        if ((dirtyFlags & 0x3L) != 0) {

                // a missing anonymous flag is shown as anonymous
                if (anonymousHuntUserAnonymousNull) {
                    anonymousUnboxed = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x40 (not anonymous) is the only case in which getName() is called; with 0x80
                // the name comes from the resource lookup below.
                if(anonymousUnboxed) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

                // read huntUser.flagged == null ? 0 : huntUser.flagged
                flaggedCountJavaLangString = java.lang.Integer.toString((flaggedHuntUserFlaggedNull) ? (0) : (flaggedCountCast42Unboxed));
        } else {
            // These else branches only reset locals; no view is written when 0x3 is clear.
            anonymousUnboxed = false;
        }

        if ((dirtyFlags & 0x40L) != 0 && huntUser != null) {

                // read huntUser.name
                huntUserName = huntUser.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read anonymous ? name.getResources().getString(R.string.anonymous) : huntUser.name
                if (anonymousUnboxed) {
                    // The anonymous text is looked up through the name view's resources on every
                    // bind.
                    huntUserName = this.name.getResources().getString(R.string.anonymous);
                }
        } else {
            huntUserName = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.flaggedCount, flaggedCountJavaLangString);
            TalkAppViews.loadAccountImage(this.image, huntUserImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, huntUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagLine, huntUserTagLine);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {

        synchronized(this) {
            // Assignment rather than OR: a pending 0x1 adds nothing, since both bits make
            // executeBindings() rewrite every bound view.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    public HuntUser getHuntUser() {

        return mHuntUser;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.huntUser is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type makes the cast throw ClassCastException.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.huntUser :
                setHuntUser((HuntUser) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
