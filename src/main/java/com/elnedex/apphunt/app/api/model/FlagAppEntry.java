/*
 * Adds links to the app-side flagged application entry and the HuntUser who raised the flag to the
 * common application flag model. Both links are plain fields with getters and setters.
 */
package com.elnedex.apphunt.app.api.model;

public class FlagAppEntry extends com.elnedex.apphunt.common.model.FlagAppEntry {

    private ApplicationEntry applicationEntry;

    private HuntUser userFlagging;

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public HuntUser getUserFlagging() {
        return userFlagging;
    }

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
    }

    public void setUserFlagging(HuntUser userFlagging) {
        this.userFlagging = userFlagging;
    }
}
