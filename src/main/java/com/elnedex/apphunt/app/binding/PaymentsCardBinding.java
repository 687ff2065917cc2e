/*
 * Binds the payments settings card to a UserPreferences model; the only bound value is the checked
 * state of the ads switch. The model arrives through setSettingsViewModel or setVariable, which
 * set bit 0x1 and request a rebind. invalidateAll in the constructor sets bit 0x2, so the first
 * pass runs before any model is set. The other rows and texts are found by ID and exposed for
 * hosting code, and bind checks the root's layout tag first.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;

public class PaymentsCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 2 to 6 hold views found by ID; slot 0 is the root and slot 1 the ads switch, which are
     * the only two whose tags are cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.data_payments, 2);
        sViewsWithIds.put(R.id.button_payment_ads_switch, 3);
        sViewsWithIds.put(R.id.settings_payments_ads_switch_description, 4);
        sViewsWithIds.put(R.id.button_payment_ads, 5);
        sViewsWithIds.put(R.id.settings_data_clear_tutorial_description, 6);
    }

    public final LinearLayout adsLayout;

    public final RelativeLayout adsSwitchLayout;

    public final TextView paymentsTitle;

    private UserPreferences mSettings;

    /**
     * -1 sets every bit, so a pass counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final TextView clearTutorialDescription;

    public final Switch adsSwitch;

    public final TextView adsSwitchDescription;

    public PaymentsCardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 7 slots, indexes 0 to 6.
        final Object[] bindings =
                mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.adsLayout = (LinearLayout) bindings[5];
        this.adsSwitchLayout = (RelativeLayout) bindings[3];
        this.paymentsTitle = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearTutorialDescription = (TextView) bindings[6];
        this.adsSwitch = (Switch) bindings[1];
        this.adsSwitch.setTag(null);
        this.adsSwitchDescription = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public static PaymentsCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if (!"layout/settings_card_payments_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PaymentsCardBinding(bindingComponent, view);
    }

    /**
     * The field is written outside the lock, then bit 0x1 is set under it so the next
     * executeBindings reads the new model; null is accepted.
     */
    public void setSettingsViewModel(UserPreferences settingsViewModel) {
        this.mSettings = settingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step, so a setter that runs during this pass
        // leaves its own bit for the next one.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean settingsViewModelAds = false;
        final UserPreferences settingsViewModel = mSettings;
        // Example: a binding that is constructed with no setter call has flags 0x2 and a null
        // model, so ads stays false and the switch is unchecked.
        if ((dirtyFlags & 0x3L) != 0 && settingsViewModel != null) {
            // read settings.isAds()
            settingsViewModelAds = settingsViewModel.isAds();
        }
        // The switch is written only when bit 0x1 or 0x2 is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.adsSwitch, settingsViewModelAds);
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
