package common;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;

/**
 * Typed access to the system services.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static UiModeManager getUiModeManager(Context context) {
        return (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
