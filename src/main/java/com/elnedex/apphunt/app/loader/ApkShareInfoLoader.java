/*
 * Checks that a URL points to an APK and then asks the app resource for share info about it. load
 * first probes the URL with a HEAD request and falls back to a plain GET when the answer is not
 * 200. It then rejects the response unless its content type names an APK, except for one fixed
 * download-link prefix. Only after the probe response is closed does it call the share-info
 * endpoint with the same URL.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.error.AppException;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class ApkShareInfoLoader<L extends Labeled> extends NetworkRequest<L, String, ShareInfo> {

    public ApkShareInfoLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected ShareInfo load(final String apkUrl) throws IOException, AppException {
        Response execute;
        try {
            Request httpRequest = new Request.Builder().url(apkUrl).head().build();
            // Any failure of the HEAD probe, including a malformed URL, becomes an AppException;
            // failures of the GET retry below propagate as they are.
            execute = Application.getHttpClient().newCall(httpRequest).execute();
        } catch (Exception e) {
            throw new AppException();
        }

        // retry with a default request when the first one was not answered with 200
        if (execute.code() != 200) {
            // Closing before reassigning releases the first connection.
            execute.close();
            Request httpRequest = new Request.Builder().url(apkUrl).build();
            execute = Application.getHttpClient().newCall(httpRequest).execute();
        }

        // XDA Labs download links are accepted without checking the content type
        try {
            if (!apkUrl.startsWith("https://labs.xda-developers.com/store/app/download/")) {
                MediaType mediaType = execute.body().contentType();
                if (mediaType == null) throw new AppException();
                String type = mediaType.toString();
                // Only these two exact type strings pass; a header carrying parameters after the
                // type does not match them.
                if (!"application/vnd.android.package-archive".equals(type) && !"application/apk".equals(type)) {
                    throw new AppException();
                }
            }
        } finally {
            execute.close();
        }

        final AppHuntClient.AppResource resource = ApiClient.getAppResource();
        AppHuntClient.AppResource.GetAppShareInfoRequest pRequest = resource.getAppShareInfo();
        pRequest.setApkUrl(apkUrl);
        ShareInfo shareInfo = pRequest.execute();
        return shareInfo;
    }
}
