/*
 * Fetches one app entry by id together with its related apps, stores both, and brings the local
 * bookmark for that entry in line with the server. The second request needs the application id
 * string taken from the first response, so the two calls must run in this order. The entry
 * returned is the one fetched from the server.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.Bookmark;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationRelated;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class ApplicationEntryLoader2<L extends Labeled> extends NetworkRequest<L, Long, ApplicationEntry> {

    public ApplicationEntryLoader2(L labeled) {
        super(labeled);
    }

    @Override
    protected ApplicationEntry load(final Long appId) throws IOException {
        ApplicationEntry appEntry = ApiClient.getAppResource().getApp(appId).execute();
        final String applicationId = appEntry.getApplicationId();
        CollectionResponseApplicationRelated appRelated = ApiClient.getAppResource().listAppRelationships(applicationId).execute();
        BulkInsertBuffer api = Application.getApi();
        api.addApplicationEntry(appEntry);
        api.addApplicationRelateds(appRelated);
        // A bookmark id on the entry means it is bookmarked, so a local bookmark row is built from
        // the two ids; otherwise any local bookmark for the entry is deleted at once through the
        // content resolver rather than through the buffer.
        if (appEntry.getBookmarkId() != null) {
            Bookmark bookmark = new Bookmark();
            bookmark.setId(appEntry.getBookmarkId());
            bookmark.setApplicationEntryId(appEntry.getId());
            api.addBookmark(bookmark);
        } else {
            Application.getAppContext().getContentResolver().delete(UsersProvider.getBookmarkApplicationEntryUri(appEntry.getId()), null, null);
        }
        api.flush();
        return appEntry;
    }
}
