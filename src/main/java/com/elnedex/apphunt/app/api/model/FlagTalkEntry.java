/*
 * Adds to the common talk flag model the app-side talk entry being flagged and the HuntUser who
 * raised the flag.
 */
package com.elnedex.apphunt.app.api.model;

public class FlagTalkEntry extends com.elnedex.apphunt.common.model.FlagTalkEntry {

    private TalkEntry talkEntry;

    private HuntUser userFlagging;

    public TalkEntry getTalkEntry() {
        return talkEntry;
    }

    public HuntUser getUserFlagging() {
        return userFlagging;
    }

    public void setTalkEntry(TalkEntry talkEntry) {
        this.talkEntry = talkEntry;
    }

    public void setUserFlagging(HuntUser userFlagging) {
        this.userFlagging = userFlagging;
    }
}
