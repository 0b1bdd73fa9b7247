/*
 * Shows Material snackbars over an activity's content view and falls back to a toast if that
 * fails. The current snackbar and its show time are held in shared static state. show builds the
 * bar and attaches an optional action. showText and showShort resolve a string resource before
 * calling show. Clicking the action runs the caller's Runnable and then clears the shared state.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralralor.touchcontrols.youtube.R;
import com.google.android.material.snackbar.Snackbar;

import app.util.AppLog;
import app.util.Toaster;

public class SnackbarHelper {

    /**
     * Handler bound to the main looper, shared by all calls.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    private static Snackbar snackbar;
    /**
     * Wall-clock time of the most recent show call, reset to zero when the action is clicked.
     */
    private static long lastShownTime;

    public static void show(Activity activity, final CharSequence message, CharSequence action, final Runnable actionRunnable,
            boolean longDuration) {
        try {
            if (!TextUtils.isEmpty(message)) {
                View view = activity.findViewById(android.R.id.content);
                // A long duration maps to LENGTH_INDEFINITE, so the bar stays until it is
                // dismissed or replaced, while a short duration maps to LENGTH_LONG.
                snackbar = Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // An indefinite bar with no action label gets the system OK label so the user can
                // close it. For example, showText(activity, id, true) shows an OK button whose
                // runnable is null, so a click only resets the shared state.
                if (action == null && longDuration) {
                    action = activity.getString(android.R.string.ok);
                }
                if (!TextUtils.isEmpty(action)) {
                    snackbar.setAction(action, v -> onActionClick(actionRunnable, v));
                    snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorPrimary));
                }

                // Drops any callbacks or messages still pending on the shared handler before the
                // new bar is shown.
                handler.removeCallbacksAndMessages(null);
                lastShownTime = System.currentTimeMillis();

                snackbar.show();
            }

        } catch (Exception e) {

            // Any failure while building or showing the bar, such as a null activity, is logged
            // and does not propagate.
            AppLog.e(TAG, e);

            // Falls back to a toast with the same text, provided the message is not null.
            if (message != null) {
                Toaster.show(message.toString());
            }
        }
    }

    /**
     * Resolves the resource text and passes it to show with no custom action. Lookup failures,
     * such as an unknown id, are logged and swallowed.
     */
    public static void showText(Activity activity, int messageId, boolean longDuration) {
        try {
            CharSequence text = activity.getText(messageId);
            show(activity, text, null, null, longDuration);
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * Exceptions thrown by the caller's runnable are logged so the click handler never throws. The
     * shared snackbar reference and show time are then cleared.
     */
    private static void onActionClick(Runnable actionRunnable, View view) {
        if (actionRunnable != null) {
            try {
                actionRunnable.run();

            } catch (Exception e) {

                AppLog.e(TAG, e);
            }
        }

        snackbar = null;
        lastShownTime = 0;
    }

    public static void showShort(Activity activity, int messageId) {
        showText(activity, messageId, false);
    }

    private static final String TAG = "\u06e6\u06d6\u06ec";

}
