package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;
import java.util.Date;

/**
 * Task to bookmark a Talk
 */
public class TalkBookmarkTask<L extends Labeled>
        extends NetworkRequest<L, Long, Bookmark> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public TalkBookmarkTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected Bookmark execute(Long id)
            throws IOException {
        // Bookmark on the server
        com.elnedex.apphunt.api.apphunt.model.Bookmark cb =
                new com.elnedex.apphunt.api.apphunt.model.Bookmark();
        // Only the talk id is set on the server model. The flow is otherwise the same as the
        // application bookmark task.
        cb.setTalkId(id);
        com.elnedex.apphunt.api.apphunt.model.Bookmark sb =
                ApiClient.bookmarks().createBookmark(cb).execute();
        // Cache the bookmark
        BulkInsertBuffer buffer = Application.getApi();
        buffer.addBookmark(sb);
        // Flushed before the result is built, so the cache holds the bookmark when the caller sees
        // it.
        buffer.flush();
        // Create the resulting local bookmark
        Bookmark rb = new Bookmark();
        // The id and date come from the server; the talk id is the one requested.
        rb.setId(sb.getId());
        rb.setTalkId(id);
        rb.setDate(new Date(sb.getDate().getValue()));
        return rb;
    }
}
