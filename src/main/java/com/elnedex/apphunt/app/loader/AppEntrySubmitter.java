/*
 * Submits a new app entry to the server and caches the ApplicationEntry it returns. The app is
 * then marked as not shareable. createApp runs first, so if it throws, nothing is cached and the
 * share flag is unchanged.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentValues;

import com.elnedex.apphunt.api.apphunt.model.AppEntry;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

/** Task that submits an entry. */
public class AppEntrySubmitter<L extends Labeled>
        extends NetworkRequest<L, AppEntry, ApplicationEntry> {
    public AppEntrySubmitter(L l) {
        super(l);
    }

    /**
     * Sets user_app_can_share to false on the installed-app row for appId.
     * InstalledAppsLoader.getSharedPackageNames only keeps rows where this column is 1 or NULL, so
     * the app leaves that set.
     */
    protected static void setAppCanShare(
            String appId) {
        ContentValues cv = new ContentValues();
        cv.put("user_app_can_share", false);
        Application.getAppContext().getContentResolver()
                .update(
                        InstallsProvider.getUserAppUriById(appId),
                        cv,
                        null,
                        null);
    }

    @Override
    protected ApplicationEntry doRequest(AppEntry type)
            throws IOException {
        ApplicationEntry result = ApiClient.applications()
                .createApp(type)
                .execute();

        BulkInsertBuffer api = Application.getApi();
        api.addApplicationEntry(result);
        // The cache is flushed before the provider update, so the entry is stored even if marking
        // the app fails.
        api.flush();

        setAppCanShare(result.getApplicationId());

        return result;
    }
}
