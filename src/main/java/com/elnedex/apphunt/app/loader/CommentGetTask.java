package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.Comment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to update the information of an application comment (the votes)
 */
public class CommentGetTask<L extends Labeled>
        extends NetworkRequest<L, TextDraft, Comment> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public CommentGetTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected Comment execute(TextDraft obj)
            throws IOException {
        // Get the comment from the server
        Comment sc = ApiClient.comments()
                .updateComment(Long.valueOf(obj.getTimestamp()), obj.toText()).execute();
        // Cache the comment
        BulkInsertBuffer buffer = Application.getApi();
        // Reached only when getComment succeeds. The fetched comment, including its votes, is
        // cached.
        buffer.addComment(sc);
        // Flushed before returning, so the cache is current when the caller reads it.
        buffer.flush();
        return sc;
    }

}
