/*
 * Logging facade over android.util.Log, switched by a debug flag that is read once when the class
 * loads. When the flag is on, d, i and w go to Logcat, and the String overloads of d, i and w
 * split long messages into 2048-character pieces. When it is off, d and i are dropped, while w and
 * e are written as text pieces to an optional sink.
 */
package app.util;

import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();
    /**
     * While this is null, log drops everything it is given.
     */
    private static Function1<? super String, Unit> sink = null;
    private static boolean enabled = AppEnvironmentChecker.isDebug();

    private AppLog() {
    }

    static {
        Log.i("Log", "init; enabled: " + enabled);
    }

    /**
     * Splitting recurses: a 5000-character message logs 2048 characters, then the 2952-character
     * rest logs 2048 and then 904.
     */
    public static final void w(String tag, String message) {
        if (!enabled) {
            INSTANCE.log("W", tag, message, null);
            return;
        }
        if (message.length() > 2048) {
            w(tag, message.substring(0, 2048));
            w(tag, message.substring(2048));
            return;
        }
        Log.w(tag, message);
    }

    public static final String stackTraceOf(Throwable error) {
        return Log.getStackTraceString(error);
    }

    public static final void w(String tag, Throwable error) {
        if (!enabled) {
            INSTANCE.log("W", tag, null, error);
        } else {
            Log.w(tag, error);
        }
    }

    /**
     * Each entry goes out as separate pieces: "W/tag: ", then the message or the stack trace, then
     * a newline. A null tag, message or error skips its piece.
     */
    private final void log(String level, String tag, String message, Throwable error) {
        Function1<? super String, Unit> currentSink = sink;
        if (currentSink != null) {
            if (tag != null) {
                currentSink.invoke(level + "/" + tag + ": ");
            }
            if (message != null) {
                currentSink.invoke(message);
            }
            if (error != null) {
                currentSink.invoke(stackTraceOf(error));
            }
            currentSink.invoke("\n");
        }
    }

    public static final void d(String tag, String message) {
        if (!enabled) {
            return;
        }
        if (message.length() > 2048) {
            d(tag, message.substring(0, 2048));
            d(tag, message.substring(2048));
            return;
        }
        Log.d(tag, message);
    }

    public static final void i(String tag, String message) {
        if (!enabled) {
            return;
        }
        if (message.length() > 2048) {
            i(tag, message.substring(0, 2048));
            i(tag, message.substring(2048));
            return;
        }
        Log.i(tag, message);
    }

    /**
     * Errors go to the sink while disabled, like w.
     */
    public static final void e(String tag, String message) {
        // Unlike w, a long message is not split here.
        if (!enabled) {
            INSTANCE.log("E", tag, message, null);
        } else {
            Log.e(tag, message);
        }
    }

    public static final void e(String tag, Throwable error) {
        if (!enabled) {
            INSTANCE.log("E", tag, null, error);
        } else {
            // The stack trace is logged as the message text.
            Log.e(tag, stackTraceOf(error));
        }
    }
}
