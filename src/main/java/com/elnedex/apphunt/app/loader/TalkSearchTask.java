package com.elnedex.apphunt.app.loader;

import android.content.ContentValues;
import android.text.TextUtils;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to search for talks
 */
public class TalkSearchTask<L extends Labeled>
        extends NetworkRequest<L, SearchFilter, PageResult> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public TalkSearchTask(L caller) {
        super(caller);
    }

    /**
     * Clears cache
     */
    public static void clearSearchCache() {
        // Clear the cache (everything is nullified on a new search)
        ContentValues cv = new ContentValues();
        // Nulling the search column takes rows out of the search results without deleting the
        // talks.
        cv.putNull("talk_entry_search");
        Application.getAppContext().getContentResolver().update(TalksProvider.getTalkEntryUri(),
                cv, "talk_entry_search IS NOT NULL", null);
    }

    /**
     * Executes this task
     */
    @Override
    protected PageResult execute(SearchFilter filter)
            throws IOException {
        PageResult result;
        // An empty query sends no request, leaves the cache as it is, and returns no token and 0
        // items.
        if (TextUtils.isEmpty(filter.getQuery())) {
            result = new PageResult<>(null, 0);
        } else {
            AppHuntClient.TalkResource.SearchTalksRequest request = ApiClient.talks().searchTalks();
            request.setQuery(filter.getQuery());
            // Null filter fields are left unset on the request.
            if (filter.getTags() != null) {
                request.setTags(filter.getTags());
            }
            if (filter.getLimit() != null) {
                request.setLimit(filter.getLimit());
            }
            if (filter.getCursor() != null) {
                request.setCursor(filter.getCursor());
            }
            // If we're restarting, clear the cache
            if (filter.getCount() == 0) {
                // A count of 0 marks the first page, so old results are cleared before the new
                // ones are cached.
                clearSearchCache();
            }
            // Actually execute the request
            CollectionResponseTalkEntry response = request.execute();
            // Cache the result with a bulk insert buffer
            BulkInsertBuffer buffer = Application.getApi();
            // The running count of results already loaded is passed along with the response.
            buffer.addTalkEntriesFrom(response, filter.getCount());
            buffer.flush();
            // Return the result
            result = new PageResult<>(response.getNextPageToken(),
                    response.getItems() != null ? response.getItems().size() : 0);
        }
        // Both branches set result. A null item list from the server counts as 0 items.
        return result;
    }
}
