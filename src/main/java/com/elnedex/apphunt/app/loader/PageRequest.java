package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.common.AdminEnums;

/**
 * One page of a paged list request: the cursor of the page to load (null for the first page),
 * the page size and the sort order. A null field is not sent to the server.
 */
public class PageRequest {

    private String cursor;
    private Integer limit;
    private AdminEnums.SortOrder order;

    public String getCursor() {
        return cursor;
    }

    /**
     * Takes the next-page cursor of the last page loaded.
     */
    public void setLastCursor(String cursor) {
        this.cursor = cursor;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public AdminEnums.SortOrder getOrder() {
        return order;
    }

    public void setSortOrder(AdminEnums.SortOrder order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "[cursor: " + cursor + "] [limit: " + limit + "] [order: " + order + "]";
    }
}
