/*
 * Binds one HuntUser into the admin form for emailing a user. The avatar, name and tag line are
 * filled from the user, while the subject and body fields, the editor button container and the
 * send button are only exposed for the caller to wire up. The binding comes either from inflating
 * its layout through DataBindingUtil or from bind() on an already inflated view whose tag matches.
 * setHuntUser and invalidateAll set bits 0x1 and 0x2 of mDirtyFlags and request a rebind;
 * executeBindings clears the bits and rewrites the three bound views, using the anonymous string
 * when the name is null.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class AdminFragmentSendEmailUserIdBinding extends android.databinding.ViewDataBinding {

    public final ImageView avatar;
    public final RelativeLayout commentHeader;
    public final LinearLayout editorButtonsContainer;
    public final EditText emailBody;
    public final EditText emailSubject;
    public final TextView name;
    public final Button sendButton;
    public final TextView tagLine;

    /**
     * The root is private; callers reach it through getRoot().
     */
    private final LinearLayout rootLayout;
    private HuntUser mHuntUser;

    /**
     * Holds -1 only until the constructor's invalidateAll() sets 0x2, which makes the first bind
     * fill every view.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Unbound views with ids at slots 4 to 8. The root and the bound avatar, name and tag line
     * take slots 0 to 3, hence the nine slots below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comment_header, 4);
        sViewsWithIds.put(R.id.email_subject, 5);
        sViewsWithIds.put(R.id.email_body, 6);
        sViewsWithIds.put(R.id.container_editor_buttons, 7);
        sViewsWithIds.put(R.id.button_send_email, 8);
    }

    public AdminFragmentSendEmailUserIdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.commentHeader = (RelativeLayout) bindings[4];
        this.editorButtonsContainer = (LinearLayout) bindings[7];
        this.emailBody = (EditText) bindings[6];
        this.emailSubject = (EditText) bindings[5];
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (Button) bindings[8];
        this.tagLine = (TextView) bindings[3];
        this.tagLine.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static AdminFragmentSendEmailUserIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        // Same as the four-argument form, using the component from android.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AdminFragmentSendEmailUserIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {

        return (AdminFragmentSendEmailUserIdBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_fragment_send_email_user_id, root, attachToRoot, bindingComponent);
    }

    public static AdminFragmentSendEmailUserIdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A null or different tag throws a RuntimeException naming the tag it found.
        if (!"layout/admin_fragment_send_email_user_id_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AdminFragmentSendEmailUserIdBinding(bindingComponent, view);
    }

    /**
     * A null user is accepted: the next bind shows the anonymous string as the name, null as the
     * tag line and a null avatar URL. This class has no getter for the user.
     */
    public void setHuntUser(HuntUser huntUser) {

        mHuntUser = huntUser;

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
        // The flags are read and zeroed together under the lock that the setters also use, so a
        // change made during the bind stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String huntUserTagLine = null;
        java.lang.String huntUserImageUrl = null;
        HuntUser huntUser = mHuntUser;
        java.lang.String huntUserName = null;
        boolean huntUserNameNull = false;

        // With a null user the name, tag line and URL stay null, so the name test below is true.
        if ((dirtyFlags & 0x3L) != 0) {

            if (huntUser != null) {
                huntUserName = huntUser.getName();
                huntUserTagLine = huntUser.getTagLine();
                huntUserImageUrl = huntUser.getImageUrl();
            }


            // read huntUser.name == null
            huntUserNameNull = (huntUserName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(huntUserNameNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Only a null name is swapped for the anonymous string; an empty name is not null and is
        // shown as it is. Example: a user with a null name and a tag line shows the anonymous
        // string above that tag line.
        if ((dirtyFlags & 0x3L) != 0) {

                // read huntUser.name == null ? name.getResources().getString(R.string.anonymous) : huntUser.name
                if (huntUserNameNull) {
                    huntUserName = this.name.getResources().getString(R.string.anonymous);
                }
        } else {
            huntUserName = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagLine, huntUserTagLine);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, huntUserName);
            // The placeholder drawable is resolved on every bind and passed along with the URL,
            // which may be null.
            TalkAppViews.loadImageOrDrawable(this.avatar, huntUserImageUrl, getDrawableFromResource(this.avatar, R.drawable.placeholder_user));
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
            // Assignment rather than OR, since a full refresh already covers a pending 0x1.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.huntUser is accepted; other ids return false and change nothing, and a value of
        // the wrong type fails at the cast.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.huntUser :
                setHuntUser((HuntUser) variable);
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
