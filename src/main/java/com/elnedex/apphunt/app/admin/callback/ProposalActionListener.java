/*
 * Callback that receives reject or dismiss actions, each keyed by an adapter position.
 */
package com.elnedex.apphunt.app.admin.callback;

public interface ProposalActionListener {

    void onReject(int adapterPosition);

    void onDismiss(int adapterPosition);
}
