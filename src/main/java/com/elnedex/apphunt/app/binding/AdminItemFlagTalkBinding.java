/*
 * Binds one flagged-talk row from a single FlagTalkEntry, showing the talk's title and thumbnail,
 * the flagging user's name and avatar, the flag date and the reason text. setEntry stores the
 * entry, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings refreshes
 * all six bound views when either bit is set. Every nested read is null-guarded, so a null entry,
 * talk or user only leaves the matching views holding null values. The two RelativeLayouts are
 * exposed by id and receive no bound values.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.FlagTalkEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

public class AdminItemFlagTalkBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // talk and user are found by id into slots 7 and 8 of the nine-slot array; slots 0 to 6 hold
    // the tagged views.
    sViewsWithIds.put(R.id.talk, 7);
    sViewsWithIds.put(R.id.user, 8);
  }

  public final RelativeLayout talkLayout;

  public final ImageView talkImage;

  public final RelativeLayout userLayout;

  public final TextView userName;

  public final TextView reasonText;

  public final TextView talkTitle;

  public final TextView dateText;

  public final ImageView userAvatar;

  private FlagTalkEntry entry;

  private final FrameLayout rootLayout;

  /**
   * Bit 0x1 is entry and 0x2 is all; the initial -1 is replaced by 0x2 in the constructor's call
   * to invalidateAll.
   */
  private long dirtyFlags = -1L;

  public AdminItemFlagTalkBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.reasonText = (TextView) bindings[6];
    this.reasonText.setTag(null);
    this.dateText = (TextView) bindings[5];
    this.dateText.setTag(null);
    this.talkImage = (ImageView) bindings[1];
    this.talkImage.setTag(null);
    this.userAvatar = (ImageView) bindings[3];
    this.userAvatar.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.talkTitle = (TextView) bindings[2];
    this.talkTitle.setTag(null);
    this.userName = (TextView) bindings[4];
    this.userName.setTag(null);
    // These two layouts keep their tags because they were located by id rather than by a binding
    // tag.
    this.talkLayout = (RelativeLayout) bindings[7];
    this.userLayout = (RelativeLayout) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 instead of OR-ing it in makes the next pass rebuild every view, whatever
        // bits were set before.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, whether it came from setEntry or from invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String entryReason = null;
    String userImageUrl = null;
    boolean userNameJavaLangObjectNull = false;
    Date date = null;
    FlagTalkEntry entry = null;
    // The bits are copied and cleared, and the entry is read, inside one locked block. A setEntry
    // arriving after this block sets a new bit and requests another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
      entry = this.entry;
    }
    TalkEntry entryTalkEntry = null;
    HuntUser userFlaggingUser = null;
    String entryTalkEntryTitle = null;
    String entryTalkEntryImageUrl = null;
    String entryUserFlaggingUserName = null;

    // Only bits 0x1 and 0x2 exist and both are tested, so any pass with a set bit recomputes every
    // value.
    if ((dirtyFlags & 0x3L) != 0) {

        // read entry.talkEntry
        entryTalkEntry = (entry) != (null) ? entry.getTalkEntry() : null;
        // read entry.userFlagging
        userFlaggingUser = (entry) != (null) ? entry.getUserFlagging() : null;
        // read entry.date
        date = (entry) != (null) ? entry.getDate() : null;
        // read entry.reason
        entryReason = (entry) != (null) ? entry.getReason() : null;

        // read entry.talkEntry.title
        entryTalkEntryTitle = (entryTalkEntry) == (null) ? null : entryTalkEntry.getTitle();
        // read entry.talkEntry.imageUrl
        entryTalkEntryImageUrl = (entryTalkEntry) == (null) ? null : entryTalkEntry.getImageUrl();
        // read entry.userFlagging.imageUrl
        userImageUrl = (userFlaggingUser) == (null) ? null : userFlaggingUser.getImageUrl();
        // read entry.userFlagging.name
        entryUserFlaggingUserName = (userFlaggingUser) == (null) ? null : userFlaggingUser.getName();
        // read (entry.userFlagging.name) == (null)
        userNameJavaLangObjectNull = (entryUserFlaggingUserName) == (null);


        if((dirtyFlags & 0x3L) != 0) {
          if(userNameJavaLangObjectNull) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read (entry.userFlagging.name) == (null) ? @string/anonymous : entry.userFlagging.name
        if (userNameJavaLangObjectNull) {
          // Example: an entry whose userFlagging is null yields a null name, so userName shows the
          // anonymous string from resources and the avatar is given a null URL along with the
          // placeholder_user drawable.
          entryUserFlaggingUserName = userName.getResources().getString(R.string.anonymous);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // reasonText is set directly, while talkTitle and userName go through
        // TextViewBindingAdapter, which skips setText when the new text matches the current one.
        reasonText.setText(entryReason);
        // Date formatting, thumbnail loading and avatar loading are handed to TalkAppViews; a null
        // date or URL is passed through as it is.
        TalkAppViews.setDateText(this.dateText, date);
        TalkAppViews.loadThumbnail(this.talkImage, entryTalkEntryImageUrl);
        TalkAppViews.loadImageOrDrawable(this.userAvatar, userImageUrl, getDrawableFromResource(userAvatar, R.drawable.placeholder_user));
        TextViewBindingAdapter.setText(this.talkTitle, entryTalkEntryTitle);
        TextViewBindingAdapter.setText(this.userName, entryUserFlaggingUserName);
    }
  }
  public static AdminItemFlagTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static AdminItemFlagTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates admin_item_flag_talk and returns the binding made for it, cast to
    // this class.
    return (AdminItemFlagTalkBinding)DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_item_flag_talk, root, attachToRoot, bindingComponent);
  }
  public static AdminItemFlagTalkBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root view that is untagged or tagged for another layout is rejected with a
    // RuntimeException that shows the tag it found.
    if (!"layout/admin_item_flag_talk_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdminItemFlagTalkBinding(bindingComponent, view);
  }
  public void setEntry(FlagTalkEntry entry) {
    // Records the entry, marks bit 0x1, notifies listeners of property id 7 and then requests a
    // rebind; the views change only when executeBindings runs.
    this.entry = entry;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public FlagTalkEntry getEntry() {
    return entry;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the entry id is accepted and returns true. A value that is not a FlagTalkEntry
        // makes the cast throw, and any other id returns false.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((FlagTalkEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor gets 0), so there is never a
        // field change to handle.
        return false;
    }
}
