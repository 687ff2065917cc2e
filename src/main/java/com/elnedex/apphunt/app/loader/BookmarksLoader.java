/*
 * Loads one page of the user's bookmarks and stores them locally. In disconnected mode it makes no
 * request and returns an empty result with no cursor, which ends paging.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseBookmark;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class BookmarksLoader<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public BookmarksLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(PageRequest pageRequest) throws IOException {
        boolean disconnected = Application.getPreferences().isDisconnected();
        if (disconnected) return new PageResult<>(null, 0);
        String cursor = pageRequest.getCursor();
        int count = 0;
        AppHuntClient.BookmarkResource.ListBookmarksRequest request = ApiClient.bookmarks().listBookmarks();
        // Without a cursor the first page is requested.
        if (cursor != null) {
            request.setCursor(cursor);
        }
        CollectionResponseBookmark response = request.execute();
        if (response.getItems() != null) {
            // count stays 0 when the response has no item list.
            count = response.getItems().size();
        }
        cursor = response.getNextPageToken();
        // An empty page writes nothing, but its next-page token is still returned.
        if (count != 0) {
            BulkInsertBuffer api = Application.getApi();
            api.addBookmarks(response);
            api.flush();
        }
        return new PageResult<>(cursor, count);
    }
}
