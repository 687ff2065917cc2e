/*
 * Puts two user row layouts behind one holder: a compact TopUserItemBinding and a full
 * UserItemBinding. Each public constructor sets exactly one of the two binding fields and leaves
 * the other null. Every accessor and bind checks the full binding first, then the compact one, and
 * returns null for views the compact layout lacks. onClick maps the clicked view's id to one of
 * three UserRowListener callbacks.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.TopUserItemBinding;
import com.elnedex.apphunt.app.binding.UserItemBinding;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private UserRowListener listener;
    private TopUserItemBinding smallBinding;
    private UserItemBinding largeBinding;

    /**
     * Shared by both public constructors, it stores the listener before the binding field is
     * chosen.
     */
    private UserViewHolder(View v, UserRowListener listener) {
        super(v);
        this.listener = listener;
    }

    public UserViewHolder(TopUserItemBinding binding,
                          UserRowListener listener) {
        this(binding.getRoot(), listener);
        smallBinding = binding;
        binding.clickableContainer.setOnClickListener(this);
    }

    /**
     * The full layout also makes the relationship text clickable and, in debug builds, shows the
     * flagged-times text.
     */
    public UserViewHolder(UserItemBinding binding,
                          UserRowListener listener) {
        this(binding.getRoot(), listener);
        largeBinding = binding;
        binding.clickableContainer.setOnClickListener(this);
        binding.applicationRelationshipText.setOnClickListener(this);
        if (Application.isDebug()) {
            binding.flaggedTimesText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the full layout has a card view, so a compact holder returns null.
     */
    public View getCardView() {
        CardView result = null;
        if (largeBinding != null) {
            result = largeBinding.cardView;
        } else if (smallBinding != null) {

        }
        return result;
    }

    public ImageView getAvatar() {
        ImageView result = null;
        if (largeBinding != null) {
            result = largeBinding.avatarImage;
        } else if (smallBinding != null) {
            result = smallBinding.avatarImage;
        }
        return result;
    }

    public TextView getNameView() {
        TextView result = null;
        if (largeBinding != null) {
            result = largeBinding.nameText;
        } else if (smallBinding != null) {
            result = smallBinding.nameText;
        }
        return result;
    }

    /**
     * The tagline exists only in the full layout, so a compact holder returns null.
     */
    public TextView getSubtitleView() {
        TextView result = null;
        if (largeBinding != null) {
            result = largeBinding.taglineText;
        } else if (smallBinding != null) {
            // NO-OP
        }
        return result;
    }

    public HuntUser getUser() {
        HuntUser result = null;
        if (largeBinding != null) {
            result = largeBinding.getUser();
        } else if (smallBinding != null) {
            result = smallBinding.getUser();
        }
        return result;
    }

    /**
     * Writes the user into whichever binding exists, and getUser reads it back from that same
     * binding.
     */
    public void bind(HuntUser user) {
        if (largeBinding != null) {
            largeBinding.setUser(user);
        } else if (smallBinding != null) {
            smallBinding.setUser(user);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the user click passes getAdapterPosition(). The top_hunter and relationship
        // callbacks take no arguments, so they do not depend on which row was tapped.
        switch (v.getId()) {
            case R.id.clickable_container:
                listener.onUserClicked(getAdapterPosition());
                break;
            case R.id.top_hunter:
                listener.onTopHunterInfoClicked();
                break;
            case R.id.relationship:
                listener.onMakersInfoClicked();
                break;
        }
    }

}
