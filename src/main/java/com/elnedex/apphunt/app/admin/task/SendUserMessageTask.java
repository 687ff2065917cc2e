package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.Text;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

/**
 * Sends a message to one user. The pair's first value is the user's e-mail address, and its second
 * value becomes the Text body.
 */
public class SendUserMessageTask<L extends Labeled> extends NetworkRequest<L, StringPair, Void> {

    public SendUserMessageTask(L l) {
        super(l);
    }

    @Override
    protected Void doRequest(StringPair input) throws Exception {
        Text text = new Text();
        text.setText(input.getSecond());
        ApiClient.getInstance().sendUserMessage(input.getFirst(), text).execute();
        return null;
    }
}
