package com.elnedex.apphunt.app.loader;

/**
 * What a page load returns: the server's cursor for the next page (null when there are no more
 * pages) and how many items the page held. The items themselves go to the local store; O only
 * names their type for the list that reads them.
 */
public class PageResult<O> {

    private final String nextCursor;
    private final int count;

    public PageResult(String nextCursor, int count) {
        this.nextCursor = nextCursor;
        this.count = count;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public int getCount() {
        return count;
    }
}
