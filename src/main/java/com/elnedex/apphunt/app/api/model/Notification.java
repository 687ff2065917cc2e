/*
 * Adds a read flag and app-side links to the application entry, talk entry and acting user to the
 * common notification model.
 */
package com.elnedex.apphunt.app.api.model;

public class Notification extends com.elnedex.apphunt.common.model.Notification {

    private ApplicationEntry applicationEntry;
    private Boolean read;
    private TalkEntry talkEntry;
    private HuntUser userAction;

    /**
     * This override and the two below narrow the return types to the app-side models and return
     * this class's own fields, so values held by the parent class are not consulted.
     */
    @Override
    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public Boolean getRead() {
        return read;
    }

    @Override
    public TalkEntry getTalkEntry() {
        return talkEntry;
    }

    @Override
    public HuntUser getUserAction() {
        return userAction;
    }

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
    }

    public void setUserAction(HuntUser userAction) {
        this.userAction = userAction;
    }

}
