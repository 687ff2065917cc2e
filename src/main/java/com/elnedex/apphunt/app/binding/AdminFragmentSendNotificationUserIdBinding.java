/*
 * Binds one HuntUser into the admin form for sending a user a notification. Only the avatar, name
 * and tag line are filled from the user; the content field, the editor button container, the send
 * button and the five action buttons are exposed untouched for the caller to wire up. The binding
 * comes from inflating its layout through DataBindingUtil or from bind() on a view whose tag
 * matches. setHuntUser sets bit 0x1 and invalidateAll sets 0x2 of mDirtyFlags, and each requests a
 * rebind. executeBindings clears the bits under the object lock and rewrites the three bound
 * views, putting the anonymous string in place of a null name.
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

public class AdminFragmentSendNotificationUserIdBinding extends android.databinding.ViewDataBinding {

    public final ImageView avatar;
    /**
     * No button or the content field is ever written by executeBindings; they only give the caller
     * direct access to those views.
     */
    public final Button commentsLanguageEnglishButton;
    public final RelativeLayout commentHeader;
    public final LinearLayout editorButtonsContainer;
    public final Button commentsRemovedButton;
    public final Button descriptionEnglishButton;
    public final Button improveDescriptionButton;
    public final Button improveTagsButton;
    public final EditText notificationContent;
    public final TextView name;
    public final Button sendButton;
    public final TextView tagLine;

    /**
     * The root is private; callers reach it through getRoot().
     */
    private final LinearLayout rootLayout;
    private HuntUser mHuntUser;

    /**
     * Holds -1 only until the constructor's invalidateAll() sets 0x2, so the first bind fills
     * every view even without a user.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Nine views with ids but no binding expression, at slots 4 to 12, which is why mapBindings
     * below is asked for 13 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comment_header, 4);
        sViewsWithIds.put(R.id.notification_content, 5);
        sViewsWithIds.put(R.id.container_editor_buttons, 6);
        sViewsWithIds.put(R.id.button_send_email, 7);
        sViewsWithIds.put(R.id.button_description_english, 8);
        sViewsWithIds.put(R.id.button_improve_description_or_removed, 9);
        sViewsWithIds.put(R.id.button_improve_tags_or_removed, 10);
        sViewsWithIds.put(R.id.button_comments_language_english, 11);
        sViewsWithIds.put(R.id.button_comments_removed, 12);
    }

    public AdminFragmentSendNotificationUserIdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);

        // Slots 1 to 3 are the bound views and 0 is the root; only these have their tags cleared.
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.commentsLanguageEnglishButton = (Button) bindings[11];
        this.commentHeader = (RelativeLayout) bindings[4];
        this.editorButtonsContainer = (LinearLayout) bindings[6];
        this.commentsRemovedButton = (Button) bindings[12];
        this.descriptionEnglishButton = (Button) bindings[8];
        this.improveDescriptionButton = (Button) bindings[9];
        this.improveTagsButton = (Button) bindings[10];
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.notificationContent = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (Button) bindings[7];
        this.tagLine = (TextView) bindings[3];
        this.tagLine.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static AdminFragmentSendNotificationUserIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        // Delegates with the component from android.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AdminFragmentSendNotificationUserIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {

        return (AdminFragmentSendNotificationUserIdBinding)android.databinding.DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_fragment_send_notification_user_id, root, attachToRoot, bindingComponent);
    }

    public static AdminFragmentSendNotificationUserIdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A null or different tag throws a RuntimeException that names the tag it found.
        if (!"layout/admin_fragment_send_notification_user_id_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AdminFragmentSendNotificationUserIdBinding(bindingComponent, view);
    }

    /**
     * A null user is accepted: the next bind shows the anonymous string as the name, null as the
     * tag line and a null avatar URL.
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
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // bind leaves 0x1 set again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String huntUserTagLine = null;
        java.lang.String huntUserImageUrl = null;
        HuntUser huntUser = mHuntUser;
        java.lang.String huntUserName = null;
        boolean huntUserNameNull = false;

        // Nothing is read or written unless 0x1 or 0x2 was pending. With a null user the name
        // stays null, which selects the anonymous text below.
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

        // Only a null name is replaced; an empty name is shown as it is. Example: a user whose
        // name is null shows the anonymous string together with that user's tag line and image.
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
            // Assignment rather than OR: a full refresh makes a pending 0x1 redundant.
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
