/*
 * Abstract binding for the comments layout. It exposes the header, comment input, list, sort
 * spinner, containers and divider views as public final fields and declares setPosition, which
 * takes an Integer position, with a protected position field left for subclasses. Only the static
 * inflate methods are implemented here; they hand off to DataBindingUtil for the fragment_comments
 * layout.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.view.GridRecyclerView;

public abstract class FragmentCommentsBinding2 extends android.databinding.ViewDataBinding  {

    public final FrameLayout container;
    public final Button actionButton;
    public final ImageButton closeButton;
    public final TextView subtitle;
    public final TextView title;
    public final RelativeLayout header;
    public final View topDivider;

    public final LinearLayout bottomContainer;
    public final View bottomDivider;
    public final EditText commentInput;
    public final LinearLayout inputContainer;
    public final TextInputLayout commentInputLayout;
    public final TextView emptyText;
    public final View footerDivider;
    public final GridRecyclerView commentsRecycler;
    /**
     * Subclasses can read this field; nothing in this class assigns it.
     */
    protected Integer position;

    public final FrameLayout spinnerContainer;
    public final Spinner sortSpinner;

    /**
     * Subclasses pass the views already resolved, and each one is stored in the field of the same
     * name. Many parameters share a type (title, subtitle and emptyText; the three divider Views;
     * the two FrameLayouts; the two LinearLayouts), so arguments passed in the wrong order still
     * compile but bind the wrong view.
     */
    protected FragmentCommentsBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, FrameLayout container, Button actionButton, ImageButton closeButton,
            TextView subtitle, RelativeLayout header, View topDivider, EditText commentInput, LinearLayout inputContainer, TextInputLayout commentInputLayout, View bottomDivider, TextView emptyText,
            FrameLayout spinnerContainer, Spinner sortSpinner, View footerDivider, GridRecyclerView commentsRecycler, LinearLayout bottomContainer) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.subtitle = subtitle;
        this.header = header;
        this.topDivider = topDivider;
        this.commentInput = commentInput;
        this.inputContainer = inputContainer;
        this.commentInputLayout = commentInputLayout;
        this.bottomDivider = bottomDivider;
        this.emptyText = emptyText;
        this.spinnerContainer = spinnerContainer;
        this.sortSpinner = sortSpinner;
        this.footerDivider = footerDivider;
        this.commentsRecycler = commentsRecycler;
        this.bottomContainer = bottomContainer;
    }

    /**
     * Left to the concrete subclass; the value is a boxed Integer, so null is a possible argument.
     */
    public abstract void setPosition(Integer position);

    public static FragmentCommentsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommentsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes that the binding DataBindingUtil produces for fragment_comments extends
        // this class.
        return (FragmentCommentsBinding2)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_comments, root, attachToRoot, bindingComponent);
    }
}
