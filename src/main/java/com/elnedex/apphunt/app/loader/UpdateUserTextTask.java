/*
 * Wraps the pair's string in a Text model and sends it to the user items API's flag call, together
 * with the user id from first. Nothing is cached and the result is null.
 */
package com.elnedex.apphunt.app.loader;

import android.util.Pair;

import com.elnedex.apphunt.api.apphunt.model.Text;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class UpdateUserTextTask<L extends Labeled> extends NetworkRequest<L, Pair<Long, String>, Void> {

	public UpdateUserTextTask(L callback) {
		super(callback);
	}

	@Override
	protected Void doRequest(Pair<Long, String> payload) throws IOException {
		final Text text = new Text();
		text.setText(payload.second);

		ApiClient.userItems().flagUser(payload.first, text).execute();

		return null;
	}
}
