/*
 * Adds the app-side HuntUser who shared the proposal to the common application entry proposal
 * model.
 */
package com.elnedex.apphunt.app.api.model;

public class ApplicationEntryProposal extends com.elnedex.apphunt.common.model.ApplicationEntryProposal {

    private HuntUser userShared;

    public HuntUser getUserShared() {
        return userShared;
    }

    public void setUserShared(HuntUser userShared) {
        this.userShared = userShared;
    }
}
