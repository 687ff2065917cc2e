/*
 * Loads one page of comments for an item id from the user items API. The order, limit and cursor
 * come from the holder's inherited paging fields. The comments are cached through the shared
 * insert buffer, and the result carries the next page token and the count read.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseComment;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class LoadCommentsTask<L extends Labeled> extends NetworkRequest<L, ItemIdHolder, PageResult> {

	public LoadCommentsTask(L callback) {
		super(callback);
	}

	@Override
	protected PageResult doRequest(ItemIdHolder payload) throws IOException {
		final AppHuntClient.UserItemsResource.ListUserCommentsRequest listRequest =
				ApiClient.userItems().listUserComments(payload.getItemId());
		// Each paging field is set on the request only when non-null, so a null leaves that
		// parameter off; the order is sent as the enum constant's name.
		if (payload.getOrder() != null) {
			listRequest.setOrder(payload.getOrder().name());
		}
		if (payload.getLimit() != null) {
			listRequest.setLimit(payload.getLimit());
		}
		if (payload.getCursor() != null) {
			listRequest.setCursor(payload.getCursor());
		}
		final CollectionResponseComment response = listRequest.execute();
		final BulkInsertBuffer buffer = Application.getApi();
		buffer.addComments(response);
		buffer.flush();

		// A response whose item list is null counts as 0 read rather than failing.
		final int read = response.getItems() != null ? response.getItems().size() : 0;
		return new PageResult<>(response.getNextPageToken(), read);
	}
}
