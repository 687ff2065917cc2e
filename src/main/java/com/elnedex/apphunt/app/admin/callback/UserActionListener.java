/*
 * Callback that receives reject or approve actions, each keyed by an adapter position.
 */
package com.elnedex.apphunt.app.admin.callback;

/**
 * User Action Listener
 */
public interface UserActionListener {

    void onReject(int adapterPosition);

    void onApprove(int adapterPosition);
}
