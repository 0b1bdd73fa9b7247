package app.brightness;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppLog;
import app.util.DimensionUtils;

/**
 * A window in the middle of the screen that tells what a gesture or key did: a short text (text
 * mode), or an icon with a title such as the volume (level mode). It goes away by itself.
 */
public class InfoOverlay {
    public static final int MODE_TEXT = 0;
    public static final int MODE_LEVEL = 1;

    private static final String TAG = "InfoOverlay";
    /** How long a level stays, in milliseconds; each change shows it anew. */
    private static final long LEVEL_DURATION = 1000;

    private final WindowManager windowManager;
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final Handler handler = new Handler();
    private boolean shown;

    public InfoOverlay(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xc0000000);
        DimensionUtils.setPadding(root, 12);

        icon = new ImageView(context);
        final int iconSize = DimensionUtils.dpToPx(context, 24);
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(0xffffffff);
        DimensionUtils.setPaddingStart(title, 8);
        root.addView(title);
        setMode(MODE_TEXT);
    }

    /** MODE_TEXT hides the icon and lets the window shrink to the text; MODE_LEVEL shows the icon. */
    public void setMode(int mode) {
        icon.setVisibility(mode == MODE_LEVEL ? View.VISIBLE : View.GONE);
        if (mode == MODE_TEXT) {
            root.setMinimumWidth(0);
        }
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setIcon(int iconId) {
        setMode(MODE_LEVEL);
        icon.setImageResource(iconId);
    }

    public void setTitle(String text) {
        setMode(MODE_LEVEL);
        title.setText(text);
    }

    /**
     * Sets the width in pixels that the level view keeps, so that it does not jump as the number
     * changes, and shows it.
     */
    public void setLevel(int level) {
        root.setMinimumWidth(level);
        show(LEVEL_DURATION);
    }

    /** The width in pixels that the title takes for the given text. */
    public int parseLevel(String text) {
        return (int) Math.ceil(title.getPaint().measureText(text));
    }

    /** Longer texts stay longer: 1.5 seconds and 40 ms a character, 4 seconds at most. */
    public long computeDuration(String text) {
        return Math.min(4000, 1500 + 40L * text.length());
    }

    /** Shows the window, or keeps it, for the given milliseconds from now. */
    public void show(long duration) {
        handler.removeCallbacksAndMessages(null);
        try {
            if (!shown) {
                windowManager.addView(root, createLayoutParams());
                shown = true;
            }
            handler.postDelayed(this::hide, duration);
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    private void hide() {
        try {
            if (shown) {
                shown = false;
                windowManager.removeView(root);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    private static WindowManager.LayoutParams createLayoutParams() {
        final int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
