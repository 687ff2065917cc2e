/*
 * Adds rank position, seen state and the sharing HuntUser to the common talk entry model, matching
 * the fields ApplicationEntry adds.
 */
package com.elnedex.apphunt.app.api.model;

public class TalkEntry extends com.elnedex.apphunt.common.model.TalkEntry {

    /**
     * Boxed, so it stays null until it is set.
     */
    private Integer rankPosition;

    private Boolean seen;

    private HuntUser userShared;

    public Integer getRankPosition() {
        return rankPosition;
    }

    public Boolean getSeen() {
        return seen;
    }

    public HuntUser getUserShared() {
        return userShared;
    }

    public void setRankPosition(Integer rankPosition) {
        this.rankPosition = rankPosition;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public void setUserShared(HuntUser userShared) {
        this.userShared = userShared;
    }
}
