/*
 * Binds a comment count to the header of a comments screen. setPosition stores the count and marks
 * it dirty, and a later executeBindings pass turns it into pluralized title text and into
 * visibility flags for the title, subtitle and sort spinner. The layout's views are looked up once
 * in the constructor and handed to FragmentCommentsBinding2. One mDirtyFlags word, guarded by the
 * object's lock, is shared by setPosition, invalidateAll, hasPendingBindings and executeBindings,
 * and the constructor's invalidateAll queues the first full pass.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class FragmentCommentsBinding extends FragmentCommentsBinding2 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the 17-entry array that mapBindings fills. Slots 0 to 3 are
     * absent here and are filled from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.comments_header, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
        sViewsWithIds.put(R.id.comment_post, 7);
        sViewsWithIds.put(R.id.comment_text_container, 8);
        sViewsWithIds.put(R.id.comment_text_layout, 9);
        sViewsWithIds.put(R.id.comment_text, 10);
        sViewsWithIds.put(R.id.button_post_comment, 11);
        sViewsWithIds.put(R.id.run_out_of_comments, 12);
        sViewsWithIds.put(R.id.button_more_info, 13);
        sViewsWithIds.put(R.id.comment_post_login, 14);
        sViewsWithIds.put(R.id.error_container, 15);
        sViewsWithIds.put(R.id.error, 16);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;

    public FragmentCommentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated hierarchy once and returns all 17 views by slot, so they
        // can go straight into the superclass call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCommentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Spinner) bindings[3]
            , (android.view.View) bindings[0]
            , (com.elnedex.apphunt.app.ui.view.GridRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
        );
        // The views that were found through binding tags have those tags cleared, leaving
        // setRootTag to tag the root with this binding.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.sortSpinner.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPosition(java.lang.Integer commentCount) {
        this.position = commentCount;
        // The flag is set under the same lock that executeBindings() holds while it reads and clears it, so a
        // change arriving during a rebind is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change now, but the rebind only runs later, so several
        // setPosition calls in a row end in one executeBindings pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean commentCountNull = false;
        java.lang.Integer commentCount = position;
        int commentCountValue = 0;
        boolean commentCountNotNull = false;

        // 0x1: comment count changed, 0x4: full rebind requested
        if ((dirtyFlags & 0x5L) != 0) {
            commentCountNull = commentCount == null;
            commentCountNotNull = commentCount != null;
            // A null count sets local bits 0x10 and 0x40, and a non-null one sets 0x8 and 0x20.
            // Together with 0x80 or 0x100 below, these record the null check for the rest of the
            // pass.
            if ((dirtyFlags & 0x5L) != 0) {
                if (commentCountNull) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (commentCountNotNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        boolean countVisible;
        boolean countZero;
        if ((dirtyFlags & 0x128L) != 0) {
            // Reached only for a non-null count, because 0x8, 0x20 and 0x100 are set only in the
            // non-null branches above.
            commentCountValue = safeUnbox(commentCount);
            if ((dirtyFlags & 0x8L) != 0) {
                countZero = commentCountValue == 0;
            }
            else {
                countZero = false;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                countVisible = commentCountValue != 0;
            }
            else {
                countVisible = false;
            }
        }
        else {
            countZero = false;
            countVisible = false;
        }
        boolean subtitleVisible;
        java.lang.String commentsText;
        if ((dirtyFlags & 0x5L) != 0) {
            // The subtitle is shown when the count is null or zero. Example: null or 0 gives
            // subtitle true and title and spinner false, with the text for quantity 0; a count of
            // 5 gives subtitle false and title and spinner true, with the text for 5.
            subtitleVisible = commentCountNull ? true : countZero;
            if (commentCountNull) {
                commentCountValue = 0;
            }
            if (!commentCountNotNull) {
                countVisible = false;
            }
            title.getResources().getQuantityString(R.plurals.user_button_comments, commentCountValue, Integer.valueOf(commentCountValue));
            // getQuantityString picks the plural form for commentCountValue and formats that same
            // number into it, so a null count is worded as 0.
            commentsText = title.getResources().getQuantityString(R.plurals.user_button_comments, commentCountValue, Integer.valueOf(commentCountValue));
        }
        else {
            countVisible = false;
            commentsText = null;
            subtitleVisible = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Views are written only when 0x1 or 0x4 was set; a pass with neither leaves them as
            // they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, commentsText);
            TalkAppViews.setVisibleOrGone(this.title, Boolean.valueOf(countVisible));
            TalkAppViews.setVisibleOrGone(this.subtitle, Boolean.valueOf(subtitleVisible));
            TalkAppViews.setVisibleOrGone(this.sortSpinner, Boolean.valueOf(countVisible));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 is replaced by 0x4, which drives the
                // same work in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only the position id is accepted, and its value is cast to Integer. Any other id
            // returns false.
            case com.elnedex.apphunt.app.BR.position :
                setPosition((java.lang.Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
