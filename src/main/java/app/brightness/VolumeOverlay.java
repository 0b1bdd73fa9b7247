/*
 * Turns vertical drags on a right-edge overlay into music-stream volume changes and offers
 * one-step volume up and down. The touch listener records the start position and volume on press
 * and maps drag distance onto a new volume. It hands taps and long presses to the base class
 * through onDown() and onUp(). The drag handler, moveUp() and moveDown() all go through
 * setVolume(), which clamps, writes the stream and refreshes the info display.
 */
package app.brightness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ralralor.touchcontrols.youtube.AccessibilityServiceYouTube;
import com.ralralor.touchcontrols.youtube.R;

import app.util.AppLog;
import app.util.DimensionUtils;
import app.util.Toaster;

public class VolumeOverlay extends SwipeOverlay {
    private static final String TAG = VolumeOverlay.class.getSimpleName();

    private final AudioManager audioManager;
    /**
     * Stored as a float so current/max and 1/max give fractions; read once at construction.
     */
    private final float maxVolume;

    @SuppressLint("ClickableViewAccessibility")
    public VolumeOverlay(final AccessibilityServiceYouTube context, InfoOverlay infoOverlay, Runnable tapAction, Runnable doubleTapAction, Runnable longPressAction) {
        super(context, infoOverlay, tapAction, doubleTapAction, longPressAction);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        root.setOnTouchListener(new View.OnTouchListener() {
            private float startLevel;
            // Null when no drag is tracked: before a press, after release, or when the volume is
            // fixed; moves are ignored then.
            private Float startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        onDown();
                        // With a fixed volume no drag starts, but onDown() has already armed tap
                        // and long-press handling.
                        if (!audioManager.isVolumeFixed()) {
                            startY = event.getY();
                            startLevel = getVolumeFraction();
                        } else {
                            Toaster.showRes(R.string.text_info_volume_fixed);
                        }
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
                        float y = event.getY();
                        float delta = startY - y;
                        // Upward movement is positive; e.g. a 200 px rise on a 1000 px overlay at
                        // sensitivity 1, starting from 0.5, gives 0.7.
                        float value = delta / root.getHeight();
                        value *= sensitivity;
                        float newLevel = startLevel + value;
                        // Re-anchoring at the current finger position on clamping makes a reversal
                        // change the volume at once instead of first retracing the overshoot.
                        if (newLevel < 0) {
                            startY = event.getY();
                            startLevel = 0;
                            newLevel = 0;
                        }
                        if (newLevel > 1) {
                            startY = event.getY();
                            startLevel = 1;
                            newLevel = 1;
                        }
                        // Jitter below the threshold changes nothing; past it, the long press is
                        // cancelled and the change time is recorded so onUp() won't treat the
                        // release as a tap.
                        if (Math.abs(delta) > swipeThreshold) {
                            handler.removeCallbacksAndMessages(null);
                            setVolume(newLevel);
                            lastVolumeChangeTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    private void setVolume(float volume) {
        if (volume > 1) {
            volume = 1;
        } else if (volume < 0) {
            volume = 0;
        }

        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(maxVolume * volume), 0);
        } catch (Exception e) {
            // ignored
        }

        boolean usePercentage = usePercentage();
        int icon = volume == 0 ? R.drawable.ic_volume_mute_white : volume == 1 ? R.drawable.ic_volume_high_white : R.drawable.ic_volume_medium_white;
        // Flags 0 leave out the system volume UI. Percent is rounded to a multiple of 5, e.g. 0.43
        // gives round(8.6) * 5 = 45; otherwise the step count, e.g. round(0.43 * 15) = 6.
        String title = context.getString(R.string.text_info_volume, usePercentage ? Math.round(volume * 20) * 5 : Math.round(volume * maxVolume));
        showInfo(icon, title);
    }

    /**
     * In percentage mode the fraction is truncated to a tenth before adding 0.1, e.g. 0.47 becomes
     * 0.4 and then 0.5; otherwise one stream step is added, e.g. 7/15 to 8/15.
     */
    public void moveUp() {
        float volume = getVolumeFraction();
        float delta;
        if (usePercentage()) {
            volume = (int) (volume * 10) / 10.0f;
            delta = 0.1f;
        } else {
            delta = 1 / maxVolume;
        }
        float newVolume = delta + volume;
        AppLog.d(TAG, "moveUp; volume: " + volume + ", newVolume: " + newVolume);
        setVolume(newVolume);
    }

    /**
     * Uses the same step and truncation as moveUp(); setVolume() clamps results below 0.
     */
    public void moveDown() {
        float volume = getVolumeFraction();
        float delta;
        if (usePercentage()) {
            volume = (int) (volume * 10) / 10.0f;
            delta = 0.1f;
        } else {
            delta = 1 / maxVolume;
        }
        float newVolume = volume - delta;
        AppLog.d(TAG, "moveDown; volume: " + volume + ", newVolume: " + newVolume);
        setVolume(newVolume);
    }

    private float getVolumeFraction() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return currentVolume / maxVolume;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected int getGravity() {
        return Gravity.RIGHT;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_volume;
    }

    @Override
    protected int getLevelOffset() {
        return DimensionUtils.dpToPx(context, 44);
    }

    @Override
    protected int getTextFormatRes() {
        return R.string.text_info_volume;
    }
}
