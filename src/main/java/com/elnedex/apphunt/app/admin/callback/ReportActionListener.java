/*
 * Callback that receives reject or approve actions, each keyed by an adapter position.
 */
package com.elnedex.apphunt.app.admin.callback;

public interface ReportActionListener {

    void onReject(int adapterPosition);

    void onApprove(int adapterPosition);
}
