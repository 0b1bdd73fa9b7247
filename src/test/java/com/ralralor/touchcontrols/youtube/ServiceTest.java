package com.ralralor.touchcontrols.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;

import app.billing.LaunchGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    static final String YOUTUBE = "com.google.android.youtube";
    static final Rect SCREEN = new Rect(0, 0, 1920, 1080);

    AccessibilityServiceYouTube service;
    FakeNode seekBar;
    FakeNode fullScreenButton;

    @Before
    public void connect() {
        LaunchGuard.sState.getPremiumFlag().set(true);
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.setupService(AccessibilityServiceYouTube.class);
        service.onServiceConnected();
    }

    /** The player's tree; in full screen its bounds in screen and in parent agree. */
    FakeNode playerTree(boolean fullScreen) {
        FakeNode root = new FakeNode(YOUTUBE, null, SCREEN, SCREEN);
        Rect inScreen = fullScreen ? SCREEN : new Rect(0, 200, 1080, 808);
        Rect inParent = fullScreen ? SCREEN : new Rect(0, 0, 1080, 608);
        FakeNode player = new FakeNode(YOUTUBE, "watch_player", inScreen, inParent);
        FakeNode container = new FakeNode(YOUTUBE, "player_fragment_container", inScreen, inParent);
        seekBar = new FakeNode(YOUTUBE, "time_bar", inScreen, inParent);
        seekBar.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        seekBar.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        fullScreenButton = new FakeNode(YOUTUBE, "fullscreen_button", inScreen, inParent);
        root.add(player.add(container.add(seekBar).add(fullScreenButton)));
        return root;
    }

    void showPlayer(boolean fullScreen) {
        shadowOf(service).setRootInActiveWindow(playerTree(fullScreen));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(YOUTUBE);
        event.setClassName("android.widget.FrameLayout");
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** The edge overlay whose title is the given text. */
    View overlay(String title) {
        for (View view : windows()) {
            if (view instanceof FrameLayout && ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString().equals(title)) {
                return view;
            }
        }
        return null;
    }

    /** The text of the info window, or null when it is not shown. */
    String info() {
        for (View view : windows()) {
            if (view instanceof LinearLayout) {
                return ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fraction) {
        float start = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, start);
        touch(view, MotionEvent.ACTION_MOVE, start - fraction * view.getHeight());
        touch(view, MotionEvent.ACTION_UP, start - fraction * view.getHeight());
    }

    @Test
    public void fullScreenPlayerShowsOverlaysAndLeavingHidesThem() {
        showPlayer(true);
        assertNotNull(overlay("Volume"));
        assertNotNull(overlay("Brightness"));
        assertEquals(0f, overlay("Volume").getAlpha(), 0f);

        showPlayer(false);
        assertNull(overlay("Volume"));
        assertNull(overlay("Brightness"));

        FakeNode withCard = playerTree(true);
        withCard.add(new FakeNode(YOUTUBE, "card_view", SCREEN, SCREEN));
        shadowOf(service).setRootInActiveWindow(withCard);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(YOUTUBE);
        service.onAccessibilityEvent(event);
        assertNull(overlay("Volume"));
    }

    @Test
    public void marginPreferencesShrinkTheOverlays() {
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString("horizontal_margin", "NORMAL").putString("vertical_margin", "LARGE").commit();
        showPlayer(true);
        View volume = overlay("Volume");
        assertEquals(Math.round(320 * 0.35f) - 48, volume.getWidth());
        assertEquals(470 - 160 - 32, volume.getHeight());
    }

    @Test
    public void missingOverlayPermissionStartsItsRequest() {
        ShadowSettings.setCanDrawOverlays(false);
        showPlayer(true);
        Intent request = shadowOf(service.getApplication()).getNextStartedActivity();
        assertEquals(RequestOverlayPermissionActivity.class.getName(), request.getComponent().getClassName());
    }

    @Test
    public void dragOnRightEdgeChangesVolume() {
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        showPlayer(true);
        View volume = overlay("Volume");
        assertTrue(volume.getHeight() > 0);

        drag(volume, 0.5f);
        int steps = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(15 * 0.5f * 0.9f), steps);
        assertEquals("Volume: " + steps, info());

        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("use_percentage", true).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        drag(volume, 0.5f);
        assertEquals("Volume: 45", info());
    }

    @Test
    public void dragOnLeftEdgeChangesBrightnessAndAutoBrightnessIsRestored() {
        ContentResolver resolver = service.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0);
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("auto_brightness", true).commit();
        showPlayer(true);

        drag(overlay("Brightness"), 0.5f);
        int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1);
        assertEquals(Math.round(255 * 0.5f * 0.9f), brightness);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals("Brightness: " + brightness, info());

        showPlayer(false);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    static final String KEY_APP = "Y29tLmFwcGxpc3RvLnRvdWNoY29udHJvbHMueW91dHViZS5rZXk=";

    /** Installs the key app, whose name the service knows only encoded. */
    void installKeyApp() {
        PackageInfo keyApp = new PackageInfo();
        keyApp.packageName = new String(Base64.decode(KEY_APP, 0), StandardCharsets.UTF_8);
        shadowOf(service.getPackageManager()).installPackage(keyApp);
    }

    /** A tap apart from the one before: taps are timed by the wall clock. */
    void tap(View view) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        quickTap(view);
    }

    void quickTap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    List<Intent> mediaButtons() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(service.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && YOUTUBE.equals(intent.getPackage())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    @Test
    public void tapsRunTheirActionsOnlyWithPremium() throws InterruptedException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        showPlayer(true);
        View volume = overlay("Volume");
        prefs.edit().putString("tap_action", "PLAY_PAUSE").commit();
        tap(volume);
        idle(500);
        assertTrue(mediaButtons().isEmpty());

        installKeyApp();
        prefs.edit().putString("tap_action", "BACKWARD_FORWARD").putString("tap_action", "PLAY_PAUSE").commit();
        service.onSharedPreferenceChanged(prefs, "tap_action");
        assertEquals(new String(Base64.decode(KEY_APP, 0), StandardCharsets.UTF_8), prefs.getString("key_package", null));
        prefs.edit().putString("double_tap_action", "BACKWARD_FORWARD").commit();

        tap(volume);
        idle(500);
        assertEquals(2, mediaButtons().size());
        KeyEvent down = mediaButtons().get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, down.getKeyCode());

        tap(volume);
        quickTap(volume);
        idle(500);
        assertEquals(2, mediaButtons().size());
        assertTrue(shadowOf(seekBar).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD));
        assertEquals("Forward", info());
        idle(1250);
        assertEquals("Forward", info());
        idle(50);
        assertNull(info());
    }

    @Test
    public void keysControlThePlayerWithPremium() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.edit().putBoolean("keyboard_control", true).putString("volume_control_action", "BACKWARD_FORWARD").commit();
        showPlayer(true);
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        installKeyApp();
        prefs.edit().putString("default_press_action", "applied").commit();
        prefs.edit().putBoolean("keyboard_control", false).putBoolean("keyboard_control", true).commit();
        service.onSharedPreferenceChanged(prefs, "keyboard_control");

        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(shadowOf(seekBar).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD));

        prefs.edit().putBoolean("swap_volume_buttons", true).commit();
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, Collections.frequency(shadowOf(seekBar).getPerformedActions(), AccessibilityNodeInfo.ACTION_SCROLL_FORWARD));

        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(2, Collections.frequency(shadowOf(seekBar).getPerformedActions(), AccessibilityNodeInfo.ACTION_SCROLL_FORWARD));

        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        service.onKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, KeyEvent.META_ALT_ON));
        assertTrue(shadowOf(fullScreenButton).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
    }

    @Test
    public void testModeShowsTheOverlaysWithTheirTitles() {
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("test_mode", true).commit();
        showPlayer(true);
        View volume = overlay("Volume");
        assertEquals(1f, volume.getAlpha(), 0f);
        assertEquals(View.VISIBLE, ((ViewGroup) volume).getChildAt(0).getVisibility());
        assertEquals("Test mode", ((TextView) ((ViewGroup) volume).getChildAt(1)).getText().toString());
    }
}
