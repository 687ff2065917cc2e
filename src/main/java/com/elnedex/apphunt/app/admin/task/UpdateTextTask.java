package com.elnedex.apphunt.app.admin.task;

import com.elnedex.apphunt.api.admin.model.Text;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.request.NetworkRequest;

/**
 * Runs an update of one text entry. The pair's first value is the key passed to updateText, and
 * its second value becomes the new Text body.
 */
public class UpdateTextTask<L extends Labeled> extends NetworkRequest<L, StringPair, Void> {

    public UpdateTextTask(L l) {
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
