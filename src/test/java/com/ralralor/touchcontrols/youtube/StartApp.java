package com.ralralor.touchcontrols.youtube;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Starts the app on Robolectric, the host here: the launcher activity, then the accessibility
 * service as Android binds it, with a player in full screen. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash).getNextStartedActivity();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        System.out.println("Started " + next.getComponent().getShortClassName() + ": \"" + main.getToolbar().getTitle()
                + "\" with " + main.getPreferenceScreen().getPreferenceCount() + " preference groups");

        ShadowSettings.setCanDrawOverlays(true);
        AccessibilityServiceYouTube service = Robolectric.setupService(AccessibilityServiceYouTube.class);
        service.onServiceConnected();
        shadowOf(service).setRootInActiveWindow(new ServiceTest().playerTree(true));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(ServiceTest.YOUTUBE);
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        System.out.println("Service connected; player in full screen; overlay windows:");
        for (View view : windows.getViews()) {
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof TextView) {
                System.out.println("  " + ((TextView) ((ViewGroup) view).getChildAt(0)).getText() + " overlay, "
                        + view.getWidth() + "x" + view.getHeight() + " px, alpha " + view.getAlpha());
            }
        }
    }
}
