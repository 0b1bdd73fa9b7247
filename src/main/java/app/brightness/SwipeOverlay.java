/*
 * Provides the base for an invisible screen-edge window that turns touches into taps, double taps
 * and long presses, with subclasses adding swipes. The constructor builds a transparent
 * FrameLayout with two hidden labels and may pick another legacy window type. show() computes a
 * level from a formatted string, applies test-mode styling and adds the view using params from the
 * size, margin and gravity getters. hide() removes it, and the shown flag makes repeated calls to
 * either do nothing. Subclass touch listeners call onDown() and onUp(), which arm and cancel the
 * long press on one handler, while onTap() delays single taps on a second handler.
 */
package app.brightness;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralralor.touchcontrols.youtube.R;

import java.util.Locale;

import app.util.AppLog;
import app.util.DimensionUtils;

public abstract class SwipeOverlay {
    /**
     * Read once at class load from platform defaults; LONG_PRESS_TIMEOUT delays the long-press
     * runnable, and DOUBLE_TAP_TIMEOUT is both the double-tap window and the delay before a single
     * tap fires.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private static final String TAG = SwipeOverlay.class.getSimpleName();

    protected final Context context;
    private final WindowManager windowManager;
    protected final FrameLayout root;
    private boolean shown;
    private long touchDownTime;
    /**
     * handler carries only the long-press runnable and is cleared wholesale in onUp() and by
     * subclass swipes; single taps wait on tapHandler so those clears don't cancel them.
     */
    protected final Handler handler = new Handler();
    protected final Handler tapHandler = new Handler();
    /**
     * Window type used below API 26; the constructor may replace it.
     */
    private int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    private final TextView topText;
    private final TextView bottomText;
    protected final InfoOverlay infoOverlay;
    private final Runnable tapAction;
    private final Runnable doubleTapAction;
    private final Runnable longPressAction;
    /**
     * Posted by onDown(), so it runs only if no release or swipe cleared handler within the
     * long-press timeout; exceptions are logged rather than thrown out of the handler callback.
     */
    private final Runnable hapticRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                longPressAction.run();
            } catch (Exception e) {
                AppLog.e(TAG, e);
            }
        }
    };
    /**
     * 8 dp in pixels; subclasses require a drag longer than this before applying a swipe.
     */
    protected final int swipeThreshold;
    /**
     * Set by subclasses on each applied swipe change; onUp() drops a tap that ends within 200 ms
     * of it.
     */
    protected long lastVolumeChangeTime;
    protected long lastTapTime;
    private int level;
    protected final SharedPreferences prefs;

    protected float sensitivity = 1.0f;

    public SwipeOverlay(Context context, InfoOverlay infoOverlay, Runnable tapAction, Runnable doubleTapAction, Runnable longPressAction) {
        this.context = context;
        this.infoOverlay = infoOverlay;
        this.tapAction = tapAction;
        this.doubleTapAction = doubleTapAction;
        this.longPressAction = longPressAction;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Rebuilds the layout params on configuration changes so size and margins follow rotation;
        // if updating fails, for example when the view isn't attached, the error is only logged.
        root = new FrameLayout(context) {
            @Override
            protected void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                try {
                    windowManager.updateViewLayout(this, createLayoutParams());
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }
        };
        // A view at zero alpha still receives touches, so the overlay works while unseen; show()
        // raises alpha only in test mode.
        root.setAlpha(0);

        int shadowOffset = DimensionUtils.dpToPx(context, 2);

        topText = new TextView(context);
        topText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        topText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        topText.setText(getTitleRes());
        topText.setTextSize(18);
        topText.setTextColor(0xc0ffffff);
        topText.setShadowLayer(2, shadowOffset, shadowOffset, 0x80000000);
        topText.setVisibility(View.GONE);
        root.addView(topText);
        DimensionUtils.setTopMargin(topText, 8);

        bottomText = new TextView(context);
        bottomText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bottomText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bottomText.setText(R.string.test_mode_title);
        bottomText.setTextSize(18);
        bottomText.setTextColor(0xc0ffffff);
        bottomText.setShadowLayer(2, shadowOffset, shadowOffset, 0x80000000);
        bottomText.setVisibility(View.GONE);
        root.addView(bottomText);
        DimensionUtils.setBottomMargin(bottomText, 8);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        swipeThreshold = DimensionUtils.dpToPx(context, 8);

        // Samsung devices with a wide aspect ratio use a different window type
        try {
            String brand = Build.BRAND;
            if (brand != null && brand.toLowerCase(Locale.ENGLISH).contains("samsung")) {
                // The swap makes w the longer side so the ratio doesn't depend on orientation;
                // e.g. 1440x2960 becomes 2960/1440 ≈ 2.06, above 1.9, so TYPE_PHONE is chosen.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float w = dm.widthPixels;
                float h = dm.heightPixels;
                if (w < h) {
                    float temp = w;
                    //noinspection SuspiciousNameCombination
                    w = h;
                    h = temp;
                }
                float ratio = (w / h);
                if (ratio > 1.9f) {
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                }
                AppLog.d(TAG, "SwipeOverlay; w: " + w + ", h: " + h + ", ratio: " + ratio + ", mType: " + windowType);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * Built from the overridable getters on each call, so show() and configuration changes pick up
     * current preferences and screen size. Not-focusable leaves key input to the app below, and
     * not-touch-modal lets touches outside the overlay reach windows behind it.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                getWidth(),
                getHeight(),
                getX(),
                getY(),
                getWindowType(windowType),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );
        // The subclass side combined with vertical centering; the x from getX() is an offset
        // inward from that side.
        layoutParams.gravity = getGravity() | Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

    /**
     * With a 300 ms timeout, taps at 0 and 200 ms cancel the single tap queued at 0 and run
     * doubleTapAction once, while a lone tap runs tapAction 300 ms later. lastTapTime updates
     * either way, so a third quick tap counts as another double tap.
     */
    private void onTap() {
        long now = System.currentTimeMillis();
        long diff = now - lastTapTime;
        if (diff < DOUBLE_TAP_TIMEOUT) {
            tapHandler.removeCallbacksAndMessages(null);
            doubleTapAction.run();
        } else {
            tapHandler.postDelayed(tapAction, DOUBLE_TAP_TIMEOUT);
        }
        lastTapTime = now;
    }

    /**
     * Records the press time for onUp() and arms the long press.
     */
    protected void onDown() {
        touchDownTime = System.currentTimeMillis();
        handler.postDelayed(hapticRunnable, LONG_PRESS_TIMEOUT);
    }

    /**
     * Clearing handler cancels a pending long press. A press shorter than 150 ms counts as a tap
     * unless a swipe changed a value in the last 200 ms.
     */
    protected void onUp() {
        handler.removeCallbacksAndMessages(null);

        long now = System.currentTimeMillis();

        // tap timeout
        if (now - touchDownTime < 150) {
            if (now - lastVolumeChangeTime > 200) {
                onTap();
            } else {
                AppLog.d(TAG, "onUp; ignored tap as too soon after swipe");
            }
        }
    }

    public void hide() {
        try {
            if (shown) {
                shown = false;
                windowManager.removeView(root);
                AppLog.d(TAG, "hide; hidden");
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * 48 dp for NORMAL, 96 dp for LARGE, and 0 for anything else, including the default NONE.
     */
    protected int getX() {
        String horizontalMargin = getHorizontalMargin();
        int x = "NORMAL".equals(horizontalMargin) ? 48 : "LARGE".equals(horizontalMargin) ? 96 : 0;
        return DimensionUtils.dpToPx(context, x);
    }

    protected int getY() {
        return 0;
    }

    /**
     * Screen height minus the vertical margin and a fixed 32 dp; e.g. at 2x density on a 2000 px
     * screen with the NORMAL default, 2000 - 160 - 64 = 1776 px.
     */
    protected int getHeight() {
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        String verticalMargin = getVerticalMargin();
        int margin = "NORMAL".equals(verticalMargin) ? DimensionUtils.dpToPx(context, 80) : "LARGE".equals(verticalMargin) ? DimensionUtils.dpToPx(context, 160) : 0;
        return screenSize.y - margin - DimensionUtils.dpToPx(context, 32);
    }

    /**
     * Subtracting x keeps the inner edge at 35% of the width while the margin moves the outer edge
     * inward; e.g. 1080 px with LARGE at 2x density gives 378 - 192 = 186 px.
     */
    protected int getWidth() {
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return Math.round(screenSize.x * 0.35f) - getX();
    }

    /**
     * Uses the level computed in show(), which is 0 until show() first runs.
     */
    protected void showInfo(int iconId, String title) {
        infoOverlay.setIcon(iconId);
        infoOverlay.setTitle(title);
        infoOverlay.setLevel(level);
    }

    public void show() {
        try {
            if (!shown) {
                shown = true;

                // The format string is filled with the largest value it will display: 100, or the
                // music stream maximum, falling back to 15 without an audio service. infoOverlay
                // parses a level from that text, and the subclass offset is added to it.
                if (usePercentage()) {
                    String text = context.getString(getTextFormatRes(), 100);
                    level = infoOverlay.parseLevel(text);
                } else {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int max = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
                    String text = context.getString(getTextFormatRes(), max);
                    level = infoOverlay.parseLevel(text);
                }

                level += getLevelOffset();

                // The non-test branch resets alpha, labels and background, so turning test mode
                // off takes effect on the next show().
                if (isTestMode()) {
                    topText.setVisibility(View.VISIBLE);
                    bottomText.setVisibility(View.VISIBLE);
                    root.setAlpha(1);
                    root.setBackgroundResource(R.drawable.bg_test_mode);
                } else {
                    topText.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                    root.setAlpha(0);
                    root.setBackground(null);
                }

                // shown is set before addView. If adding throws, the flag is cleared again so that a
                // later show tries once more.
                windowManager.addView(root, createLayoutParams());
                AppLog.d(TAG, "show; shown");
            }
        } catch (Exception e) {
            shown = false;
            AppLog.e(TAG, e);
        }
    }

    /**
     * From API 26 the overlay type replaces the legacy types, so the stored type only applies on
     * older releases.
     */
    private static int getWindowType(int windowType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            return windowType;
    }

    protected abstract int getGravity();

    /**
     * Preferences are read on each call, so changes apply on the next show() or gesture.
     */
    protected boolean isTestMode() {
        return prefs.getBoolean("test_mode", false);
    }

    protected abstract int getTitleRes();

    protected boolean usePercentage() {
        return prefs.getBoolean("use_percentage", false);
    }

    protected abstract int getLevelOffset();

    protected abstract int getTextFormatRes();

    protected String getHorizontalMargin() {
        return prefs.getString("horizontal_margin", "NONE");
    }

    protected String getVerticalMargin() {
        return prefs.getString("vertical_margin", "NORMAL");
    }

    /**
     * Stores the swipe scale factor that subclasses read on every move.
     */
    public void setVelocity(float sensitivity) {
        this.sensitivity = sensitivity;
    }
}
