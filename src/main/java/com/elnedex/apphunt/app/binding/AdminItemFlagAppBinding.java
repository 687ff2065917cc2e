/*
 * Binds one FlagAppEntry into a list item for a flagged app. The item shows the entry's reason and
 * date, the icon and title of the flagged application, and the image and name of the user who
 * flagged it. setFlagAppEntry sets bit 0x1 and invalidateAll sets 0x2 of mDirtyFlags, and each
 * requests a rebind. executeBindings clears the flags under the object lock, then walks from the
 * entry to its application and its flagging user. Any null step leaves the values below it null,
 * and a null user name is replaced by the anonymous string resource.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

public class AdminItemFlagAppBinding extends android.databinding.ViewDataBinding {

    public final RelativeLayout appCard;
    public final ImageView appImage;
    public final TextView appTitle;
    public final TextView date;
    public final TextView reason;
    private final FrameLayout rootLayout;
    public final TextView userName;
    public final RelativeLayout userLayout;
    public final ImageView userImage;

    /**
     * Read only by executeBindings; changing it through setFlagAppEntry is what marks the item
     * dirty.
     */
    private FlagAppEntry mFlagAppEntry;

    /**
     * Holds -1 only until the constructor's invalidateAll() sets 0x2, so the first bind fills
     * every view even without an entry.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The app card and the user layout have ids but no binding expression and sit at slots 7 and
     * 8; the root and the six bound views take slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app, 7);
        sViewsWithIds.put(R.id.user, 8);
    }

    public AdminItemFlagAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Nine slots, matching indexes 0 to 8 used below; only the root and the bound views get
        // their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.appCard = (RelativeLayout) bindings[7];
        this.appImage = (ImageView) bindings[1];
        this.appImage.setTag(null);
        this.appTitle = (TextView) bindings[2];
        this.appTitle.setTag(null);
        this.date = (TextView) bindings[5];
        this.date.setTag(null);
        this.reason = (TextView) bindings[6];
        this.reason.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userImage = (ImageView) bindings[3];
        this.userImage.setTag(null);
        this.userLayout = (RelativeLayout) bindings[8];
        this.userName = (TextView) bindings[4];
        this.userName.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static AdminItemFlagAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        // Delegates with the component from android.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AdminItemFlagAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {

        return (AdminItemFlagAppBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_item_flag_app, root, attachToRoot, bindingComponent);
    }

    public static AdminItemFlagAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A null or different tag throws a RuntimeException that names the tag it found.
        if (!"layout/admin_item_flag_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AdminItemFlagAppBinding(bindingComponent, view);
    }

    /**
     * A null entry is accepted: the next bind sets a null reason, date, icon URL and title, and
     * shows the anonymous string with the placeholder user image.
     */
    public void setFlagAppEntry(FlagAppEntry flagAppEntry) {

        mFlagAppEntry = flagAppEntry;

        // OR rather than assignment, so a full refresh (0x2) that is already pending is kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        // notify that the bound flag entry changed
        notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // bind leaves 0x1 set again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String userUserName = null;
        java.lang.String userImageUrl = null;
        java.lang.String flagAppEntryReason = null;
        Date flagAppEntryDate = null;
        boolean anonymousUserUserNameNull = false;
        java.lang.String applicationEntryImageUrl = null;
        java.lang.String applicationEntryTitle = null;
        FlagAppEntry flagAppEntry = mFlagAppEntry;

        // The nested model objects are locals, read only when 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {

            ApplicationEntry flagAppEntryApplicationEntry = null;
            HuntUser flagAppEntryUserFlagging = null;

            if (flagAppEntry != null) {
                flagAppEntryDate = flagAppEntry.getDate();
                flagAppEntryReason = flagAppEntry.getReason();
                flagAppEntryUserFlagging = flagAppEntry.getUserFlagging();
                flagAppEntryApplicationEntry = flagAppEntry.getApplicationEntry();
            }

            // Checked separately from the entry, because an entry may come without a flagging
            // user; that user's image URL and name then stay null.
            if((flagAppEntryUserFlagging) != null) {
                userImageUrl = flagAppEntryUserFlagging.getImageUrl();
                userUserName = flagAppEntryUserFlagging.getName();
            }

            // Likewise, a missing application leaves the icon URL and title null while the user
            // part is still filled.
            if((flagAppEntryApplicationEntry) != null) {
                applicationEntryImageUrl = flagAppEntryApplicationEntry.getImageUrl();
                applicationEntryTitle = flagAppEntryApplicationEntry.getTitle();
            }


            // read flagAppEntry.userFlagging.name == null
            anonymousUserUserNameNull = (userUserName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(anonymousUserUserNameNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: an entry whose flagging user is null, or has a null name, shows the anonymous
        // string as the user name. An empty name is not null and is shown as it is.
        if ((dirtyFlags & 0x3L) != 0) {

                // read flagAppEntry.userFlagging.name == null ? userName.getResources().getString(R.string.anonymous) : flagAppEntry.userFlagging.name
                if (anonymousUserUserNameNull) {
                    userUserName = this.userName.getResources().getString(R.string.anonymous);
                }
        } else {
            userUserName = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The reason is set on the view directly and the app title and user name through
            // TextViewBindingAdapter; the date may be null and is passed to setDateText as it is.
            this.reason.setText(flagAppEntryReason);
            TalkAppViews.setDateText(this.date, flagAppEntryDate);
            TalkAppViews.loadAppIcon(this.appImage, applicationEntryImageUrl);
            // The placeholder drawable is resolved on every bind and passed along with the user
            // image URL, which may be null.
            TalkAppViews.loadImageOrDrawable(this.userImage, userImageUrl, getDrawableFromResource(this.userImage, R.drawable.placeholder_user));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appTitle, applicationEntryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userUserName);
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
            // Assignment rather than OR: a full refresh makes a pending 0x1 redundant.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    public FlagAppEntry getFlagAppEntry() {

        return mFlagAppEntry;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.flagAppEntry is accepted; other ids return false and change nothing, and a value
        // of the wrong type fails at the cast.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.flagAppEntry :
                setFlagAppEntry((FlagAppEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
