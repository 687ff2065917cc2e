/*
 * Binds one application entry into a list item: its title, description, date, category, icon,
 * comment count and two purchase icons. The views are found once in the constructor. After that,
 * setEntry() or invalidateAll() set bits in dirtyFlags and ask for a rebind, and executeBindings()
 * later takes and clears those bits and writes to the views. Bit 0x1 means the entry changed. Bit
 * 0x2 means a full refresh, which also picks the light or dark icons. Any code that reads or
 * writes dirtyFlags does so under the object's lock.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;

import java.util.Date;

/**
 * Binding of an application entry item.
 */
public class ApplicationItemBinding extends android.databinding.ViewDataBinding {
	/**
	 * Holds one ApplicationEntry and binds it into ten views; dirtyFlags records what must be
	 * rebound on the next pass of executeBindings().
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps a view id to its slot in the bindings array, so mapBindings() fills slot 10 from the
	 * view that carries R.id.admin_indicator.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		// Looked up by id only; BookmarkViewHolder shows it in debug builds.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.admin_indicator, 10);
	}

	private ApplicationEntry entry;
	/**
	 * Starts with every bit set, but the constructor's invalidateAll() replaces this with 0x2
	 * before the first pass.
	 */
	private long dirtyFlags = -1;

	public final View adminIndicator;
	public final TextView commentsCount;
	public final TextView date;
	public final TextView description;
	public final TextView votesLabel;
	public final ImageView icon;
	public final TextView title;
	public final TextView category;
	private final LinearLayout rootLayout;
	public final ImageView inAppPurchasesIcon;
	public final ImageView paidIcon;

	public ApplicationItemBinding(android.databinding.DataBindingComponent bindingComponent, View[] root) {
		// Only root[0] becomes the root view, and 0 observable fields are registered, which
		// matches onFieldChange() always returning false.
		super(bindingComponent, root[0], 0);
		// The array has 11 slots, indices 0 to 10. Each slot is cast below to the view type its
		// index is expected to hold.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.adminIndicator = (View) bindings[10];
		this.commentsCount = (TextView) bindings[4];
		// Views found through their binding tags have the tag cleared once they are mapped;
		// adminIndicator is found by id and is not touched.
		this.commentsCount.setTag(null);
		this.date = (TextView) bindings[5];
		this.date.setTag(null);
		this.description = (TextView) bindings[3];
		this.description.setTag(null);
		this.votesLabel = (TextView) bindings[1];
		this.votesLabel.setTag(null);
		this.icon = (ImageView) bindings[0];
		this.icon.setTag(null);
		this.title = (TextView) bindings[2];
		this.title.setTag(null);
		this.category = (TextView) bindings[9];
		this.category.setTag(null);
		this.rootLayout = (LinearLayout) bindings[6];
		this.rootLayout.setTag(null);
		this.inAppPurchasesIcon = (ImageView) bindings[8];
		this.inAppPurchasesIcon.setTag(null);
		this.paidIcon = (ImageView) bindings[7];
		this.paidIcon.setTag(null);
		// Stores this binding on the root views so it can be looked up from them later.
		setRootTag(root);
		// Schedules the first full pass, with bit 0x2, so both the theme icons and the entry
		// values are bound.
		invalidateAll();
	}

	/**
	 * A null entry is accepted: the next pass sends null text, date, category and icon values to
	 * the views, and the comment count shows "0".
	 */
	public void setEntry(ApplicationEntry entry) {
		this.entry = entry;
		synchronized (this) {
			// Bit 0x1 marks a new entry. It is set under the same lock that executeBindings() takes to read and
			// clear the flags, so a set made during a pass is kept for the next one.
			dirtyFlags |= 0x1L;
		}
		// The views do not change here; they change only on the pass that requestRebind()
		// schedules.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flags = 0;
		AppCategory category = null;
		Boolean paidApp = null;
		Boolean inAppPurchases = null;
		String description = null;
		ApplicationEntry entry = this.entry;
		String commentsC = null;
		Date postDate = null;
		String title = null;
		boolean commentsCount = false;
		Integer comments = null;
		int zeroIfNull = 0;
		String icon = null;
		// Flags are copied and cleared as one locked step, and the rest of the pass uses only the
		// local copy, so a setEntry() made meanwhile leaves bit 0x1 for a later pass.
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// Bit 0x2 is set only by invalidateAll(), so the theme preference is read only then;
		// setEntry() alone leaves the comment and purchase icons as they were.
		if ((flags & 0x2L) != 0) {

			if ((flags & 0x2L) != 0) {
				if (Application.getPreferences().isDarkTheme()) {
					flags |= 0x8L;
					flags |= 0x80L;
					flags |= 0x200L;
				}
				else {
					flags |= 0x4L;
					flags |= 0x40L;
					flags |= 0x100L;
				}
			}
		}
		// The mask 0x3 matches either a new entry or a full refresh, so both reread every entry
		// field; with a null entry every local stays null.
		if ((flags & 0x3L) != 0) {

			if (entry != null) {
				category = entry.getCategory();
				paidApp = entry.getPaidApp();
				inAppPurchases = entry.getInAppPurchases();
				description = entry.getDescription();
				postDate = entry.getDate();
				title = entry.getTitle();
				icon = entry.getImageUrl();
				comments = entry.getComments();
			}
			// The local boolean commentsCount is true when the count is null, and it chooses bit
			// 0x20 (null) or 0x10 (present) for the steps below.
			commentsCount = comments == null;

			if ((flags & 0x3L) != 0) {
				if (commentsCount) {
					flags |= 0x20L;
				}
				else {
					flags |= 0x10L;
				}
			}
		}

		// Unboxing runs only on the 0x10 path, for example comments 12 gives zeroIfNull 12 and the
		// text "12"; a null count sets 0x20 and skips it.
		if ((flags & 0x10L) != 0) {
			zeroIfNull = safeUnbox(comments);
		}

		if ((flags & 0x3L) != 0) {

			// a missing comment count is shown as 0
			commentsC = Integer.toString(commentsCount ? 0 : zeroIfNull);
		}
		if ((flags & 0x2L) != 0) {

			// The same icon is set as both the left and the start drawable, and the theme decides
			// the inverse or the normal variant.
			android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.commentsCount, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsCount, R.drawable.ic_comment_terciary_inverse_12dp) : getDrawableFromResource(this.commentsCount, R.drawable.ic_comment_terciary_12dp));
			android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.commentsCount, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.commentsCount, R.drawable.ic_comment_terciary_inverse_12dp) : getDrawableFromResource(this.commentsCount, R.drawable.ic_comment_terciary_12dp));
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.inAppPurchasesIcon, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.inAppPurchasesIcon, R.drawable.ic_payment_recurrent_terciary_inverse_12dp) :
					getDrawableFromResource(this.inAppPurchasesIcon, R.drawable.ic_payment_recurrent_terciary_12dp));
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.paidIcon, Application.getPreferences().isDarkTheme() ? getDrawableFromResource(this.paidIcon, R.drawable.ic_payment_terciary_inverse_12dp) : getDrawableFromResource(this.paidIcon, R.drawable.ic_payment_terciary_12dp));
		}
		if ((flags & 0x3L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsCount, commentsC);
			TalkAppViews.setDateText(this.date, postDate);
			this.description.setText(description);
			TalkAppViews.loadAppIcon(this.icon, icon);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
			TalkAppViews.setAppCategoryText(this.category, category);
			// Visibility of both purchase icons follows the entry's Boolean values, which are null
			// when there is no entry.
			TalkAppViews.setVisibleOrGone(this.inAppPurchasesIcon, inAppPurchases);
			TalkAppViews.setVisibleOrGone(this.paidIcon, paidApp);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * Assigns instead of OR-ing, so a pending 0x1 is dropped; this loses nothing, because 0x2 also
	 * passes the 0x3 mask and rebinds the entry.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.entry :
                setEntry((ApplicationEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
