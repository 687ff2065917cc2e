/*
 * Binds a comment count into the header of a comments layout that also includes the
 * fragment_list_items layout. setPosition stores the count and flags it. executeBindings writes
 * pluralized title text, passes a flag for whether a count is set to bottomDivider, and then runs
 * the pass of the included FragmentListItemsBinding. That child is registered with
 * setContainedBinding, and invalidateAll and hasPendingBindings both reach into it, so the parent
 * reports pending work while the child has any.
 */
package com.elnedex.apphunt.app.binding;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.TalkAppViews;

public class FragmentOrderCommentsBinding extends FragmentCommentsBinding2 {

    /**
     * Holds 17 slots: the view in slot 3 includes fragment_list_items, and the binding created for
     * that include goes into slot 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(3, new String[]{"fragment_list_items"},
                new int[]{4}, new int[]{R.layout.fragment_list_items});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_comments_spinner, 5);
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
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout commentsContainer;
    private final com.elnedex.apphunt.app.binding.FragmentListItemsBinding listItemsBinding;

    public FragmentOrderCommentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOrderCommentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two superclass arguments are null here, and the spinner argument receives the view with
        // id order_comments_spinner from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[11]
            , null
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Spinner) bindings[5]
            , (android.view.View) bindings[0]
            , null
            , (android.widget.LinearLayout) bindings[12]
        );
        this.title.setTag(null);
        this.bottomDivider.setTag(null);
        this.commentsContainer = (android.widget.FrameLayout) bindings[3];
        this.commentsContainer.setTag(null);
        // Slot 4 holds the included layout's binding, already built by mapBindings;
        // setContainedBinding makes it a child of this binding.
        this.listItemsBinding = (com.elnedex.apphunt.app.binding.FragmentListItemsBinding) bindings[4];
        setContainedBinding(this.listItemsBinding);
        this.footerDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPosition(java.lang.Integer commentCount) {
        this.position = commentCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, and the rebind is only scheduled, so repeated calls end in
        // one pass.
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
            if ((dirtyFlags & 0x5L) != 0) {
                // A null count sets 0x10 and a non-null one sets 0x8. Only 0x8 is tested later, to
                // decide whether to unbox.
                if (commentCountNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: a count of 7 gives value 7 and the text for 7. A null count skips this and
            // stays at 0, so it is worded as 0.
            commentCountValue = safeUnbox(commentCount);
        }
        java.lang.String commentsText;
        if ((dirtyFlags & 0x5L) != 0) {
            if (commentCountNull) {
                commentCountValue = 0;
            }
            title.getResources().getQuantityString(R.plurals.user_button_comments, commentCountValue, Integer.valueOf(commentCountValue));
            commentsText = title.getResources().getQuantityString(R.plurals.user_button_comments, commentCountValue, Integer.valueOf(commentCountValue));
        }
        else {
            commentsText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, commentsText);
            // Passes false when the count is null and true for any number, 0 included.
            TalkAppViews.setVisibleOrGone((android.widget.RelativeLayout) this.bottomDivider, Boolean.valueOf(commentCountNotNull));
        }
        // Runs on every pass, even one without 0x1 or 0x4, so the child's pending changes are
        // applied in the same pass as the parent's.
        executeBindingsOn(listItemsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the parent's own flags, so a clean parent still reports
        // pending while the child has work.
        if (listItemsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated before the parent schedules its own rebind, so the next parent
        // pass reapplies the child's logo drawable through executeBindingsOn.
        this.listItemsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.position :
                // Only position is accepted, cast to Integer; any other id returns false.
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
