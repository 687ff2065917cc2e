// Stand-in for Google Play services: com.google.android.gms.common.api.PendingResults (results that
// are already known). The stand-in's API calls answer with these.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResults {

    private PendingResults() {
    }

    /** await() returns the result; setResultCallback posts it to the main looper. */
    public static <R extends Result> PendingResult<R> completedPendingResult(final R result) {
        return new PendingResult<R>() {
            @Override
            public R await() {
                return result;
            }

            @Override
            public void setResultCallback(final ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        };
    }
}
