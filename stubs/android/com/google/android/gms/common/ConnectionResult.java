// Stand-in for Google Play services: com.google.android.gms.common.ConnectionResult (the outcome of
// connecting to Play services).
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private final int statusCode;
    private final String errorMessage;

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    /**
     * The pendingIntent is dropped, and the Play services methods hasResolution and
     * startResolutionForResult are absent.
     */
    public ConnectionResult(int statusCode, android.app.PendingIntent pendingIntent, String message) {
        this.statusCode = statusCode;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
