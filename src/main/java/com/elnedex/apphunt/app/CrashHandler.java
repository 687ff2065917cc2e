/*
 * Installs one CrashHandler as the process-wide default uncaught-exception handler and keeps the
 * previous default, so each crash is logged to Analytics first and then handed on.
 */
package com.elnedex.apphunt.app;

// Reports uncaught exceptions and then passes them on to the previous default handler
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = null;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static void install() {
        if (instance == null) {
            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            // An existing CrashHandler is reused, so a repeated install never wraps the handler
            // around itself.
            if (defaultUncaughtExceptionHandler instanceof CrashHandler) {
                instance = (CrashHandler) defaultUncaughtExceptionHandler;
            } else {
                instance = new CrashHandler();
                instance.defaultHandler = defaultUncaughtExceptionHandler;
                Thread.setDefaultUncaughtExceptionHandler(instance);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Analytics.logException(e, true);
        defaultHandler.uncaughtException(thread, e);
    }

}
