/*
 * Adds the fields the app layer needs to the common application entry model: install and seen
 * state, package name, rank position and the sharing user as a HuntUser. isFrontPage works out
 * from the inherited date whether the entry counts as recent.
 */
package com.elnedex.apphunt.app.api.model;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ApplicationEntry extends com.elnedex.apphunt.common.model.ApplicationEntry {

    private Boolean installed;

    private String packageName;

    private Integer rankPosition;

    private Boolean seen;

    private HuntUser userShared;

    public Boolean getInstalled() {
        return installed;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getRankPosition() {
        return rankPosition;
    }

    public Boolean getSeen() {
        return seen;
    }

    public HuntUser getUserShared() {
        return userShared;
    }

    /**
     * True when the inherited date falls inside the last seven days, and also for dates in the
     * future. For example, a date 3 days ago is later than now minus 7 days, so the result is
     * true, while 8 days ago gives false. A null date gives false.
     */
    public boolean isFrontPage() {
        Date date = getDate();
        return date != null && System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
                < date.getTime();
    }

    public void setInstalled(Boolean installed) {
        this.installed = installed;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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
