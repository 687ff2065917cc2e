/*
 * Binds a UserPreferences object to the drawer header views. setAppInfo stores it and sets bit
 * 0x1. executeBindings then reads the disconnected flag, name, image URL and tagline, sets the
 * visibility of the sign-in button and login text opposite to the name and tagline views, loads
 * the avatar, and writes DeviceInfo's version name only when invalidateAll's bit is set. The
 * static inflate and bind methods check the layout tag before constructing the binding.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.ui.TalkAppViews;

/**
 * Drawer header that shows either sign-in controls or the signed-in user's avatar, name and
 * tagline, plus the app version. Dirty bits: setAppInfo 0x1, invalidateAll 0x2.
 */
public class HeaderDrawerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the bottom container is found by ID, in slot 7. Slots 0 to 6 come from binding tags
        // in the layout.
        sViewsWithIds.put(R.id.bottom_container, 7);
    }

    public final LinearLayout bottomContainer;
    public final SignInButton signInButton;
    public final FrameLayout signedInView;
    public final TextView loginView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView emailView;
    private final TextView infoView;
    private UserPreferences mAppInfo;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public HeaderDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // localFieldCount 0 means no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // Eight slots: seven tagged views plus the one mapped by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottomContainer = (LinearLayout) bindings[7];
        this.signInButton = (SignInButton) bindings[3];
        this.signInButton.setTag(null);
        // Slot 0 is the root view, exposed as signedInView.
        this.signedInView = (FrameLayout) bindings[0];
        this.signedInView.setTag(null);
        this.loginView = (TextView) bindings[5];
        this.loginView.setTag(null);
        this.infoView = (TextView) bindings[6];
        this.infoView.setTag(null);
        this.avatarView = (ImageView) bindings[4];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.emailView = (TextView) bindings[2];
        this.emailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HeaderDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HeaderDrawerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the view. bind then checks its tag.
        return bind(inflater.inflate(R.layout.header_drawer, null, false), bindingComponent);
    }

    public static HeaderDrawerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from header_drawer, or one with a null tag, fails this check and
        // throws.
        if (!"layout/header_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderDrawerBinding(bindingComponent, view);
    }

    public void setAppInfo(UserPreferences appInfo) {
        this.mAppInfo = appInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 14 is also the one UserFragmentBinding.setUser notifies.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String appInfoTagline = null;
        final String appInfoName;
        final boolean appInfoDisconnected;
        final String appInfoImageUrl;
        final boolean bindedVisible;
        UserPreferences appInfo = mAppInfo;
        // Mask 3 is setAppInfo's 0x1 plus invalidateAll's 0x2, so either one refreshes the user
        // views.
        if ((dirtyFlags & 3) != 0) {
            if (appInfo != null) {
                appInfoDisconnected = appInfo.isDisconnected();
                appInfoName = appInfo.getName();
                appInfoImageUrl = appInfo.getImageUrl();
                appInfoTagline = appInfo.getTagline();
            } else {
                // With no appInfo, disconnected is false. The sign-in controls then get false, and
                // the name and tagline views get true with null text.
                appInfoImageUrl = null;
                appInfoName = null;
                appInfoDisconnected = false;
            }
            bindedVisible = !appInfoDisconnected;
        } else {
            appInfoImageUrl = null;
            appInfoName = null;
            appInfoDisconnected = false;
            appInfoTagline = null;
            bindedVisible = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // sign-in controls show while disconnected, the user's data while connected
            TalkAppViews.setVisibleOrGone(this.signInButton, appInfoDisconnected);
            TalkAppViews.setVisibleOrGone(this.loginView, appInfoDisconnected);
            // The ic_logo drawable is passed along with the image URL, which is null when appInfo
            // is null.
            TalkAppViews.loadImageOrDrawable(this.avatarView, appInfoImageUrl, getDrawableFromResource(avatarView, R.drawable.ic_logo));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, appInfoName);
            TalkAppViews.setVisibleOrGone(this.nameView, bindedVisible);
            // The tagline, not an email address, is what goes into emailView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, appInfoTagline);
            TalkAppViews.setVisibleOrGone(this.emailView, bindedVisible);
        }
        // Only bit 0x2 rewrites the version. Flags 0x1 from setAppInfo give 0x1 & 2 = 0, so a
        // setAppInfo call alone leaves the version text as it was.
        if ((dirtyFlags & 2) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, DeviceInfo.getVersionName());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings, so only this binding's own flags count.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, yet the user views still refresh because mask 3
            // includes 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.appInfo :
                // A non-UserPreferences value makes this cast throw ClassCastException.
                setAppInfo((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never cause a rebind.
        return false;
    }
}
