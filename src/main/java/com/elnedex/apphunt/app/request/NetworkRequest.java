package com.elnedex.apphunt.app.request;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import com.elnedex.apphunt.app.ui2.Labeled;

import java.io.IOException;

public abstract class NetworkRequest<L extends Labeled, Param, Result> extends ListAdapterBase<L, Param, Result> {

    public NetworkRequest(L label) {
        super(label);
    }

    @Override
    public final ListAdapterBase<L, Param, Result> execute(final Param params, final ResultCallback<L, Param, Result> callback) {
        // Connectivity is checked only once, before starting. With no network and a null callback,
        // nothing runs, the state is left unchanged and the request is still returned.
        if (DeviceInfo.isNetworkConnected(Application.getAppContext())) {
            super.execute(params, callback);
        } else if (callback != null) {
            // If the network was not available we won't recover just call the callback with an error
            state = ListAdapterBase.RequestState.FINISHED;
            RequestManager.getInstance().removeRequest(this);
            callback.onError(getLabeled(), params, new NoNetworkException());
        }
        return this;
    }

    @Override
    protected final Result doInBackground(final Param params) throws Exception {
        // On a 401 response the device is registered again and the request is retried once.
        // A 401 arrives from doRequest as a GoogleJsonResponseException.
        Result result;
        try {
            result = doRequest(params);
        } catch (Exception e) {
            // Only a 401 with non-null details triggers re-registration. Every other exception is
            // rethrown unchanged.
            if (e instanceof GoogleJsonResponseException
                    && ((GoogleJsonResponseException) e).getDetails() != null
                    && ((GoogleJsonResponseException) e).getDetails().getCode() == 401) {
                try {
                    RegisterDeviceTask.registerDevice();
                } catch (Exception e1) {
                    // An IOException from registerDevice is only logged
                    if (!(e1 instanceof IOException)) {
                        throw e1;
                    }
                    e1.printStackTrace();
                }
                // The retry happens only once. If it fails again, the exception propagates to the
                // caller.
                result = doRequest(params);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * The request itself. A subclass implements it under this name or as execute or load: each
     * of these falls through to the next, so the one the subclass overrides is the one that runs.
     */
    protected Result doRequest(final Param params) throws Exception {
        return execute(params);
    }

    protected Result execute(final Param params) throws Exception {
        return load(params);
    }

    protected Result load(final Param params) throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + " implements no request");
    }
}
