package com.ralralor.touchcontrols.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.RequestPermissionsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    static void clickRow(NewMainActivity activity, String key) {
        ListView list = activity.findViewById(android.R.id.list);
        Preference preference = activity.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void splashOpensMainScreenAfterDelay() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsStoreChosenValuesAndBackFinishes() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        Toolbar toolbar = activity.getToolbar();
        ViewGroup root = (ViewGroup) toolbar.getParent();
        assertEquals(0, root.indexOfChild(toolbar));
        assertTrue(find(root, ListView.class).contains(activity.findViewById(android.R.id.list)));

        Preference velocity = activity.findPreference("swipe_velocity");
        assertEquals("Normal", velocity.getSummary().toString());
        clickRow(activity, "swipe_velocity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<RadioButton> choices = find(dialog.getWindow().getDecorView(), RadioButton.class);
        assertEquals(3, choices.size());
        assertTrue(choices.get(0).isChecked());
        choices.get(1).performClick();
        assertEquals("fast", prefs.getString("swipe_velocity", null));
        assertEquals("Fast", velocity.getSummary().toString());
        assertFalse(dialog.isShowing());

        assertFalse(prefs.getBoolean("keyboard_control", false));
        clickRow(activity, "keyboard_control");
        assertTrue(prefs.getBoolean("keyboard_control", false));

        find(toolbar, ImageButton.class).get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionRequestFinishesWithoutPermissionsAndAsksForGivenOnes() {
        RequestPermissionsActivity empty = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        assertTrue(empty.isFinishing());

        Intent intent = new Intent().putExtra("permissions", new String[]{"android.permission.POST_NOTIFICATIONS"});
        RequestPermissionsActivity asking = Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup().get();
        assertNotNull(shadowOf(asking).getLastRequestedPermission());
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(asking.isFinishing());

        // A request that can't be made closes the screen with a message, shown long as it is long.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        intent = new Intent().putExtra("permissions", new String[]{""});
        RequestPermissionsActivity failing = Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failing.isFinishing());
        assertEquals("Failed to request permissions.", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void permissionScreensOpenTheirSettingsPageOnGrant() {
        Object[][] screens = {
                {RequestOverlayPermissionActivity.class, android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION},
                {RequestWriteSettingsPermissionActivity.class, android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            android.app.Activity activity = Robolectric.buildActivity((Class<android.app.Activity>) screen[0]).setup().get();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen[1], settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());
            assertTrue(activity.isFinishing());
        }
    }
}
