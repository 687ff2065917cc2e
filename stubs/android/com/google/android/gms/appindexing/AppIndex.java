// Stand-in for Google Play services: com.google.android.gms.appindexing.AppIndex (App Indexing).
// Nothing is indexed here: start and end answer success at once.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class AppIndex {

    private AppIndex() {
    }

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API");

    /**
     * The apiClient and action arguments are ignored, so no Action reaches any index.
     */
    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
            return PendingResults.completedPendingResult(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
            return PendingResults.completedPendingResult(new Status(CommonStatusCodes.SUCCESS));
        }
    };
}
