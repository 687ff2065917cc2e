/*
 * Binds a user's hunter score to four TextViews in a linear layout. Each of the installs count and
 * the comments, shared-talks and shared-apps upvotes is formatted into its own string resource,
 * and each view's leading icon is picked by the app's dark-theme preference. setUser stores the
 * user, sets dirty bit 0x1 and requests a rebind; executeBindings then takes and clears the dirty
 * flags under the object lock and writes the views. Text is rewritten when either the user bit or
 * the full-invalidate bit is set, while icons are set only on a full invalidate, which the
 * constructor triggers once. The user field and mDirtyFlags are the state shared between setUser
 * and the binding pass.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.common.model.HunterScore;

public class DialogUserHunterScoreBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no views picked by id, so mapBindings finds the root and the four
     * TextViews only through the tags the layout gives them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =  null;

    private static final SparseIntArray sViewsWithIds =  null;

    public final TextView commentsUpvotes;
    public final TextView installsCount;


    private final LinearLayout root;

    private HuntUser user;

    public final TextView sharedAppsUpvotes;

    public final TextView sharedTalksUpvotes;

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x2. Bit
     * 0x1 means the user changed and bit 0x2 means everything is invalidated. Higher bits are only
     * ever set on the local copy inside executeBindings().
     */
    private long mDirtyFlags = -1L;

    /**
     * The zero passed to super means there are no observable local fields, which is why
     * onFieldChange has nothing to handle. mapBindings fills 5 slots: 0 is the root and 1 to 4 are
     * the TextViews in layout order, which is not the field order here (commentsUpvotes is slot 3,
     * sharedTalksUpvotes slot 2). Each view's tag is cleared once it has been read. The closing
     * invalidateAll sets the full-invalidate bit so that the first pass sets both icons and text.
     */
    public DialogUserHunterScoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.sharedAppsUpvotes = (TextView) bindings[1];
        this.sharedAppsUpvotes.setTag(null);
        this.commentsUpvotes = (TextView) bindings[3];
        this.commentsUpvotes.setTag(null);
        this.installsCount = (TextView) bindings[4];
        this.installsCount.setTag(null);
        this.sharedTalksUpvotes = (TextView) bindings[2];
        this.sharedTalksUpvotes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the process-wide default DataBindingComponent.
     */
    public static DialogUserHunterScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogUserHunterScoreBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is detached and gets no
        // layout params from a parent; bind then checks its tag.
        return bind(inflater.inflate(R.layout.dialog_user_hunter_score, null, false), bindingComponent);
    }

    public static DialogUserHunterScoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string. Any other view, for example the root
        // of a different layout, ends in a RuntimeException that includes the tag it found.
        if ("layout/dialog_user_hunter_score_0".equals(view.getTag())) {
            return new DialogUserHunterScoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * The field is written before the flag is set under the lock. executeBindings() reads the flags under the
     * same lock and reads user afterwards, so a pass that sees bit 0x1 also sees the new user. A
     * null user is allowed and shows every count as 0.
     */
    public void setUser(HuntUser User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks, using the id passed here, that the user changed;
        // requestRebind then schedules the binding pass rather than running it immediately.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under one lock means a setUser that races with this
        // pass either sets its bit before the snapshot and is handled now, or sets it afterwards
        // and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userGetHunterScoreGetInstallsValue = 0;
        java.lang.Long userGetHunterScoreGetUpvotedComments = null;
        long userGetHunterScoreGetUpvotedAppsValue = 0;
        long userGetHunterScoreGetUpvotedCommentsValue = 0;
        // Copied into a local so that the whole pass reads a single user even if setUser replaces
        // the field meanwhile.
        HuntUser userVar = user;
        java.lang.Long userGetHunterScoreGetUpvotedTalks = null;
        java.lang.Integer userGetHunterScoreGetInstalls = null;
        long userGetHunterScoreGetUpvotedTalksValue = 0;
        java.lang.Long userGetHunterScoreGetUpvotedApps = null;
        boolean userGetHunterScoreGetUpvotedCommentsboolean;
        boolean userGetHunterScoreGetUpvotedTalksboolean;
        boolean userGetHunterScoreGetUpvotedAppsboolean;
        boolean userGetHunterScoreGetInstallsboolean;

        // Mask 0x3 matches a user change (0x1) or a full invalidate (0x2). For example, after
        // setUser on an already bound view, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // scores are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            HunterScore userGetHunterScore;
            // A null user, or a user whose hunter score is null, leaves all four boxed values
            // null; the display step later turns them into 0.
            if ((userVar) != (null)) {
                userGetHunterScore = userVar.getHunterScore();
            } else {
                userGetHunterScore = null;
            }

            if ((userGetHunterScore) != (null)) {
                userGetHunterScoreGetUpvotedComments = userGetHunterScore.getUpvotedComments();
                userGetHunterScoreGetUpvotedTalks = userGetHunterScore.getUpvotedTalks();
                userGetHunterScoreGetInstalls = userGetHunterScore.getInstalls();
                userGetHunterScoreGetUpvotedApps = userGetHunterScore.getUpvotedApps();
            }

            // Each boolean records whether that score is missing, which decides the present-value
            // or missing-value bit set below.
            userGetHunterScoreGetUpvotedCommentsboolean = userGetHunterScoreGetUpvotedComments == null;
            userGetHunterScoreGetUpvotedTalksboolean = userGetHunterScoreGetUpvotedTalks == null;
            userGetHunterScoreGetInstallsboolean = userGetHunterScoreGetInstalls == null;
            userGetHunterScoreGetUpvotedAppsboolean = userGetHunterScoreGetUpvotedApps == null;

            // mark which branch (missing or present value) each score takes
            if((dirtyFlags & 0x3L) != 0) {
                if(userGetHunterScoreGetUpvotedCommentsboolean) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(userGetHunterScoreGetUpvotedTalksboolean) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(userGetHunterScoreGetInstallsboolean) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(userGetHunterScoreGetUpvotedAppsboolean) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            // Nothing is recomputed here. The text step is guarded by the same 0x3 check, so these
            // placeholder values are never shown.
            userGetHunterScoreGetUpvotedCommentsboolean = false;
            userGetHunterScoreGetUpvotedTalksboolean = false;
            userGetHunterScoreGetUpvotedTalks = null;
            userGetHunterScoreGetInstalls = null;
            userGetHunterScoreGetUpvotedAppsboolean = false;
            userGetHunterScoreGetUpvotedComments = null;
            userGetHunterScoreGetInstallsboolean = false;
        }

        // On a full invalidate, records the current theme choice as extra bits in the local flags.
        // The drawable calls further down read the preference again themselves.
        if ((dirtyFlags & 0x2L) != 0 && (dirtyFlags & 0x2L) != 0) {
            if (Application.getPreferences().isDarkTheme()) {
                dirtyFlags = dirtyFlags | 0x8L | 0x200L | 0x800L | 0x2000L;
            } else {
                dirtyFlags = dirtyFlags | 0x4L | 0x100L | 0x400L | 0x1000L;
            }
        }

        // Unboxing happens only when the present-value bit was set. For example, installs of 12
        // sets 0x40 and the value becomes 12, while null installs sets 0x80 and the value stays 0.
        if ((dirtyFlags & 0x40L) != 0) {
            userGetHunterScoreGetInstallsValue = safeUnbox(userGetHunterScoreGetInstalls);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            userGetHunterScoreGetUpvotedAppsValue = safeUnbox(userGetHunterScoreGetUpvotedApps);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            userGetHunterScoreGetUpvotedCommentsValue = safeUnbox(userGetHunterScoreGetUpvotedComments);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            userGetHunterScoreGetUpvotedTalksValue = safeUnbox(userGetHunterScoreGetUpvotedTalks);
        }

        java.lang.String sharedTalksUpvotesText;
        java.lang.String commentsUpvotesText;
        java.lang.String installsCountText;
        java.lang.String sharedAppsUpvotesText;
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing score is shown as 0. For example, upvotedTalks null gives "0" and
            // upvotedComments 7 gives "7"; the int installs count is widened to long before
            // Long.toString.
            long installsNumber = userGetHunterScoreGetInstallsboolean ? 0L : userGetHunterScoreGetInstallsValue;
            long upvotedTalksNumber = userGetHunterScoreGetUpvotedTalksboolean ? 0L : userGetHunterScoreGetUpvotedTalksValue;
            long upvotedAppsNumber = userGetHunterScoreGetUpvotedAppsboolean ? 0L : userGetHunterScoreGetUpvotedAppsValue;
            java.lang.String upvotedCommentsString = Long.toString(userGetHunterScoreGetUpvotedCommentsboolean ? 0L : userGetHunterScoreGetUpvotedCommentsValue);
            java.lang.String installsString = Long.toString(installsNumber);
            java.lang.String upvotedTalksString = Long.toString(upvotedTalksNumber);
            java.lang.String upvotedAppsString = Long.toString(upvotedAppsNumber);
            // Each string resource is formatted with the count string as its only argument, and
            // each view is read from its own view's Resources.
            commentsUpvotesText = commentsUpvotes.getResources().getString(R.string.user_comments_upvotes, upvotedCommentsString);
            installsCountText = installsCount.getResources().getString(R.string.installs_shared_apps, installsString);
            sharedTalksUpvotesText = sharedTalksUpvotes.getResources().getString(R.string.user_shared_talks_upvotes, upvotedTalksString);
            sharedAppsUpvotesText = sharedAppsUpvotes.getResources().getString(R.string.user_shared_apps_upvotes, upvotedAppsString);
        } else {
            sharedAppsUpvotesText = null;
            installsCountText = null;
            commentsUpvotesText = null;
            sharedTalksUpvotesText = null;
        }

        // Icons are set only on a full invalidate, so a theme change after binding shows up only
        // once invalidateAll runs again. Left and start drawables are both set for each view.
        // Talks and apps share the upvoted icon, comments use the thumb-up icon and installs use
        // the install icon, each in an inverse variant for the dark theme.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.sharedAppsUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.sharedAppsUpvotes, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.sharedAppsUpvotes, R.drawable.ic_upvoted_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.sharedAppsUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.sharedAppsUpvotes, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.sharedAppsUpvotes, R.drawable.ic_upvoted_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.commentsUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsUpvotes, R.drawable.ic_thumb_up_terciary_inverse_18dp) : getDrawableFromResource(this.commentsUpvotes, R.drawable.ic_thumb_up_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.commentsUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsUpvotes, R.drawable.ic_thumb_up_terciary_inverse_18dp) : getDrawableFromResource(this.commentsUpvotes, R.drawable.ic_thumb_up_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.installsCount, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.installsCount, R.drawable.ic_app_install_terciary_inverse_18dp) : getDrawableFromResource(this.installsCount, R.drawable.ic_app_install_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.installsCount, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.installsCount, R.drawable.ic_app_install_terciary_inverse_18dp) : getDrawableFromResource(this.installsCount, R.drawable.ic_app_install_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.sharedTalksUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.sharedTalksUpvotes, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.sharedTalksUpvotes, R.drawable.ic_upvoted_terciary_18dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.sharedTalksUpvotes, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.sharedTalksUpvotes, R.drawable.ic_upvoted_terciary_inverse_18dp) : getDrawableFromResource(this.sharedTalksUpvotes, R.drawable.ic_upvoted_terciary_18dp));
        }
        // Runs on a user change or a full invalidate; with a null user all four views show a count
        // of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sharedAppsUpvotes, sharedAppsUpvotesText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsUpvotes, commentsUpvotesText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.installsCount, installsCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sharedTalksUpvotes, sharedTalksUpvotesText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Assigning 0x2 instead of OR-ing loses nothing: the 0x3 mask in executeBindings also matches
     * 0x2, so a pending user change is covered by the full pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
