/*
 * Routes log lines to android.util.Log under one tag. logInfo and logException are aliases that
 * funnel into log and logError.
 */
package d.a.b.log;

import android.util.Log;

/**
 * Writes the app's log lines to android.util.Log. Debug lines are written only while debug is on.
 */
public final class Logger
{
    private static final String TAG = "FIApp";
    /**
     * Stays false until setDebug is called, so debug lines are dropped by default.
     */
    private static boolean debugEnabled = false;

    public static void setDebug(boolean enabled)
    {
        debugEnabled = enabled;
    }

    public static void log(String message)
    {
        Log.i(TAG, message);
    }

    public static void logInfo(String message)
    {
        log(message);
    }

    public static void debug(String message)
    {
        if (debugEnabled)
            Log.d(TAG, message);
    }

    public static void logError(String message, Throwable error)
    {
        Log.e(TAG, message, error);
    }

    public static void logError(Throwable error)
    {
        // The throwable's own message becomes the log text, and the throwable is still attached
        // for its stack trace.
        logError(error.getMessage(), error);
    }

    public static void logException(Throwable error)
    {
        logError(error);
    }
}
