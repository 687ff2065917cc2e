/*
 * Sends the given EmailText through the API's sendEmail call and waits for it. The task yields no
 * result, and failures propagate from doRequest.
 */
package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.EmailText;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

public class EmailTextTask<L extends Labeled> extends NetworkRequest<L, EmailText, Void> {

    public EmailTextTask(L labeled) {
        super(labeled);
    }

    @Override
    protected Void doRequest(EmailText emailText) throws Exception {
        ApiClient.getInstance().sendEmail(emailText).execute();
        return null;
    }
}
