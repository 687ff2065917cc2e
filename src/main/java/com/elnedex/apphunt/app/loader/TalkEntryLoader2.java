/*
 * Fetches one talk entry by id, stores it, and brings the local bookmark for it in line with the
 * server's bookmark id before flushing. The entry from the server is what the method returns.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.Bookmark;
import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class TalkEntryLoader2<L extends Labeled> extends NetworkRequest<L, Long, TalkEntry> {

    public TalkEntryLoader2(L labeled) {
        super(labeled);
    }

    @Override
    protected TalkEntry load(final Long talkId) throws IOException {

        TalkEntry talkEntry1 = ApiClient.getTalkResource().getTalk(talkId).execute();
        TalkEntry talkEntry = talkEntry1;
        BulkInsertBuffer api = Application.getApi();
        api.addTalkEntry(talkEntry);
        // With a bookmark id, a local bookmark row linking it to the talk is buffered; without
        // one, any local bookmark for this talk is deleted at once, before flush writes the
        // buffered entry.
        if (talkEntry.getBookmarkId() != null) {
            Bookmark bookmark = new Bookmark();
            bookmark.setId(talkEntry.getBookmarkId());
            bookmark.setTalkId(talkEntry.getId());
            api.addBookmark(bookmark);
        } else {
            Application.getAppContext().getContentResolver().delete(UsersProvider.getBookmarkTalkEntryUri(talkEntry.getId()), null, null);
        }
        api.flush();
        return talkEntry;
    }
}
