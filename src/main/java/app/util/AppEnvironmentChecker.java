package app.util;

import android.util.Log;

/**
 * Tells whether the app runs as a debug build: debug logging is switched on for the "AppLog" tag.
 */
final class AppEnvironmentChecker {
    private AppEnvironmentChecker() {
    }

    static boolean isDebug() {
        return Log.isLoggable("AppLog", Log.DEBUG);
    }
}
