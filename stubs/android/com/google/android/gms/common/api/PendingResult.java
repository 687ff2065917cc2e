// Stand-in for Google Play services: com.google.android.gms.common.api.PendingResult (the
// result of an API call, waited for or delivered to a callback). See PendingResults.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract R await();

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
