/*
 * Asks the app resource for share info about the app id string it is given and returns the
 * server's answer unchanged, without storing anything locally. Unlike the URL-based loader, it
 * does not probe a download link first.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public class ShareInfoByIdLoader<L extends Labeled> extends NetworkRequest<L, String, ShareInfo> {

    public ShareInfoByIdLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected ShareInfo load(final String gpids) throws IOException {
        final AppHuntClient.AppResource resource = ApiClient.getAppResource();
        AppHuntClient.AppResource.GetAppShareInfoRequest pRequest = resource.getAppShareInfo();
        pRequest.setAppId(gpids);
        return pRequest.execute();
    }
}
