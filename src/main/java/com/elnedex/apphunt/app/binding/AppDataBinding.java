/*
 * Holds the 23 views of one app-detail layout and refreshes them from two variables, an
 * ApplicationEntry and a voted Boolean. Each setter stores its value, raises a dirty bit under the
 * object's lock and asks the data-binding library for a rebind. The library later calls
 * executeBindings, which takes and clears the bits and pushes the entry's values through the
 * static TalkAppViews adapters. The bits decide which of two blocks run, so a change to only the
 * voted flag touches just the vote toggle. Of the id-only views, executeBindings fills only
 * installsChart; userContainer, shareButton and installLabel are exposed as fields but not bound.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnedex.apphunt.app.BR;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.github.mikephil.charting.charts.LineChart;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds one ApplicationEntry and the voted flag to the app_data layout that fragment_app includes.
 * Bit 0x1 marks a new entry, 0x2 a new voted flag and 0x4 a full rebind. The tags layout keeps its
 * first three children (category, paid and in-app purchase marks) when the tags are rebuilt.
 */
public class AppDataBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 19 to 22 are only looked up by id and keep their tag.
        sViewsWithIds = new SparseIntArray();
        // The values are slot indices in the array that mapBindings returns, so they must line up
        // with the casts in the constructor.
        sViewsWithIds.put(R.id.user_container, 19);
        sViewsWithIds.put(R.id.button_go_to_app, 20);
        sViewsWithIds.put(R.id.install_label, 21);
        sViewsWithIds.put(R.id.installs_chart, 22);
    }

    public final RelativeLayout appRoot;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final FlowLayout tagsFlow;
    private final TextView categoryText;
    private final ImageView paidIcon;
    private final ImageView inAppPurchasesIcon;
    public final ImageView userImage;
    public final TextView userNameText;
    public final TextView relationshipText;
    public final ToggleButton voteToggle;
    public final Button votesButton;
    public final Button playStoreButton;
    public final Button linkButton;
    public final Button playButton;
    public final TextView installsText;
    public final TextView uninstallsText;
    public final RelativeLayout userContainer;
    public final Button shareButton;
    public final TextView installLabel;
    public final LineChart installsChart;

    /**
     * Both variables are plain fields read without the lock; only the dirty bits are guarded.
     */
    private ApplicationEntry entry;
    private Boolean voted;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public AppDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 18 come from tagged views and slots 19 to 22 from the id table. Each cast
        // below fails with ClassCastException if the layout's view at that slot is of another
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appRoot = (RelativeLayout) bindings[0];
        this.appRoot.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.tagsFlow = (FlowLayout) bindings[5];
        this.tagsFlow.setTag(null);
        this.categoryText = (TextView) bindings[6];
        this.categoryText.setTag(null);
        this.paidIcon = (ImageView) bindings[7];
        this.paidIcon.setTag(null);
        this.inAppPurchasesIcon = (ImageView) bindings[8];
        this.inAppPurchasesIcon.setTag(null);
        this.userImage = (ImageView) bindings[9];
        this.userImage.setTag(null);
        this.userNameText = (TextView) bindings[10];
        this.userNameText.setTag(null);
        this.relationshipText = (TextView) bindings[11];
        this.relationshipText.setTag(null);
        this.voteToggle = (ToggleButton) bindings[12];
        this.voteToggle.setTag(null);
        this.votesButton = (Button) bindings[13];
        this.votesButton.setTag(null);
        this.playStoreButton = (Button) bindings[14];
        this.playStoreButton.setTag(null);
        this.linkButton = (Button) bindings[15];
        this.linkButton.setTag(null);
        this.playButton = (Button) bindings[16];
        this.playButton.setTag(null);
        this.installsText = (TextView) bindings[17];
        this.installsText.setTag(null);
        this.uninstallsText = (TextView) bindings[18];
        this.uninstallsText.setTag(null);
        this.userContainer = (RelativeLayout) bindings[19];
        this.shareButton = (Button) bindings[20];
        this.installLabel = (TextView) bindings[21];
        this.installsChart = (LineChart) bindings[22];
        // Links the root view to this binding, which lets DataBindingUtil return the existing
        // binding for that view.
        setRootTag(root);
        // Schedules the first bind with only the full-rebind bit, so all views are bound even if
        // no variable is ever set. With a null entry they get null values and a vote count of 0.
        invalidateAll();
    }

    public static AppDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AppDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AppDataBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.app_data, root, attachToRoot, bindingComponent);
    }

    public static AppDataBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's own tag is accepted, so a view from another layout
        // throws instead of being bound through wrong slot casts.
        if (!"layout/app_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppDataBinding(bindingComponent, view);
    }

    /**
     * The value is stored before the bit is raised, so a bind triggered by the bit sees the new
     * entry. Several calls before the next frame yield one pass with the last entry.
     */
    public void setEntry(ApplicationEntry entry) {
        this.entry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }

    public ApplicationEntry getEntry() {
        return entry;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.voted);
        super.requestRebind();
    }

    public Boolean getVoted() {
        return voted;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the same lock the setters use. A setter that runs
        // during this pass raises its bit afresh and causes another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals fix both references for the whole pass, so a concurrent setter cannot mix an old
        // and a new entry within one bind.
        final ApplicationEntry entry = this.entry;
        final Boolean voted = this.voted;
        HuntUser user = null;
        String imageUrl = null;
        String title = null;
        String description = null;
        java.util.Date date = null;
        Boolean paidApp = null;
        Boolean inAppPurchases = null;
        Boolean installed = null;
        String applicationId = null;
        String apkUrl = null;
        Integer votes = null;
        Long installs = null;
        Long uninstalls = null;
        String userImageUrl = null;
        String userName = null;

        // 0x5: new entry or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // Reached for bits 0x3 from setEntry plus setVoted (0x3 & 0x5 = 0x1), but not for 0x2
            // from setVoted alone (0x2 & 0x5 = 0). With a null entry every local stays null.
            if (entry != null) {
                imageUrl = entry.getImageUrl();
                title = entry.getTitle();
                description = entry.getDescription();
                date = entry.getDate();
                paidApp = entry.getPaidApp();
                inAppPurchases = entry.getInAppPurchases();
                installed = entry.getInstalled();
                applicationId = entry.getApplicationId();
                apkUrl = entry.getApkUrl();
                votes = entry.getVotes();
                installs = entry.getInstalls();
                uninstalls = entry.getUninstalls();
                user = entry.getUserShared();
            }
            // user stays null when either the entry or its shared user is null, so the account
            // image and name adapters receive null.
            if (user != null) {
                userImageUrl = user.getImageUrl();
                userName = user.getName();
            }
            // A missing vote count is shown as 0.
            int votesValue = votes != null ? safeUnbox(votes) : 0;

            TalkAppViews.loadAppIcon(this.iconImage, imageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            TalkAppViews.setPostedText(this.dateText, date);
            TalkAppViews.bindTagsLayout(this.tagsFlow, entry);
            TalkAppViews.setAppCategoryText(this.categoryText, entry != null ? entry.getCategory() : null);
            TalkAppViews.setVisibleOrGone(this.paidIcon, paidApp);
            TalkAppViews.setVisibleOrGone(this.inAppPurchasesIcon, inAppPurchases);
            TalkAppViews.loadAccountImage(this.userImage, userImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userName);
            TalkAppViews.setAppStatusText(this.relationshipText, user != null ? user.getApplicationRelationship() : null);
            // votesValue is both the quantity that selects the plural form and the format
            // argument. For example, a count of 3 selects the form for 3 and formats 3 into it,
            // and a null count uses 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.votesButton,
                    this.votesButton.getResources().getQuantityString(R.plurals.button_votes, votesValue, votesValue));
            // Null and empty strings are treated alike: the Play Store button needs a non-empty
            // application id, and the link button needs a non-empty APK URL.
            TalkAppViews.setVisibleOrGone(this.playStoreButton, applicationId != null && applicationId.length() > 0);
            TalkAppViews.setVisibleOrGone(this.linkButton, apkUrl != null && apkUrl.length() > 0);
            // A null installed flag counts as false; safeUnbox only runs on a non-null value.
            TalkAppViews.setVisibleOrGone(this.playButton, installed != null && safeUnbox(installed));
            TalkAppViews.setInstallsText(this.installsText, installs);
            TalkAppViews.setUninstallsText(this.uninstallsText, uninstalls, installs);
            TalkAppViews.bindInstallsChart(this.installsChart, entry != null ? entry.getInstalls7Days() : null,
                    entry != null ? entry.getUninstalls7Days() : null);
        }
        // 0x7: the vote toggle follows both the entry and the voted flag.
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for 0x1, 0x2 or 0x4, so the toggle is rebound whenever either variable changes
            // or everything is invalidated.
            TalkAppViews.bindAppVoteButton(this.voteToggle, entry, voted);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the bits, and again after any setter.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. This is
            // harmless because 0x4 passes both masks, 0x5 and 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.entry and BR.voted are accepted; any other id returns false and leaves the
        // binding unchanged. A value of the wrong type throws ClassCastException.
        switch(variableId) {
            case BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
            case BR.voted :
                setVoted((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
