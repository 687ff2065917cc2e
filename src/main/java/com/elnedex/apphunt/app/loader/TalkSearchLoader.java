/*
 * Fetches a page of top talk entries and caches them locally. The request can be limited by week,
 * month and year and continued from a cursor. It returns the next page token and the item count.
 * Each filter is sent only when non-null, so any combination can be used.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** The loader that handles the list of top talk entries loading. */
public class TalkSearchLoader<L extends Labeled>
        extends NetworkRequest<L, DateFilter, PageResult> {
    public TalkSearchLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(DateFilter criteria)
            throws IOException {
        AppHuntClient.TalkResource.ListTopTalksRequest request =
                ApiClient.talks().listTopTalks();

        if (criteria.getCursor() != null) {
            request.setCursor(criteria.getCursor());
        }

        // Week, month and year are passed through unchanged. No check is made here that they
        // combine into a consistent date.
        if (criteria.getWeek() != null) {
            request.setWeek(criteria.getWeek());
        }

        if (criteria.getMonth() != null) {
            request.setMonth(criteria.getMonth());
        }

        if (criteria.getYear() != null) {
            request.setYear(criteria.getYear());
        }

        CollectionResponseTalkEntry talkEntries = request.execute();

        BulkInsertBuffer api = Application.getApi();
        api.addTalkEntries(talkEntries);
        api.flush();

        // A response with a null item list gives a count of 0 instead of a NullPointerException.
        return new PageResult(talkEntries.getNextPageToken(),
                talkEntries.getItems() != null ? talkEntries.getItems().size() : 0);
    }
}
