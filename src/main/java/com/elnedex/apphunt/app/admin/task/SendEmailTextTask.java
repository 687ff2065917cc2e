/*
 * Takes a pair of a string and an EmailText and passes both to the API's sendUserEmail call, in
 * that order, then waits for it. The task yields no result, and a failure of execute propagates.
 */
package com.elnedex.apphunt.app.admin.task;

import android.util.Pair;

import com.elnedex.apphunt.api.admin.model.EmailText;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class SendEmailTextTask<L extends Labeled> extends NetworkRequest<L, Pair<String, EmailText>, Void> {

    public SendEmailTextTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(Pair<String, EmailText> param) throws Exception {
        ApiClient.getInstance().sendUserEmail(param.first, param.second)
                .execute();
        return null;
    }
}
