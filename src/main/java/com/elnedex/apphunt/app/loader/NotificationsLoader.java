/*
 * Loads the user's notifications page by page and stores them locally, skipping pages that add
 * nothing new. In disconnected mode it returns an empty result without making any request.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseNotification;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class NotificationsLoader<L extends Labeled> extends NetworkRequest<L, PageRequest, PageResult> {

    public NotificationsLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(final PageRequest pageRequest) throws IOException {
        boolean disconnected = Application.getPreferences().isDisconnected();
        if (disconnected) return new PageResult<>(null, 0);
        String cursor = pageRequest.getCursor();
        int count = 0;
        int insert = 0;
        CollectionResponseNotification response;
        // keep paging until something new was stored or no items are left
        do {
            AppHuntClient.UserSelfResource.ListNotificationsRequest request = ApiClient.account().listNotifications();
            if (cursor != null) {
                request.setCursor(cursor);
            }
            response = request.execute();
            if (response.getItems() != null) {
                count = response.getItems().size();
            } else {
                count = 0;
            }
            cursor = response.getNextPageToken();
            if (count != 0) {
                BulkInsertBuffer api = Application.getApi();
                // The value returned here drives the loop: 0 makes it fetch the next page, as long
                // as this page had items.
                insert = api.insertNotifications(response);
                api.flush();
            }
        } while (insert == 0 && count != 0);
        // The result carries the inserted count, not the page size; e.g. a page of 10 with 3
        // stored gives 3. When the loop stops on an empty page, insert is still 0 and the cursor
        // is that page's token.
        return new PageResult<>(cursor, insert);
    }
}
