/*
 * Adds links from a common bookmark to the app-side application entry and talk entry it may point
 * to, held in separate fields.
 */
package com.elnedex.apphunt.app.api.model;

public class Bookmark extends com.elnedex.apphunt.common.model.Bookmark {

    private ApplicationEntry applicationEntry;
    private TalkEntry talk;

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public TalkEntry getTalk() {
        return talk;
    }

    public void setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
    }

    public void setTalk(TalkEntry talk) {
        this.talk = talk;
    }
}
