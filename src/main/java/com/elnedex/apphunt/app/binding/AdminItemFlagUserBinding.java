/*
 * Binds one flagged-user row from a FlagUser entry, showing two people side by side: the flagged
 * user and the flagging user, each with a name and an avatar, plus the flag date and the reason.
 * setEntry stores the entry and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is
 * set, executeBindings reads the whole entry through null-guarded chains and refreshes all six
 * bound views. A missing name on either side is shown as the anonymous string, chosen for each
 * side on its own.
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
import com.elnedex.apphunt.app.api.model.FlagUser;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;

import java.util.Date;

public class AdminItemFlagUserBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // user_1 and user_2 are located by id into slots 7 and 8 of the nine-slot array; slots 0 to 6
    // hold the tagged views.
    sViewsWithIds.put(R.id.user_1, 7);
    sViewsWithIds.put(R.id.user_2, 8);
  }

  public final RelativeLayout userOneLayout;

  public final RelativeLayout userTwoLayout;

  public final ImageView flaggedUserAvatar;

  public final TextView reasonText;

  public final TextView dateText;

  public final TextView flaggedUserName;

  public final TextView flaggingUserName;

  public final ImageView flaggingUserAvatar;

  private FlagUser entry;

  private final FrameLayout rootLayout;

  /**
   * Bit 0x1 is entry and 0x2 is all; the constructor's invalidateAll replaces the initial -1 with
   * 0x2.
   */
  private long dirtyFlags = -1L;

  public AdminItemFlagUserBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings =
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.reasonText = (TextView) bindings[6];
    this.reasonText.setTag(null);
    this.dateText = (TextView) bindings[5];
    this.dateText.setTag(null);
    this.flaggedUserAvatar = (ImageView) bindings[1];
    this.flaggedUserAvatar.setTag(null);
    this.flaggingUserAvatar = (ImageView) bindings[3];
    this.flaggingUserAvatar.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.flaggedUserName = (TextView) bindings[2];
    this.flaggedUserName.setTag(null);
    this.flaggingUserName = (TextView) bindings[4];
    this.flaggingUserName.setTag(null);
    // The two user layouts were found by id, not by a binding tag, so their tags are not cleared.
    this.userOneLayout = (RelativeLayout) bindings[7];
    this.userTwoLayout = (RelativeLayout) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 makes the next pass refresh every view regardless of earlier bits.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work while any bit remains set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    Date entryDate = null;
    String entryReason = null;
    String flaggingUserImageUrl = null;
    String flaggedUserImageUrl = null;
    String entryFlaggedUserName = null;
    String entryFlaggingUserName = null;
    boolean flaggedUserNameJavaLangObjectNull = false;
    boolean flaggingUserNameJavaLangObjectNull = false;
    HuntUser flaggedUser = null;
    HuntUser flaggingUser = null;
    FlagUser entry = null;
    // Copying and clearing the bits and reading the entry happen under one lock, so a setEntry
    // made during the pass sets a new bit and requests another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
      entry = this.entry;
    }

    // With a null entry both users are null, so both names become the anonymous string, both
    // avatar URLs are null, and the date and reason are null.
    if ((dirtyFlags & 0x3L) != 0) {

        // read entry.userFlagged
        flaggedUser = (entry) != (null) ? entry.getUserFlagged() : null;
        // read entry.userFlagging
        flaggingUser = (entry) != (null) ? entry.getUserFlagging() : null;
        // read entry.date
        entryDate = (entry) != (null) ? entry.getDate() : null;
        // read entry.reason
        entryReason = (entry) != (null) ? entry.getReason() : null;

        // read entry.userFlagged.imageUrl
        flaggedUserImageUrl = (flaggedUser) == (null) ? null : flaggedUser.getImageUrl();
        // read entry.userFlagged.name
        entryFlaggedUserName = (flaggedUser) == (null) ? null : flaggedUser.getName();
        // read entry.userFlagging.imageUrl
        flaggingUserImageUrl = (flaggingUser) == (null) ? null : flaggingUser.getImageUrl();
        // read entry.userFlagging.name
        entryFlaggingUserName = (flaggingUser) == (null) ? null : flaggingUser.getName();
        // read (entry.userFlagged.name) == (null)
        flaggedUserNameJavaLangObjectNull = (entryFlaggedUserName) == (null);
        // read (entry.userFlagging.name) == (null)
        flaggingUserNameJavaLangObjectNull = (entryFlaggingUserName) == (null);


        if((dirtyFlags & 0x3L) != 0) {
          if(flaggedUserNameJavaLangObjectNull) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(flaggingUserNameJavaLangObjectNull) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read (entry.userFlagged.name) == (null) ? @string/anonymous : entry.userFlagged.name
        if (flaggedUserNameJavaLangObjectNull) {
          // Each side is checked separately. Example: a flagged user with no name and a flagging
          // user named "Sam" give flaggedUserName the anonymous string and flaggingUserName "Sam".
          entryFlaggedUserName = flaggedUserName.getResources().getString(R.string.anonymous);
        }
        // read (entry.userFlagging.name) == (null) ? @string/anonymous : entry.userFlagging.name
        if (flaggingUserNameJavaLangObjectNull) {
          // The anonymous string is read through flaggingUserName's resources; both sides read the
          // same R.string.anonymous value.
          entryFlaggingUserName = flaggingUserName.getResources().getString(R.string.anonymous);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // reasonText is set directly, while the two name views go through TextViewBindingAdapter,
        // which skips setText when the text is unchanged.
        reasonText.setText(entryReason);
        TalkAppViews.setDateText(this.dateText, entryDate);
        // Each avatar receives its own placeholder_user drawable, fetched through that avatar
        // view, together with its URL, which may be null.
        TalkAppViews.loadImageOrDrawable(this.flaggedUserAvatar, flaggedUserImageUrl, getDrawableFromResource(flaggedUserAvatar, R.drawable.placeholder_user));
        TalkAppViews.loadImageOrDrawable(this.flaggingUserAvatar, flaggingUserImageUrl, getDrawableFromResource(flaggingUserAvatar, R.drawable.placeholder_user));
        TextViewBindingAdapter.setText(this.flaggedUserName, entryFlaggedUserName);
        TextViewBindingAdapter.setText(this.flaggingUserName, entryFlaggingUserName);
    }
  }
  public static AdminItemFlagUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static AdminItemFlagUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates admin_item_flag_user and returns the binding made for it, cast to
    // this class.
    return (AdminItemFlagUserBinding)DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_item_flag_user, root, attachToRoot, bindingComponent);
  }
  public static AdminItemFlagUserBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root view whose tag is not this layout's marker, including a null tag, causes a
    // RuntimeException that shows the tag.
    if (!"layout/admin_item_flag_user_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdminItemFlagUserBinding(bindingComponent, view);
  }
  public void setEntry(FlagUser entry) {
    // Stores the entry, sets bit 0x1, notifies listeners of property id 7 and requests a rebind;
    // executeBindings then reads the stored entry.
    this.entry = entry;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public FlagUser getEntry() {
    return entry;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the entry id; a value that is not a FlagUser makes the cast throw,
        // and any other id returns false.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((FlagUser) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered in the super constructor, no field change ever
        // arrives here.
        return false;
    }
}
