/*
 * PageRequest with an optional day count, null when unset. CommentsByDaysPageTask copies it onto
 * the flagged-comment request.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.app.loader.PageRequest;

/**
 * Days limit filter
 */
public class DaysFilter extends PageRequest {

    private Integer days;

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    @Override
    public String toString() {
        return super.toString() + " [days: " + days + "]";
    }
}
