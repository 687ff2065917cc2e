package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.callback.ApplicationBinder;

import java.util.List;

/**
 * Forwards a user, a presenter and an entry list to the included profile binding. Each setter owns
 * one dirty bit (presenter 0x2, user 0x4, entries 0x8), and markDirty owns 0x10.
 */
public class UserFragmentBinding extends android.a.j {
    private static final android.a.j.b_2 sIncludes = new android.a.j.b_2(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        // the user profile layout is included at index 1 of the root
        sIncludes.a(0, new String[]{"user_profile"}, new int[]{1}, new int[]{R.layout.user_profile});
        sViewsWithIds = null;
    }

    public final UserProfileBinding userProfile;
    private final FrameLayout mboundView0;
    private HuntUser mUser;
    private ApplicationBinder mPresenter;
    private List<ApplicationEntry> mEntries;
    private long mDirtyFlags = -1L;

    public UserFragmentBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userProfile = (UserProfileBinding) bindings[1];
        b(this.userProfile);
        a(root);
        markDirty();
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (UserFragmentBinding) android.a.e.a(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }

    public static UserFragmentBinding bind(View view, android.a.d bindingComponent) {
        // A view without the expected tag, including a null tag, is rejected with a
        // RuntimeException instead of being bound.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFragmentBinding(bindingComponent, view);
    }

    public void setUser(HuntUser user) {
        // The field is written before the bit is set. If c() has already cleared the flags, this
        // bit survives for the next pass.
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        a(14);
        super.f();
    }

    public void setPresenter(ApplicationBinder presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        a(5);
        super.f();
    }

    public void setEntries(List<ApplicationEntry> entries) {
        this.mEntries = entries;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        a(6);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ApplicationBinder presenter = mPresenter;
        final HuntUser user = mUser;
        final List<ApplicationEntry> entries = mEntries;
        // Each mask is the setter's bit plus 0x10, e.g. 0x12 = presenter 0x2 | refresh 0x10. A
        // full refresh therefore pushes all three values, nulls included.
        if ((dirtyFlags & 0x12L) != 0) {
            this.userProfile.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.userProfile.setApplications(entries);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.userProfile.setUser(user);
        }
        a(userProfile);
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included profile binding counts as pending here too.
        return userProfile.d();
    }

    /**
     * Assigns instead of ORing, which drops pending setter bits. That is harmless because 0x10 is
     * in every mask in c().
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        this.userProfile.requestUpdate();
        f();
    }

}
