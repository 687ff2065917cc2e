/*
 * Fetches a page of front-page talk entries, optionally by category and order, and caches them
 * with the filter's rank. A request without a cursor is treated as the first page. After that
 * fetch succeeds, every cached talk loses its front-page marker before the new page is inserted.
 * Later pages leave existing markers in place.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** The loader that handles the list of talk entries loading. */
public class TalkEntriesLoader<L extends Labeled>
        extends NetworkRequest<L, CategoryFilter, PageResult> {
    public TalkEntriesLoader(L l) {
        super(l);
    }

    @Override
    protected PageResult doRequest(CategoryFilter criteria)
            throws IOException {
        AppHuntClient.TalkResource.ListFrontPageTalksRequest request =
                ApiClient.talks().listFrontPageTalks();

        // Category and order are sent as enum names. A null value leaves that parameter unset.
        if (criteria.getCategory() != null) {
            request.setCategory(criteria.getCategory().name());
        }

        if (criteria.getOrder() != null) {
            request.setOrder(criteria.getOrder().name());
        }

        request.setCursor(criteria.getCursor());

        CollectionResponseTalkEntry talkEntries = request.execute();

        //No front if there is no cursor
        if (criteria.getCursor() == null) {
            final ContentResolver content =
                    Application.getAppContext().getContentResolver();
            ContentValues cv = new ContentValues();
            // The clear runs after execute, so a failed first-page request leaves the current
            // front-page markers intact.
            cv.putNull("talk_entry_front_page");
            content.update(
                    TalksProvider.getTalkEntryUri(), cv, "talk_entry_front_page IS NOT NULL", null);
        }

        BulkInsertBuffer api = Application.getApi();
        api.addTalkEntriesWithFront(talkEntries, true, criteria.getRank());
        api.flush();

        // A null item list counts as 0, and the next page token is returned as received.
        return new PageResult(talkEntries.getNextPageToken(),
                talkEntries.getItems() != null ? talkEntries.getItems().size() : 0);
    }
}
