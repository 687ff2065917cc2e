/*
 * Deletes a comment on the server by id, then blanks the comment text of the matching local row
 * through the content resolver. The local update runs only after the server call has finished
 * without throwing.
 */
package com.elnedex.apphunt.app.admin.task;

import android.content.ContentValues;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class ClearCommentTask<L extends Labeled> extends NetworkRequest<L, Long, Void> {

    public ClearCommentTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Long id) throws Exception {
        ApiClient.getInstance().deleteComment(id).execute();

        // Only the comment_comment column is written, so the row stays in the table. The selection
        // binds the id as text; for example, id 42 matches the row whose _id is "42".
        ContentValues values = new ContentValues();
        values.put("comment_comment", "");
        Application.getAppContext().getContentResolver()
                .update(DataProvider.getCommentUri(), values,
                        "_id=?",
                        new String[]{id.toString()});

        return null;
    }
}
