package com.elnedex.apphunt.app.loader;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.Comment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Task to submit a Talk Comment
 */
public class TalkCommentTask<L extends Labeled>
        extends NetworkRequest<L, TextDraft, Comment> {

    /**
     * Creates this task with the specified caller label
     *
     * @param caller the caller
     */
    public TalkCommentTask(L caller) {
        super(caller);
    }

    /**
     * Executes this task
     */
    @Override
    protected Comment execute(TextDraft obj)
            throws IOException {
        // Comment on the server
        Comment sc;
        try {
            // The draft's timestamp string is parsed as the id argument. A non-numeric value
            // throws NumberFormatException before any request is sent.
            sc = ApiClient.talks().commentTalk(Long.valueOf(obj.getTimestamp()), obj.toText()).execute();
        } catch (GoogleJsonResponseException e) {
            // On a 403 the stored comments left drop to 0. The exception is still rethrown, so the
            // caller sees the failure.
            if (e.getDetails() != null && e.getDetails().getCode() == 403) {
                Application.getPreferences().setCommentsLeft(0);
            }
            throw e;
        }
        // Cache the comment
        BulkInsertBuffer buffer = Application.getApi();
        // Reached only on success, so a rejected comment is never cached.
        buffer.addComment(sc);
        buffer.flush();
        return sc;
    }
}
