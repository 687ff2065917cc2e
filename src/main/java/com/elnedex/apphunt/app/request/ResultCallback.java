package com.elnedex.apphunt.app.request;

import com.elnedex.apphunt.app.ui2.Labeled;

/**
 * L is the type of the key handed back to both methods. Param and Result match the types of the
 * request that produced the call.
 */
public interface ResultCallback<L extends Labeled, Param, Result> {
    /**
     * Called on success with the result received after executing the request
     *
     * @param key    the key of the loader we used to request this data
     * @param params the param used
     * @param result the query result
     */
    void onSuccess(L key, Param params, Result result);

    /**
     * Called when we receive an error, passing the corresponding exception
     *
     * @param key       the key of the loader we used to request this data
     * @param params    the param used
     * @param exception the exception that ocurred while processing the request
     */
    void onError(L key, Param params, Exception exception);
}
