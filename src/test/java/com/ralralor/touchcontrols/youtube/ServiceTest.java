package com.ralralor.touchcontrols.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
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
    }
}
