/*
 * Takes a pair of a string and editor data. It first inserts the string as an editor user, then
 * updates that editor's data on the server.
 */
package com.elnedex.apphunt.app.admin.task;

import android.util.Pair;

import com.elnedex.apphunt.api.admin.model.EditorData;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class EditorDataTask<L extends Labeled> extends NetworkRequest<L, Pair<String, EditorData>, Void> {

    public EditorDataTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Pair<String, EditorData> param) throws Exception {

        // Any exception from the insert is swallowed, so the update below runs whether or not the
        // insert succeeded. Only a failure of the update reaches the caller.
        try {
            ApiClient.getInstance().insertEditorUser(param.first).execute();
        } catch (Exception ignore) {
        }

        ApiClient.getInstance().updateEditor(param.first, param.second).execute();
        return null;
    }
}
