package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.error.AppException;
import com.elnedex.apphunt.app.ui2.Labeled;

/**
 * Checks that a URL serves an APK before asking the server for share info about it.
 */
public class ApkShareInfoLoader<L extends Labeled> extends NetworkRequest<L, String, ShareInfo> {

    public ApkShareInfoLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected ShareInfo load(final String apkUrl) {
        a.aa execute;
        try {
            a.y httpRequest = new a.y.a_2().a(apkUrl).a().b();
            execute = Application.getHttpClient().a(httpRequest).a();
        } catch (Exception e) {
            // Any failure of the first request becomes an AppException; errors from the retry
            // below are not wrapped.
            throw new AppException();
        }

        // retry with a default request when the first one was not answered with 200
        if (execute.c() != 200) {
            a.y httpRequest = new a.y.a_2().a(apkUrl).b();
            execute = Application.getHttpClient().a(httpRequest).a();
        }

        // XDA Labs download links are accepted without checking the content type
        if (!apkUrl.startsWith("https://labs.xda-developers.com/store/app/download/")) {
            // The response must carry a media type, and it has to equal one of the two APK types
            // exactly, so a value with parameters such as "application/apk; x=1" is rejected.
            a.u mediaType = execute.g().a();
            if (mediaType == null) throw new AppException();
            String type = mediaType.toString();
            if (!"application/vnd.android.package-archive".equals(type) && !"application/apk".equals(type)) {
                throw new AppException();
            }
        }

        // The server is only asked once the URL has passed the checks above.
        final AppHuntClient.AppResource resource = ApiClient.getAppResource();
        AppHuntClient.AppResource.GetAppShareInfoRequest pRequest = resource.getAppShareInfo();
        pRequest.setApkUrl(apkUrl);
        ShareInfo shareInfo = pRequest.execute();
        return shareInfo;
    }
}
