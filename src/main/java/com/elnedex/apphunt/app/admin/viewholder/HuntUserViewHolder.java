/*
 * Row holder that shows one user with a date and a reason through an AdminItemFlagReasonBinding. A
 * tap on the container reports the row's current adapter position to
 * UserRowListener.onUserClicked. The flag fragments in this package use that position to look the
 * holder up again and read the user from its binding.
 */
package com.elnedex.apphunt.app.admin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.callback.UserRowListener;

import java.util.Date;

public class HuntUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding binding;
    private UserRowListener listener;

    public HuntUserViewHolder(com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding binding, UserRowListener listener) {
        super(binding.getRoot());
        binding.container.setOnClickListener(this);
        this.binding = binding;
        this.listener = listener;
    }

    public com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding getBinding() {
        return binding;
    }

    /**
     * All three variables are set on every bind, so a recycled holder never keeps an earlier row's
     * date or reason.
     */
    public void bind(HuntUser user, Date date, String reason) {
        binding.setUser(user);
        binding.setDate(date);
        binding.setReason(reason);
    }

    @Override
    public void onClick(View v) {
        // Only the container id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.container:
                listener.onUserClicked(getAdapterPosition());
                break;
        }
    }

}
