/*
 * Binds one suggestion row from an ApplicationEntryProposal, showing the app's icon, title, date,
 * description, tags, version, category and APK URL, plus the name, tag line and avatar of the user
 * who shared it. setProposal stores the proposal and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings reads every value when either bit is set and then refreshes all twelve bound
 * views. The APK URL view is shown only when a URL exists. The delete and publish buttons and
 * their containers are located by id and exposed as fields, but nothing here binds data to them.
 */
package com.elnedex.apphunt.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntryProposal;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class AdminItemSuggestionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Five views with ids only (container, user_info, button_container, button_delete,
    // button_publish) fill slots 12 to 16 of the 17-slot array; slots 0 to 11 hold the tagged
    // views.
    sViewsWithIds.put(R.id.container, 12);
    sViewsWithIds.put(R.id.user_info, 13);
    sViewsWithIds.put(R.id.button_container, 14);
    sViewsWithIds.put(R.id.button_delete, 15);
    sViewsWithIds.put(R.id.button_publish, 16);
  }

  public final TextView descriptionText;

  public final ImageView sharedByAvatar;

  public final TextView apkUrlText;

  public final RelativeLayout containerLayout;

  public final TextView tagLineText;

  public final TextView versionText;

  public final FlowLayout tagsLayout;

  public final Button deleteButton;

  public final TextView sharedByText;

  public final ImageView imageView;

  public final Button publishButton;

  public final LinearLayout buttonContainer;

  public final TextView dateText;

  public final TextView categoryText;

  public final TextView titleText;

  public final RelativeLayout userInfoLayout;

  private final FrameLayout rootLayout;

  private ApplicationEntryProposal proposal;

  /**
   * Bit 0x1 is proposal and 0x2 is all; the constructor's invalidateAll replaces the initial -1
   * with 0x2.
   */
  private long dirtyFlags = -1L;

  public AdminItemSuggestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.apkUrlText = (TextView) bindings[8];
    this.apkUrlText.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    this.descriptionText = (TextView) bindings[4];
    this.descriptionText.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    // Views found by id (this one, the buttons, containerLayout and userInfoLayout) keep their
    // tags; only the tagged views have them cleared.
    this.buttonContainer = (LinearLayout) bindings[14];
    this.deleteButton = (Button) bindings[15];
    this.publishButton = (Button) bindings[16];
    this.categoryText = (TextView) bindings[7];
    this.categoryText.setTag(null);
    this.containerLayout = (RelativeLayout) bindings[12];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagLineText = (TextView) bindings[11];
    this.tagLineText.setTag(null);
    this.tagsLayout = (FlowLayout) bindings[5];
    this.tagsLayout.setTag(null);
    this.sharedByText = (TextView) bindings[10];
    this.sharedByText.setTag(null);
    this.sharedByAvatar = (ImageView) bindings[9];
    this.sharedByAvatar.setTag(null);
    this.userInfoLayout = (RelativeLayout) bindings[13];
    this.versionText = (TextView) bindings[6];
    this.versionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 makes the next pass refresh every view, whatever bits were set before.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean applicationEntryProposalApkUrlNotNull = false;
    String userTagLine = null;
    AdminEnums.AppCategory applicationEntryProposalCategory = null;
    // proposal is read into a local before the locked block that takes and clears the bits, and
    // every later read in this pass uses that local.
    ApplicationEntryProposal proposal = this.proposal;
    List<String> applicationEntryProposalTags = null;
    HuntUser applicationEntryProposalUserShared = null;
    String applicationEntryProposalApkUrl = null;
    String userImageUrl = null;
    Date applicationEntryProposalDate = null;
    String applicationEntryProposalVersion = null;
    String applicationEntryProposalImageUrl = null;
    String applicationEntryProposalTitle = null;
    String userName = null;
    boolean userNameJavaLangObjectNull = false;
    String applicationEntryProposalDescription = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Both bits lead to the same full recompute, so setProposal and invalidateAll each refresh all
    // views.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null proposal every field stays null, so the APK URL is absent and the sharer's
        // name falls back to the anonymous string.
        if (proposal != null) {
          // read proposal.title
          applicationEntryProposalTitle = proposal.getTitle();
          // read proposal.apkUrl
          applicationEntryProposalApkUrl = proposal.getApkUrl();
          // read proposal.category
          applicationEntryProposalCategory = proposal.getCategory();
          // read proposal.version
          applicationEntryProposalVersion = proposal.getVersion();
          // read proposal.date
          applicationEntryProposalDate = proposal.getDate();
          // read proposal.userShared
          applicationEntryProposalUserShared = proposal.getUserShared();
          // read proposal.tags
          applicationEntryProposalTags = proposal.getTags();
          // read proposal.imageUrl
          applicationEntryProposalImageUrl = proposal.getImageUrl();
          // read proposal.description
          applicationEntryProposalDescription = proposal.getDescription();
        }
        // read (proposal.apkUrl) != (null)
        applicationEntryProposalApkUrlNotNull = (applicationEntryProposalApkUrl) != (null);
        // A proposal without a sharing user leaves the name, avatar URL and tag line null; only
        // the name is later replaced with the anonymous string.
        if (applicationEntryProposalUserShared != null) {
          // read proposal.userShared.name
          userName = applicationEntryProposalUserShared.getName();
          // read proposal.userShared.imageUrl
          userImageUrl = applicationEntryProposalUserShared.getImageUrl();
          // read proposal.userShared.tagLine
          userTagLine = applicationEntryProposalUserShared.getTagLine();
        }
        // read (proposal.userShared.name) == (null)
        userNameJavaLangObjectNull = (userName) == (null);

        if ((dirtyFlags & 0x3L) != 0) {
          if(userNameJavaLangObjectNull) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }

        // read (proposal.userShared.name) == (null) ? @string/anonymous : proposal.userShared.name
        if (userNameJavaLangObjectNull) {
          // Example: if userShared exists but its name is null, sharedByText shows the anonymous
          // string while its avatar and tag line still use whatever that user holds.
          userName = sharedByText.getResources().getString(R.string.anonymous);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The text is set even when the URL is null; the next line passes false to
        // setVisibleOrGone in that case, so the visibility follows whether the URL exists.
        apkUrlText.setText(applicationEntryProposalApkUrl);
        TalkAppViews.setVisibleOrGone(this.apkUrlText, applicationEntryProposalApkUrlNotNull);
        TalkAppViews.setDateText(this.dateText, applicationEntryProposalDate);
        descriptionText.setText(applicationEntryProposalDescription);
        // The icon, category, tags and date are each handed to a TalkAppViews method, and null
        // values are passed through unchanged.
        TalkAppViews.loadAppIcon(this.imageView, applicationEntryProposalImageUrl);
        titleText.setText(applicationEntryProposalTitle);
        TalkAppViews.setAppCategoryText(this.categoryText, applicationEntryProposalCategory);
        // Text views set through TextViewBindingAdapter skip setText when the new text matches the
        // current one; the views set directly above do not.
        TextViewBindingAdapter.setText(this.tagLineText, userTagLine);
        TalkAppViews.setTagViews(this.tagsLayout, applicationEntryProposalTags);
        TextViewBindingAdapter.setText(this.sharedByText, userName);
        // The placeholder_user drawable is fetched through sharedByAvatar and passed alongside the
        // avatar URL, which may be null.
        TalkAppViews.loadImageOrDrawable(this.sharedByAvatar, userImageUrl, getDrawableFromResource(sharedByAvatar, R.drawable.placeholder_user));
        TextViewBindingAdapter.setText(this.versionText, applicationEntryProposalVersion);
    }
  }
  public static AdminItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static AdminItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates admin_item_suggestion and returns the binding made for it, cast to
    // this class.
    return (AdminItemSuggestionBinding)DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_item_suggestion, root, attachToRoot, bindingComponent);
  }
  public static AdminItemSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root view that is untagged or tagged for another layout is rejected with a
    // RuntimeException that shows the tag it found.
    if (!"layout/admin_item_suggestion_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdminItemSuggestionBinding(bindingComponent, view);
  }
  public void setProposal(ApplicationEntryProposal proposal) {
    // Stores the proposal, sets bit 0x1, notifies listeners of property id 1 and requests a
    // rebind; the views update only in executeBindings.
    this.proposal = proposal;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public ApplicationEntryProposal getProposal() {
    return proposal;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the proposal id is accepted and returns true. A value of another type makes the
        // cast throw, and any other id returns false.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.proposal :
                setProposal((ApplicationEntryProposal) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers zero observable fields, so this never has a field change
        // to handle.
        return false;
    }
}
