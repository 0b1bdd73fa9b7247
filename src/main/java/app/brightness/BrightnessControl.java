package app.brightness;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ralralor.touchcontrols.youtube.AccessibilityServiceYouTube;
import com.ralralor.touchcontrols.youtube.R;
import com.ralralor.touchcontrols.youtube.RequestWriteSettingsPermissionActivity;

import app.util.AppLog;
import app.util.DimensionUtils;

/**
 * Invisible left-edge overlay that maps vertical drags to the system screen brightness, held as a
 * fraction from 0 to 1 of 255. Changing it needs the write-settings permission, which is asked for
 * when missing. With automatic brightness on, hiding hands the brightness back to the system.
 */
public class BrightnessControl extends SwipeOverlay {
    private static final String TAG = "BrightnessControl";
    private static final float MAX_BRIGHTNESS = 255f;

    private boolean autoBrightness;

    @SuppressLint("ClickableViewAccessibility")
    public BrightnessControl(final AccessibilityServiceYouTube context, InfoOverlay infoOverlay, Runnable tapAction, Runnable doubleTapAction, Runnable longPressAction) {
        super(context, infoOverlay, tapAction, doubleTapAction, longPressAction);

        root.setOnTouchListener(new View.OnTouchListener() {
            private float startLevel;
            // Null while no drag is tracked.
            private Float startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        onDown();
                        startY = event.getY();
                        startLevel = getBrightnessFraction();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        onUp();
                        startY = null;
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        if (startY == null) {
                            break;
                        }
                        // An upward drag gives a positive delta and brightens.
                        float delta = startY - event.getY();
                        float newLevel = startLevel + delta / root.getHeight() * sensitivity;
                        // Re-anchors at the limits so that reversing takes effect at once.
                        if (newLevel < 0 || newLevel > 1) {
                            newLevel = newLevel < 0 ? 0 : 1;
                            startY = event.getY();
                            startLevel = newLevel;
                        }
                        if (Math.abs(delta) > swipeThreshold) {
                            handler.removeCallbacksAndMessages(null);
                            setBrightness(newLevel);
                            lastVolumeChangeTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    public void setAutoBrightness(boolean autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    @Override
    public void hide() {
        super.hide();
        if (autoBrightness && RequestWriteSettingsPermissionActivity.hasWriteSettingsPermission(context)) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    private float getBrightnessFraction() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / MAX_BRIGHTNESS;
    }

    private void setBrightness(float brightness) {
        brightness = Math.max(0, Math.min(1, brightness));
        if (RequestWriteSettingsPermissionActivity.launchIfNeeded(context)) {
            return;
        }
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, Math.round(brightness * MAX_BRIGHTNESS));
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }

        int icon = brightness < 1 / 3f ? R.drawable.ic_brightness_low_white : brightness < 2 / 3f ? R.drawable.ic_brightness_medium_white : R.drawable.ic_brightness_high_white;
        // Percentages snap to 5% steps; otherwise the system value from 0 to 255 shows.
        String title = context.getString(R.string.text_info_brightness, usePercentage() ? Math.round(brightness * 20) * 5 : Math.round(brightness * MAX_BRIGHTNESS));
        showInfo(icon, title);
    }

    /** One tenth brighter. */
    public void moveUp() {
        setBrightness(getBrightnessFraction() + 0.1f);
    }

    /** One tenth darker. */
    public void moveDown() {
        setBrightness(getBrightnessFraction() - 0.1f);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected int getGravity() {
        return Gravity.LEFT;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_brightness;
    }

    @Override
    protected int getLevelOffset() {
        return DimensionUtils.dpToPx(context, 44);
    }

    @Override
    protected int getTextFormatRes() {
        return R.string.text_info_brightness;
    }
}
