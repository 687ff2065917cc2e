/*
 * Binds the user settings card to a UserPreferences model. The name and tagline edit texts take
 * their text from the model, and the avatar button and image are enabled only while the user is
 * not disconnected. setSettingsViewModel or setVariable store the model and set bit 0x1, and
 * invalidateAll, called by the constructor, sets bit 0x2. Either bit makes executeBindings read
 * the model and write those four views; the title and save button are only exposed for hosting
 * code.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class UserCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 5 and 6 hold the title and the save button, found by ID; slots 0 to 4 hold the views
     * whose tags are cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_title, 5);
        sViewsWithIds.put(R.id.button_user_save, 6);
    }

    public final Button avatarButton;

    public final Button saveButton;

    public final LinearLayout rootLayout;

    public final ImageView avatarImage;

    public final EditText nameEdit;

    public final EditText taglineEdit;

    public final TextView userTitle;

    private UserPreferences mSettings;

    private long mDirtyFlags = -1L;

    public UserCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 7 slots, indexes 0 to 6.
        final Object[] bindings =
                mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.avatarButton = (Button) bindings[4];
        this.avatarButton.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.taglineEdit = (EditText) bindings[3];
        this.taglineEdit.setTag(null);
        this.userTitle = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public static UserCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, throws a RuntimeException with the tag found.
        if (!"layout/settings_card_user_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new UserCardBinding(bindingComponent, view);
    }

    public void setSettingsViewModel(UserPreferences settingsViewModel) {
        // The field is set before the lock, and bit 0x1 set under the lock makes the next pass
        // read it.
        this.mSettings = settingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs mid-pass sets a
        // fresh bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String settingsViewModelNickname = null;
        String settingsViewModelUsers = null;
        boolean settingsViewModelIsDisconnected = false;
        // With a null model these defaults are what get written: a null name and tagline, and
        // enabled avatar controls.
        final UserPreferences settingsViewModel = mSettings;
        if ((dirtyFlags & 0x3L) != 0) {
            if (settingsViewModel != null) {
                // read settings.isDisconnected()
                settingsViewModelIsDisconnected = settingsViewModel.isDisconnected();
                settingsViewModelNickname = settingsViewModel.getName();
                settingsViewModelUsers = settingsViewModel.getTagline();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isDisconnected returning true sets both avatar views disabled, and a null
            // model leaves them enabled.
            this.avatarButton.setEnabled(!settingsViewModelIsDisconnected);
            this.avatarImage.setEnabled(!settingsViewModelIsDisconnected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, settingsViewModelNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taglineEdit, settingsViewModelUsers);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.settingsViewModel :
                setSettingsViewModel((UserPreferences) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
