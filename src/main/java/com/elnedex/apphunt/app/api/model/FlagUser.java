/*
 * Adds the app-side flagged user and flagging user to the common user flag model, both typed as
 * HuntUser.
 */
package com.elnedex.apphunt.app.api.model;

public class FlagUser extends com.elnedex.apphunt.common.model.FlagUser {

    private HuntUser userFlagged;

    private HuntUser userFlagging;

    public HuntUser getUserFlagged() {
        return userFlagged;
    }

    public HuntUser getUserFlagging() {
        return userFlagging;
    }

    public void setUserFlagged(HuntUser userFlagged) {
        this.userFlagged = userFlagged;
    }

    public void setUserFlagging(HuntUser userFlagging) {
        this.userFlagging = userFlagging;
    }
}
