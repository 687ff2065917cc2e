package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.Comment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/**
 * Requests a comment by its id and stores it in the local db.
 */
public class CommentLoader<L extends Labeled>
        extends NetworkRequest<L,
        Pair</*comment ID*/ Long, Integer>,
        Comment> {
    public CommentLoader(L l) {
        super(l);
    }

    /**
     * Only pair.first, the comment id, is read; the Integer is ignored. The vote is removed and
     * the returned comment is cached before it is returned.
     */
    @Override
    protected Comment doRequest(
            Pair<Long, Integer> pair)
            throws IOException {

        Comment comment = ApiClient.comments()
                .removeCommentVote(pair.first)
                .execute();

        BulkInsertBuffer api = Application.getApi();
        api.addComment(comment);
        api.flush();

        return comment;
    }
}
