/*
 * Shows toast messages from any thread by posting them to the main looper, and formats error text
 * for them. Every public show path ends in postShow, which drops null or empty text and queues
 * showToast. showToast picks a context, builds the toast, and logs any exception instead of
 * throwing it. The context comes from currentContext, which prefers the first registered activity,
 * then the stored application, then ApplicationUtils.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class Toaster {
    private final static String TAG = Toaster.class.getSimpleName();
    private final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Toast lastToast;
    private final static List<Activity> activities = Collections.synchronizedList(new ArrayList<>());
    private static Application application;

    public static void showRes(@StringRes int res) {
        showRes(res, 0);
    }

    public static void showRes(@StringRes int res, int gravity) {
        // The string is resolved here on the calling thread; only the display is posted to the
        // main thread.
        final Context context = currentContext();
        if (context != null) {
            show(context.getString(res), gravity);
        }
    }

    private static void showToast(CharSequence message, Boolean longDuration, int gravity) {
        try {
            final Context context = currentContext();
            if (context != null) {
                // When no duration is given, text over 20 characters shows long: a 25-character
                // message gets LENGTH_LONG and a 12-character one gets LENGTH_SHORT.
                boolean isLong = (longDuration != null) ? longDuration : (message.length() > 20);
                final Toast toast = Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // Gravity 0 keeps the toast's default position.
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
                lastToast = toast;
            }

        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    public static void postShow(CharSequence message, int gravity, Boolean longDuration) {
        if (!TextUtils.isEmpty(message)) {
            MAIN_HANDLER.post(() -> showToast(message, longDuration, gravity));
        }
    }

    private static Context currentContext() {
        synchronized (activities) {
            if (!activities.isEmpty()) {
                return activities.get(0);
            }

            return application != null ? application : ApplicationUtils.getCurrentApplication();
        }
    }

    @Nullable
    public static CharSequence appendError(@Nullable CharSequence target, @Nullable Throwable e, boolean newline) {
        if ((target != null) && (e != null)) {
            var message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                if (e instanceof TimeoutException) {
                    message = "Timeout error";
                } else {
                    message = e.toString();
                }
            }

            // For example, target "Save failed", message "disk full" and newline true give "Save
            // failed\n[disk full]", and an empty target gives just "[disk full]". A null target or
            // a null error returns target as passed.
            target = TextUtils.concat(target, (target.length() > 0) ? (newline ? "\n[" : " [") : "[", message, "]");
        }

        return target;
    }

    public static void showError(String message, Throwable error) {
        final var errorMessage = appendError(message, error, true);
        show(errorMessage);
    }

    public static void show(CharSequence message) {
        show(message, 0);
    }

    public static void show(CharSequence message, int gravity) {
        postShow(message, gravity, null);
    }
}
