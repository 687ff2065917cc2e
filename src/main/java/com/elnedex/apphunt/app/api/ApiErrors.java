package com.elnedex.apphunt.app.api;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.app.R;

import java.net.ConnectException;

public class ApiErrors {

    /**
     * Returns a proper error message for a given exception
     *
     * @param context   used to access application resources
     * @param exception exception thrown
     * @return proper error message for a given exception
     */
    public static String errorMessage(final Context context, Exception exception) {
        String errorMessage;
        // Network and connection failures map to fixed messages and are not logged; every other
        // exception is logged under "API_EXCEPTION".
        if (exception instanceof NetworkErrorException) {
            errorMessage = context.getString(R.string.error_network_error);
        } else if (exception instanceof ConnectException) {
            errorMessage = context.getString(R.string.error_network_no_api_connection);
        } else if (exception instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException gjrex = (GoogleJsonResponseException) exception;
            Log.e("API_EXCEPTION", exception.getMessage(), exception);
            // The message from gjrex.getDetails() is used when present and shown as unexpected; otherwise
            // the exception's own message is shown as unknown.
            if (gjrex.getDetails() != null) {
                errorMessage = context.getString(
                        R.string.error_unexpected, gjrex.getDetails().getMessage());
            } else {
                errorMessage = context.getString(R.string.error_unknown, exception.getMessage());
            }
        } else {
            Log.e("API_EXCEPTION", exception.getMessage(), exception);
            errorMessage = context.getString(R.string.error_unknown, exception.getMessage());
        }
        return errorMessage;
    }
}
