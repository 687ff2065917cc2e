/*
 * Binds one flag-reason row by pushing a date, a reason string and a user's name, tag line and
 * avatar onto the views of the admin_item_flag_reason layout. Each setter stores its value, sets
 * its own bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the view groups whose inputs changed. Bit 0x8 stands for
 * everything, so invalidateAll makes the next pass fill every view. The static inflate and bind
 * methods are how an instance is obtained, and bind rejects a view whose root tag does not name
 * this layout.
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
import com.elnedex.apphunt.app.api.model.HuntUser;

import java.util.Date;

public class AdminItemFlagReasonBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression are located by id; container is put into slot
   * 6 of the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.container, 6);
  }

  public final RelativeLayout container;

  public final TextView reasonText;

  public final TextView dateText;

  public final TextView tagLineText;

  public final TextView nameText;

  public final ImageView avatar;

  private Date date;

  private HuntUser user;

  private String reason;

  private final FrameLayout rootLayout;

  /**
   * Bit 0x1 is date, 0x2 user, 0x4 reason and 0x8 all of them; the initial -1 is replaced by 0x8
   * when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public AdminItemFlagReasonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: 0 to 5 hold the tagged views of the layout and 6 holds the container found
    // through sViewsWithIds.
    final Object[] bindings =
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.reasonText = (TextView) bindings[5];
    // Each bound view's lookup tag is cleared once the view is in its field; container was found
    // by id, so its tag is left alone.
    this.reasonText.setTag(null);
    this.container = (RelativeLayout) bindings[6];
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagLineText = (TextView) bindings[4];
    this.tagLineText.setTag(null);
    this.nameText = (TextView) bindings[3];
    this.nameText.setTag(null);
    this.avatar = (ImageView) bindings[2];
    this.avatar.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks every group dirty so the first pass fills all views, even before any variable has been
    // set.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: bits for single variables are folded into 0x8, which
        // every group in executeBindings tests.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, even one from a setter that passed the same value again.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Because the bits are copied and cleared under the lock, a setter called while this pass runs
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Despite its name, this local ends up holding the text shown in nameText, not a date.
    String dateJavaLangString = null;
    String userTagLine = null;
    Date date = this.date;
    HuntUser user = this.user;
    String userImageUrl = null;
    String reason = this.reason;
    String userName = null;
    // 0xa means user (0x2) or all (0x8). With a null user every read stays null, so the tag line
    // and avatar URL are null and the name falls back to the anonymous string.
    if ((dirtyFlags & 0xaL) != 0) {

        if (user != null) {
          // read user.name
          userName = user.getName();
          // read user.tagLine
          userTagLine = user.getTagLine();
          // read user.imageUrl
          userImageUrl = user.getImageUrl();
        }
        // read (user.name) == (null)
        boolean userNameJavaLangObjectNull = (userName) == (null);


        if((dirtyFlags & 0xaL) != 0) {
          if(userNameJavaLangObjectNull) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read (user.name) == (null) ? @string/anonymous : user.name
        dateJavaLangString = (userNameJavaLangObjectNull) ? (nameText.getResources().getString(R.string.anonymous)) : (userName);
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

        // read reason
        reasonText.setText(reason);
    }
    // 0x9 means date or all. Example: after only setReason the bits are 0x4; 0x4 & 0xc is nonzero,
    // so reasonText is updated, while 0x4 & 0x9 and 0x4 & 0xa are zero, leaving the date and user
    // views as they were.
    if ((dirtyFlags & 0x9L) != 0) {

        // read com.elnedex.apphunt.app.ui.TalkAppViews.setDateText(dateText, date)
        com.elnedex.apphunt.app.ui.TalkAppViews.setDateText(this.dateText, date);
    }
    // The three user-derived views are refreshed together, each from a local computed under the
    // same 0xa test above.
    if ((dirtyFlags & 0xaL) != 0) {

        // read TextViewBindingAdapter.setText(tagLineText, userTagLine)
        TextViewBindingAdapter.setText(this.tagLineText, userTagLine);
        // read TextViewBindingAdapter.setText(nameText, (user.name) == (null) ? @string/anonymous : user.name)
        TextViewBindingAdapter.setText(this.nameText, dateJavaLangString);
        // read com.elnedex.apphunt.app.ui.TalkAppViews.loadImageOrDrawable(avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.placeholder_user))
        com.elnedex.apphunt.app.ui.TalkAppViews.loadImageOrDrawable(this.avatar, userImageUrl, getDrawableFromResource(avatar, R.drawable.placeholder_user));
    }
  }
  public static AdminItemFlagReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static AdminItemFlagReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates admin_item_flag_reason and returns the binding made for it, which
    // is cast to this class.
    return (AdminItemFlagReasonBinding)DataBindingUtil.inflate(inflater, com.elnedex.apphunt.app.R.layout.admin_item_flag_reason, root, attachToRoot, bindingComponent);
  }
  public static AdminItemFlagReasonBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root tag marks which layout the view came from. A view from another layout, or one with
    // no tag, is rejected with a RuntimeException that shows the tag, null included.
    if (!"layout/admin_item_flag_reason_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdminItemFlagReasonBinding(bindingComponent, view);
  }
  public void setDate(Date date) {
    // The views change only in executeBindings. This method records the value, marks bit 0x1,
    // notifies listeners of property id 4 and then asks for a rebind.
    this.date = date;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setUser(HuntUser user) {
    this.user = user;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  public HuntUser getUser() {
    return user;
  }
  public void setReason(String reason) {
    this.reason = reason;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the date, user and reason ids. A value of the wrong type makes the
        // cast throw ClassCastException, and any other id returns false with nothing changed.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.date :
                setDate((Date) variable);
                return true;
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
            case com.elnedex.apphunt.app.BR.reason :
                setReason((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so no field change is ever tracked
        // here.
        return false;
    }
}
