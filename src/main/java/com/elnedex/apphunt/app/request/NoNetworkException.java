package com.elnedex.apphunt.app.request;

/**
 * Exceptions with this type means that the {@link NetworkRequest} could not be executed
 * because there was not a network available
 */
public class NoNetworkException extends Exception {

    /**
     * The message is always the same. NetworkRequest passes this to onError instead of throwing
     * it.
     */
    public NoNetworkException() {
        super("There is no network available");
    }
}
