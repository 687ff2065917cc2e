/*
 * Loads one page of comments on a talk entry and stores them locally, the same steps as for app
 * comments but against the talk resource. Order, limit and cursor are sent only when set in the
 * ItemIdHolder.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseComment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class TalkCommentsLoader<L extends Labeled> extends NetworkRequest<L, ItemIdHolder, PageResult> {

    public TalkCommentsLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(ItemIdHolder idHolder) throws IOException {
        AppHuntClient.TalkResource.ListTalkCommentsRequest request = ApiClient.getTalkResource().listTalkComments(idHolder.getItemId());
        if (idHolder.getOrder() != null) {
            // The order is sent as the enum constant's name.
            request.setOrder(idHolder.getOrder().name());
        }
        if (idHolder.getLimit() != null) {
            request.setLimit(idHolder.getLimit());
        }
        if (idHolder.getCursor() != null) {
            request.setCursor(idHolder.getCursor());
        }
        CollectionResponseComment response = request.execute();
        BulkInsertBuffer api = Application.getApi();
        api.addComments(response);
        api.flush();
        // A missing item list counts as zero; the token and count let the caller request the
        // following page.
        int count = response.getItems() != null ? response.getItems().size() : 0;
        return new PageResult<>(response.getNextPageToken(), count);
    }
}
