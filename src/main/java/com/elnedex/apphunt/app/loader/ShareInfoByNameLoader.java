/*
 * Asks the talk resource for share info about a link URL and returns the result as received,
 * without local storage. The request is keyed by the link URL it receives, not by a name.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class ShareInfoByNameLoader<L extends Labeled> extends NetworkRequest<L, String, ShareInfo> {

    public ShareInfoByNameLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected ShareInfo load(final String url) throws IOException {
        final AppHuntClient.TalkResource resource = ApiClient.getTalkResource();
        AppHuntClient.TalkResource.GetTalkShareInfoRequest pRequest = resource.getTalkShareInfo();
        pRequest.setLinkUrl(url);
        return pRequest.execute();
    }
}
