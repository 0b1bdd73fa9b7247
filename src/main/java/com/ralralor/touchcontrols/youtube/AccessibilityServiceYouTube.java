/*
 * Runs as an accessibility service that watches a video app's view tree, decides when its player
 * is full screen with nothing drawn over it, and only then shows brightness and volume overlays
 * whose taps, double taps and long presses become playback actions. Events pass from
 * onAccessibilityEvent through handleEvent to handleAccessibilityEvent, which calls onShow or
 * onHide. While the overlays are up, a 500 ms poll and a 1 s popup check re-evaluate the screen.
 * Actions find nodes by view id under the package taken from the latest event, then click or
 * scroll them; if the player controls are hidden, they reveal the controls and retry once.
 * onServiceConnected must run before any event handling, because it creates the overlays that
 * onShow, onHide and applyPreference use.
 */
package com.ralralor.touchcontrols.youtube;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Arrays;
import java.util.List;

import app.brightness.BrightnessControl;
import app.brightness.InfoOverlay;
import app.brightness.VolumeOverlay;

import app.billing.LaunchGuard;

import app.util.AppLog;
import app.util.AccessibilityNodeUtils;
import app.util.ApplicationUtils;
import app.util.PackageUtils;

/**
 * Also acts as the preference listener, so a changed setting takes effect at once. It is
 * registered in onServiceConnected and removed in onUnbind.
 */
public class AccessibilityServiceYouTube extends AccessibilityService implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = AccessibilityServiceYouTube.class.getSimpleName();

    /**
     * Non-null only while the overlays are shown. onShow creates it and onHide clears it, and that
     * null state is what stops mFullScreenCheckRunnable from posting itself again.
     */
    private Handler mHandler;
    private BrightnessControl mBrightnessControl;
    private VolumeOverlay mVolumeOverlay;
    private InfoOverlay mInfoOverlay;

    /**
     * The four tap actions stay NONE until applyPreference sets them, and they are reset to NONE
     * whenever the premium check fails.
     */
    private TapAction mSingleTapAction = TapAction.NONE;
    private TapAction mDoubleTapAction = TapAction.NONE;
    private TapAction mLongPressAction = TapAction.NONE;
    private TapAction mVolumeControlAction = TapAction.NONE;
    private boolean mSwapVolumeButtons;
    private boolean mKeyboardControl;

    /**
     * Three states: null means unknown (at start and after onInterrupt), true means the overlays
     * are shown, and false means they are hidden. onShow and onHide both act on null, so the first
     * decision after a reset always takes effect. toggleFullScreen does nothing while the value is
     * null.
     */
    private Boolean mFullScreen;
    /**
     * Scratch rectangles that isFullScreenNode reuses so it does not allocate on every event.
     * Their contents only mean something within one call.
     */
    private final Rect mBoundsScreen = new Rect();
    private final Rect mBoundsParent = new Rect();
    /**
     * Loaded from the other app's own resources by updateResourceStrings. While it is null or
     * empty, 360-degree detection always reports false.
     */
    private String mClickToRecenterString;
    /**
     * Substring looked for in the player's content description. While it is null, isFullScreenNode
     * relies only on the bounds test.
     */
    private String mKidsFullScreenString;
    private boolean mIs360Video;
    /**
     * Wall-clock time of the last 360-degree text search. Because it starts at 0, the first call
     * always searches.
     */
    private long mLastCheck;
    /**
     * Set by a click or focus event and consumed by the next content or window-state change, which
     * then gets a full evaluation even if its other filters would skip it.
     */
    private boolean mPendingFullScreenCheck;
    /**
     * Overwritten by every event that carries a package name. Every view-id lookup and media
     * broadcast uses it as a prefix or target, so actions follow whichever app sent the latest
     * event.
     */
    private String mPackageName = "com.google.android.youtube";

    /**
     * Runs the single short-delay retries that follow showControls, for seeking, toggling full
     * screen and tap actions.
     */
    private final Handler mDelayedHandler = new Handler();

    /**
     * Polls every 500 ms while the overlays are shown. When checkFullScreen reports that the app
     * no longer owns the active window, it hides the overlays and does not repost, which ends the
     * poll; it also stops once onHide has cleared mHandler.
     */
    private final Runnable mFullScreenCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (checkFullScreen()) {
                    if (mHandler != null) {
                        mHandler.postDelayed(this, 500);
                    }
                } else {
                    AppLog.d(TAG, "run; YouTube no longer in foreground");
                    onHide();
                }
            } catch (Exception e) {
                AppLog.e(TAG, e);
            }
        }
    };

    /**
     * schedulePopupCheck clears this handler before posting, so at most one popup check is ever
     * pending.
     */
    private final Handler mPopupHandler = new Handler();
    private final Runnable mPopupRunnable = () -> AccessibilityServiceYouTube.this.popupCheck();

    /**
     * Returns true at once when the LaunchGuard premium flag is off. Otherwise it returns true
     * only when the package named by the encoded constant is installed, and in that case it also
     * stores that name through sKeyStore. Any exception while decoding or looking up the package
     * gives false. It is evaluated again on every preference change.
     */
    public static boolean isPremium(Context context) {
        if (!LaunchGuard.sState.getPremiumFlag().get()) {
            return true;
        }
        try {
            String packageName = new String(Base64.decode("Y29tLmFwcGxpc3RvLnRvdWNoY29udHJvbHMueW91dHViZS5rZXk=", 0), "UTF-8");
            if (PackageUtils.isPackageInstalled(context, packageName)) {
                ApplicationUtils.sKeyStore.storeKey(context, packageName);
                return true;
            }
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    /**
     * Reports whether any node under the given node matches the text. The matches are recycled
     * here, and the caller keeps ownership of the node it passed in.
     */
    private boolean containsText(final AccessibilityNodeInfo node, String text) {
        final List<AccessibilityNodeInfo> clickToRecenterNodes = node.findAccessibilityNodeInfosByText(text);
        if (clickToRecenterNodes != null && !clickToRecenterNodes.isEmpty()) {
            AccessibilityNodeUtils.recycleAll(clickToRecenterNodes);
            return true;
        }
        return false;
    }

    /**
     * Runs 50 ms after scheduleDelayedBackward has tried to reveal the controls. Passing
     * fromDelayed as true keeps a second miss from scheduling again, so each user action gets at
     * most one retry.
     */
    private void delayedBackward() {
        try {
            AccessibilityNodeInfo rootNode = getRootInActiveWindow();
            try {
                onBackward(rootNode, true);
            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * Forward counterpart of delayedBackward. It uses the same 50 ms delay and the same
     * single-retry rule through fromDelayed.
     */
    private void delayedForward() {
        try {
            final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
            try {
                onForward(rootNode, true);
            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * Runs one second after schedulePopupCheck. While a covering layout is still present it
     * reschedules itself. Once the layout is gone, it reruns the full-screen evaluation so the
     * overlays can come back.
     */
    private void popupCheck() {
        final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if (rootNode != null) {
            try {
                if (isFullScreenLayout(rootNode)) {
                    schedulePopupCheck();

                } else {
                    AppLog.d(TAG, "run; popup no longer visible");
                    // The event is null here, so only the watch_player branch of
                    // handleAccessibilityEvent can show the overlays. Its fallback branch requires
                    // an event.
                    handleAccessibilityEvent(null, rootNode);
                }

            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        }
    }

    /**
     * Filters the event stream down to changes that may alter the full-screen state. A click or
     * focus event only marks a pending check, while content or window-state changes decide whether
     * to evaluate the tree.
     */
    private void handleEvent(final AccessibilityEvent event) {
        final int eventType = event.getEventType();
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED || eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            mPendingFullScreenCheck = true;
        }

        if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // The tree is evaluated if a click or focus is pending, on any window-state change,
            // when the event class is ImageView, or when the event is neither full screen nor
            // scrollable. For example, a content change from a scrollable list with no pending
            // click is skipped.
            if (mPendingFullScreenCheck || eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || "android.widget.ImageView".equals(event.getClassName() + "") || (!event.isFullScreen() && !event.isScrollable())) {
                handleAccessibilityEvent(event, getRootInActiveWindow());
            }
            // The flag clears after every content or state event, whether or not it evaluated, so
            // one click causes at most one forced evaluation.
            mPendingFullScreenCheck = false;
        }
    }

    /**
     * Takes ownership of rootNode and recycles it in every case. It decides between onShow and
     * onHide from the player node, or, when there is no player node, from the root itself. If a
     * covering layout is present, it also starts the popup poll.
     */
    private void handleAccessibilityEvent(final AccessibilityEvent event, AccessibilityNodeInfo rootNode) {
        if (rootNode != null) {
            try {
                AccessibilityNodeUtils.logNodeInfo(rootNode);
                AppLog.d(TAG, "handleAccessibilityEvent; -----------");

                // handle the full screen toggle layout change
                final List<AccessibilityNodeInfo> watchPlayerNodes = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/watch_player");
                // The first watch_player node is full screen when it fills its parent vertically.
                // The overlays show only when no covering layout is found as well; otherwise they
                // hide.
                if (!watchPlayerNodes.isEmpty()) {
                    try {
                        final boolean fullScreenNode = isFullScreenNode(watchPlayerNodes.get(0));
                        final boolean fullScreenLayout = isFullScreenLayout(rootNode);
                        if (fullScreenNode && !fullScreenLayout) {
                            onShow();

                        } else {
                            onHide();
                        }
                        // A covering layout starts the one-second popup poll, which restores the
                        // overlays once that layout goes away.
                        if (fullScreenLayout) {
                            schedulePopupCheck();
                        }

                    } finally {
                        AccessibilityNodeUtils.recycleAll(watchPlayerNodes);
                    }

                } else {
                    // Fallback for trees without a watch_player id. It applies only to events
                    // whose class name contains no dot and to a root that is a FrameLayout with no
                    // view id and no text; the root is then tested as the player.
                    if (event != null && !(event.getClassName() + "").contains(".")) {
                        if ("android.widget.FrameLayout".equals(rootNode.getClassName() + "") && rootNode.getViewIdResourceName() == null && rootNode.getText() == null) {
                            final boolean fullScreenNode = isFullScreenNode(rootNode);
                            final boolean fullScreenLayout = isFullScreenLayout(rootNode);
                            if (fullScreenNode && !fullScreenLayout) {
                                onShow();

                            } else {
                                onHide();
                            }
                            if (fullScreenLayout) {
                                schedulePopupCheck();
                            }
                        }
                    }
                }

            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        }
    }

    /**
     * Returns false only when there is no active root or the root belongs to another package. In
     * every other case it returns true, even when the overlays are hidden, which keeps the 500 ms
     * poll alive. While the overlays are shown, it hides them as soon as a covering layout appears
     * and starts the popup poll.
     */
    private boolean checkFullScreen() {
        final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if (rootNode != null) {
            try {
                if (!mPackageName.equals(rootNode.getPackageName() + "")) {
                    return false;
                }

                final Boolean fullScreen = mFullScreen;
                if (fullScreen != null && fullScreen) {
                    final boolean layoutFullScreen = isFullScreenLayout(rootNode);
                    if (layoutFullScreen) {
                        onHide();
                        schedulePopupCheck();
                    }
                }
                return true;

            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        }
        return false;
    }

    /**
     * Does nothing when already shown. Otherwise it shows both overlays, records the shown state,
     * starts the 500 ms poll on a fresh Handler and asks for the overlay permission if it is still
     * needed.
     */
    private void onShow() {
        final Boolean fullScreen = mFullScreen;
        if (fullScreen == null || !fullScreen) {
            AppLog.d(TAG, "onShow; in fullscreen");
            mBrightnessControl.show();
            mVolumeOverlay.show();
            mFullScreen = true;

            // A new Handler for each show. onHide removes every callback on it and drops it, so
            // polls from an earlier show cannot continue.
            mHandler = new Handler();
            mHandler.postDelayed(mFullScreenCheckRunnable, 500);

            RequestOverlayPermissionActivity.launchIfNeeded(getApplicationContext());
        }
    }

    /**
     * Acts when the state is unknown or shown and skips when it is already hidden. Pending popup
     * checks are left in place, so popupCheck can still bring the overlays back.
     */
    private void onHide() {
        final Boolean fullScreen = mFullScreen;
        if (fullScreen == null || fullScreen) {
            AppLog.d(TAG, "onHide; not in fullscreen");
            mBrightnessControl.hide();
            mVolumeOverlay.hide();

            mFullScreen = false;

            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

    /**
     * Returns true when something appears to cover the player, such as end screens, panels, cards,
     * lists, sheets, cast choosers or a 360-degree video. The checks run in order and the first
     * match wins. A null root counts as not covered.
     */
    private boolean isFullScreenLayout(AccessibilityNodeInfo rootNode) {
        if (rootNode == null) {
            return false;
        }

        if ("com.google.android.apps.youtube.mango".equals(mPackageName)) {
            // For the mango package, the presence of main_view_pager alone counts as covered.
            if (hasViewId(rootNode, "com.google.android.apps.youtube.mango:id/main_view_pager")) {
                return true;
            }
        }

        // Only the first end-screen node is checked. It counts as covering when its height on
        // screen equals its height relative to its parent; for example, 1080 and 1080 gives true.
        final List<AccessibilityNodeInfo> relatedInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/related_endscreen_results");
        if (relatedInfos != null && !relatedInfos.isEmpty()) {
            final AccessibilityNodeInfo relatedInfo = relatedInfos.get(0);
            final Rect boundsScreen = new Rect();
            relatedInfo.getBoundsInScreen(boundsScreen);
            final int height = boundsScreen.height();

            final Rect boundsParent = new Rect();
            relatedInfo.getBoundsInParent(boundsParent);
            final int heightParent = boundsParent.height();

            AccessibilityNodeUtils.recycleAll(relatedInfos);

            if (height == heightParent) {
                return true;
            }
        }

        // The engagement panel holder counts as covering only when it has at least one child, so
        // an empty holder is ignored.
        final List<AccessibilityNodeInfo> engagementInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/fullscreen_engagement_panel_holder");
        if (engagementInfos != null && !engagementInfos.isEmpty()) {
            final AccessibilityNodeInfo engagementInfo = engagementInfos.get(0);
            final int childCount = engagementInfo.getChildCount();

            AccessibilityNodeUtils.recycleAll(engagementInfos);

            if (childCount > 0) {
                return true;
            }
        }

        // youtube layouts that appear over the video in full screen
        if (hasViewId(rootNode, mPackageName + ":id/card_view")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/lists")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/header")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/bottom_sheet_list_view")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/mr_chooser_list")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/info_cards_drawer")) {
            return true;
        }
        if (hasViewId(rootNode, mPackageName + ":id/device_info_title")) {
            return true;
        }

        // 360 degree video
        if (is360DegreeVideo(rootNode)) {
            return true;
        }

        return false;
    }

    /**
     * The result is refreshed at most every two seconds.
     */
    private boolean is360DegreeVideo(AccessibilityNodeInfo rootNode) {
        if (TextUtils.isEmpty(mClickToRecenterString)) {
            return false;
        }
        final long now = System.currentTimeMillis();
        if (now - mLastCheck > 2000) {
            if (containsText(rootNode, mClickToRecenterString)) {
                AppLog.d(TAG, "is360DegreeVideo; detected 360 degree video");
                mIs360Video = true;
            } else {
                mIs360Video = false;
            }
            mLastCheck = now;
        }
        return mIs360Video;
    }

    /**
     * Treats the node as full screen when its top and bottom on screen equal its top and bottom
     * relative to its parent. For example, screen 0..1080 against parent 0..1080 passes, while
     * screen 80..710 against parent 0..630 fails. It then falls back to matching the content
     * description against mKidsFullScreenString. The result is written into the shared scratch
     * rectangles.
     */
    private boolean isFullScreenNode(AccessibilityNodeInfo watchPlayerNode) {
        watchPlayerNode.getBoundsInScreen(mBoundsScreen);
        watchPlayerNode.getBoundsInParent(mBoundsParent);
        if (mBoundsScreen.top == mBoundsParent.top && mBoundsScreen.bottom == mBoundsParent.bottom) {
            return true;
        }

        CharSequence contentDescription = watchPlayerNode.getContentDescription();
        return contentDescription != null && mKidsFullScreenString != null && contentDescription.toString().contains(mKidsFullScreenString);
    }

    /**
     * Searches the whole tree for the id and recycles any matches. Only their presence matters.
     */
    private boolean hasViewId(AccessibilityNodeInfo rootNode, String viewId) {
        List<AccessibilityNodeInfo> foundNodes = rootNode.findAccessibilityNodeInfosByViewId(viewId);
        if (foundNodes != null && !foundNodes.isEmpty()) {
            AccessibilityNodeUtils.recycleAll(foundNodes);
            return true;
        }
        return false;
    }

    /**
     * Returns a seekable node, which the caller must recycle, or null. For the kids package it
     * returns the first time_bar match. For other packages it searches the direct children of
     * next_gen_watch_layout, or of watch_player if that is absent, for the first child that
     * supports both scroll directions.
     */
    private AccessibilityNodeInfo findSeekBar(AccessibilityNodeInfo rootNode) {
        if ("com.google.android.apps.youtube.kids".equals(mPackageName)) {
            final List<AccessibilityNodeInfo> nodeInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/time_bar");
            if (!nodeInfos.isEmpty()) {
                return nodeInfos.get(0);
            }
            AppLog.w(TAG, "findSeekBar; seek bar not found");
            return null;
        }

        List<AccessibilityNodeInfo> nodeInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/next_gen_watch_layout");
        if (nodeInfos.isEmpty()) {
            nodeInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/watch_player");
        }
        try {
            if (!nodeInfos.isEmpty()) {
                // find the child that has seekable actions
                for (AccessibilityNodeInfo seekBarInfo : nodeInfos) {
                    int childCount = seekBarInfo.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        AccessibilityNodeInfo childNode = seekBarInfo.getChild(j);
                        int actions = childNode.getActions();
                        if ((actions & AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) != 0
                                && (actions & AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) != 0) {
                            // The child was obtained through getChild, so it is not in nodeInfos
                            // and survives the recycleAll in the finally block.
                            return childNode;
                        }
                        AccessibilityNodeUtils.recycle(childNode);
                    }
                }
            }
        } finally {
            AccessibilityNodeUtils.recycleAll(nodeInfos);
        }

        AppLog.w(TAG, "findSeekBar; seek bar not found");
        return null;
    }

    /**
     * With forceToApply set, as in onServiceConnected, each key is applied with premium passed as
     * true, without calling isPremium. Otherwise every key goes through onSharedPreferenceChanged,
     * which computes isPremium for each key in turn.
     */
    private void applyAllPreferences(boolean forceToApply) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        final List<String> preferenceKeys = Arrays.asList(
                "swipe_velocity",
                "auto_brightness",
                "tap_action",
                "double_tap_action",
                "long_press_action",
                "volume_control_action",
                "swap_volume_buttons",
                "keyboard_control"
        );

        if (forceToApply) {
            for (String preferenceKey : preferenceKeys) {
                applyPreference(prefs, preferenceKey, true);
            }
        } else {
            for (String preferenceKey : preferenceKeys) {
                onSharedPreferenceChanged(prefs, preferenceKey);
            }
        }
    }

    /**
     * The kids package uses the id "next" and other packages use player_control_next_button. It
     * clicks the first match and shows the info text only when the click reports success.
     */
    private void onNext(final AccessibilityNodeInfo node) {
        AppLog.d(TAG, "onNext; ");

        final List<AccessibilityNodeInfo> infos;
        if ("com.google.android.apps.youtube.kids".equals(mPackageName)) {
            infos = node.findAccessibilityNodeInfosByViewId(mPackageName + ":id/next");
        } else {
            infos = node.findAccessibilityNodeInfosByViewId(mPackageName + ":id/player_control_next_button");
        }

        if (!infos.isEmpty()) {
            try {
                final boolean clicked = infos.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK);
                if (clicked) {
                    showInfo(getString(R.string.text_info_next));

                } else {
                    AppLog.d(TAG, "onNext; not clicked");
                }

            } finally {
                AccessibilityNodeUtils.recycleAll(infos);
            }

        } else {
            AppLog.d(TAG, "onNext; next button not found");
        }
    }

    /**
     * The kids package returns at once, with no click and no message. Other packages click the
     * first player_control_previous_button found.
     */
    private void onPrev(final AccessibilityNodeInfo node) {
        AppLog.d(TAG, "onPrev; ");

        if ("com.google.android.apps.youtube.kids".equals(mPackageName)) {
            AppLog.d(TAG, "onPrev; not supported");
            return;
        }

        final List<AccessibilityNodeInfo> infos = node.findAccessibilityNodeInfosByViewId(mPackageName + ":id/player_control_previous_button");
        if (!infos.isEmpty()) {
            try {
                final boolean clicked = infos.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK);
                if (clicked) {
                    showInfo(getString(R.string.text_info_prev));

                } else {
                    AppLog.d(TAG, "onPrev; not clicked");
                }

            } finally {
                AccessibilityNodeUtils.recycleAll(infos);
            }

        } else {
            AppLog.d(TAG, "onNext; prev button not found");
        }
    }

    /**
     * The main, music and kids packages get a media play/pause key broadcast. For any other
     * package it clicks the mango play/pause button by its full id, and if that button is missing
     * nothing happens.
     */
    private void onPlayPause(final AccessibilityNodeInfo node) {
        AppLog.d(TAG, "onPlayPause; ");

        if ("com.google.android.youtube".equals(mPackageName) || "com.google.android.apps.youtube.music".equals(mPackageName) || "com.google.android.apps.youtube.kids".equals(mPackageName)) {
            sendMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

        } else {
            final List<AccessibilityNodeInfo> infos = node.findAccessibilityNodeInfosByViewId("com.google.android.apps.youtube.mango:id/player_control_play_pause_replay_button");
            if (!infos.isEmpty()) {
                try {
                    final boolean clicked = infos.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    if (clicked) {
                        AppLog.d(TAG, "onPlayPause; clicked");

                    } else {
                        AppLog.d(TAG, "onPlayPause; not clicked");
                    }

                } finally {
                    AccessibilityNodeUtils.recycleAll(infos);
                }
            }
        }
    }

    /**
     * Finds a playback container by trying three ids in order, then scrolls forward the first node
     * that supports both scroll directions, looking inside the container first and then in the
     * whole tree. If no such node exists, it falls back to findSeekBar. If that also fails, it
     * reveals the controls and retries once after 50 ms.
     */
    private void onForward(final AccessibilityNodeInfo rootNode, boolean fromDelayed) {
        AppLog.d(TAG, "onForward; fromDelayed: " + fromDelayed);

        List<AccessibilityNodeInfo> playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/player_fragment_container");
        try {
            if (playbackInfos.isEmpty()) {
                playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/time_bar");
            }
            if (playbackInfos.isEmpty()) {
                playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/accessibility_layer_container");
            }

            // When no container is found, only the mango package retries; for other packages the
            // action is dropped here.
            if (playbackInfos.isEmpty()) {
                if ("com.google.android.apps.youtube.mango".equals(mPackageName)) {
                    scheduleDelayedForward(fromDelayed);
                }
                return;
            }

            // The returned list belongs to this method and is recycled in the inner finally block.
            List<AccessibilityNodeInfo> scrollNodesInfos = findScrollNodes(playbackInfos.get(0), rootNode);

            try {
                if (!scrollNodesInfos.isEmpty()) {
                    final boolean scrolled = scrollNodesInfos.get(0).performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                    if (scrolled) {
                        showInfo(getString(R.string.text_info_forward));

                    } else {
                        AppLog.d(TAG, "onForward; not scrolled");
                    }

                } else {
                    AppLog.d(TAG, "onForward; scrollNodesInfos is empty");
                    // fallback
                    try {
                        final AccessibilityNodeInfo seekBarNode = findSeekBar(rootNode);
                        if (seekBarNode != null) {
                            if (seekBarNode.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
                                showInfo(getString(R.string.text_info_forward));
                            } else {
                                AppLog.d(TAG, "onForward; not scrolled");
                            }
                            // findSeekBar hands over ownership of its result, so it is recycled
                            // here after the scroll.
                            AccessibilityNodeUtils.recycle(seekBarNode);

                        } else {
                            // show the controls
                            scheduleDelayedForward(fromDelayed);
                        }

                    } catch (Exception e) {
                        AppLog.e(TAG, e);
                    }
                }

            } finally {
                AccessibilityNodeUtils.recycleAll(scrollNodesInfos);
            }

        } finally {
            AccessibilityNodeUtils.recycleAll(playbackInfos);
        }
    }

    /**
     * Looks for nodes that support both backward and forward scrolling. It searches the playback
     * container first, so the player's own seek control is preferred over other scrollable nodes
     * elsewhere in the tree. Whichever list it returns, the caller must recycle it.
     */
    private List<AccessibilityNodeInfo> findScrollNodes(AccessibilityNodeInfo playbackInfo, AccessibilityNodeInfo rootNode) {
        List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtils.findNodes(playbackInfo, node -> {
            int actions = node.getActions();
            return (actions & AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) != 0 && (actions & AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) != 0;
        });
        if (!nodes.isEmpty()) {
            return nodes;
        }

        return AccessibilityNodeUtils.findNodes(rootNode, node -> {
            int actions = node.getActions();
            return ((actions & AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) != 0 && (actions & AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) != 0);
        });
    }

    /**
     * Mirror of onForward. It uses the same container search, the same scroll-node lookup, the
     * same seek-bar fallback and the same single retry, but scrolls backward.
     */
    private void onBackward(final AccessibilityNodeInfo rootNode, boolean fromDelayed) {
        AppLog.d(TAG, "onBackward; fromDelayed: " + fromDelayed);

        List<AccessibilityNodeInfo> playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/player_fragment_container");
        try {
            if (playbackInfos.isEmpty()) {
                playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/time_bar");
            }
            if (playbackInfos.isEmpty()) {
                playbackInfos = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/accessibility_layer_container");
            }

            if (playbackInfos.isEmpty()) {
                if ("com.google.android.apps.youtube.mango".equals(mPackageName)) {
                    scheduleDelayedBackward(fromDelayed);
                }
                return;
            }

            List<AccessibilityNodeInfo> scrollNodesInfos = findScrollNodes(playbackInfos.get(0), rootNode);

            try {
                if (!scrollNodesInfos.isEmpty()) {
                    final boolean scrolled = scrollNodesInfos.get(0).performAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                    if (scrolled) {
                        showInfo(getString(R.string.text_info_backward));

                    } else {
                        AppLog.d(TAG, "onBackward; not scrolled");
                    }

                } else {
                    AppLog.d(TAG, "onBackward; scrollNodesInfos is empty");
                    // fallback
                    try {
                        final AccessibilityNodeInfo seekBarNode = findSeekBar(rootNode);
                        if (seekBarNode != null) {
                            if (seekBarNode.performAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)) {
                                showInfo(getString(R.string.text_info_backward));
                            } else {
                                AppLog.d(TAG, "onBackward; not scrolled");
                            }
                            AccessibilityNodeUtils.recycle(seekBarNode);

                        } else {
                            // show the controls
                            scheduleDelayedBackward(fromDelayed);
                        }

                    } catch (Exception e) {
                        AppLog.e(TAG, e);
                    }
                }

            } finally {
                AccessibilityNodeUtils.recycleAll(scrollNodesInfos);
            }

        } finally {
            AccessibilityNodeUtils.recycleAll(playbackInfos);
        }
    }

    /**
     * Called through the overlays' single-tap callbacks. The configured action is passed on
     * together with the side that was tapped.
     */
    private void onSingleTap(Side side) {
        AppLog.d(TAG, "onSingleTap; mSingleTapAction: " + mSingleTapAction);
        performAction(side, mSingleTapAction, GestureType.SINGLE_TAP);
    }

    /**
     * Called through the overlays' double-tap callbacks. It follows the same path as onSingleTap
     * with the double-tap action.
     */
    private void onDoubleTap(Side side) {
        AppLog.d(TAG, "onDoubleTap; mDoubleTapAction: " + mDoubleTapAction);
        performAction(side, mDoubleTapAction, GestureType.DOUBLE_TAP);
    }

    /**
     * A NONE action returns before performAction, so an unused long press only logs.
     */
    private void onLongPress(Side side) {
        AppLog.d(TAG, "onLongPress; mLongPressAction: " + mLongPressAction);
        if (mLongPressAction != TapAction.NONE) {
            performAction(side, mLongPressAction, GestureType.LONG_PRESS);
        }
    }

    /**
     * Does nothing when the call is already a retry. Otherwise it reveals the controls and runs
     * delayedBackward 50 ms later.
     */
    private void scheduleDelayedBackward(boolean fromDelayed) {
        if (!fromDelayed) {
            showControls();
            mDelayedHandler.postDelayed(this::delayedBackward, 50);
        }
    }

    /**
     * Forward counterpart of scheduleDelayedBackward, with the same single 50 ms retry.
     */
    private void scheduleDelayedForward(boolean fromDelayed) {
        if (!fromDelayed) {
            showControls();
            mDelayedHandler.postDelayed(this::delayedForward, 50);
        }
    }

    /**
     * Does nothing while the state is unknown. When the overlays are shown it looks for
     * fullscreen_button; when they are hidden it looks for player_fragment_container; if the first
     * lookup is empty it falls back to fullscreen_button. If the click fails, it searches
     * fullscreen_button again and clicks the first match. If nothing is found and the call is not
     * a retry, it reveals the controls and retries once after 250 ms.
     */
    private void toggleFullScreen(boolean isDelayedCall) {
        AppLog.d(TAG, "toggleFullScreen; mFullScreen: " + mFullScreen + ", retry: " + isDelayedCall);
        if (mFullScreen != null) {
            final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
            if (rootNode != null) {
                try {
                    // For example, with the overlays shown and the controls hidden, no
                    // fullscreen_button is found in either lookup. The method then reveals the
                    // controls and calls itself again with isDelayedCall set to true.
                    List<AccessibilityNodeInfo> fullScreenNodes = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + (mFullScreen ? ":id/fullscreen_button" : ":id/player_fragment_container"));
                    if (fullScreenNodes.isEmpty()) {
                        fullScreenNodes = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/fullscreen_button");
                    }
                    if (!fullScreenNodes.isEmpty()) {

                        // toggle fullscreen
                        boolean handled = false;
                        if (fullScreenNodes.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                            AppLog.d(TAG, "toggleFullScreen; clicked");
                            handled = true;

                        } else {
                            AppLog.d(TAG, "toggleFullScreen; not clicked");
                        }

                        // if the click failed, try the fullscreen button once more
                        if (!handled) {
                            List<AccessibilityNodeInfo> retryNodes = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/fullscreen_button");
                            if (retryNodes != null && !retryNodes.isEmpty()) {
                                if (retryNodes.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                                    AppLog.d(TAG, "toggleFullScreen; clicked (2)");

                                } else {
                                    AppLog.d(TAG, "toggleFullScreen; not clicked (2)");
                                }
                                AccessibilityNodeUtils.recycleAll(retryNodes);
                            }
                        }

                        AccessibilityNodeUtils.recycleAll(fullScreenNodes);

                    } else if (!isDelayedCall) {
                        showControls();
                        mDelayedHandler.postDelayed(this::toggleFullScreenDelayed, 250);
                    }

                } catch (Exception e) {
                    AppLog.e(TAG, e);

                } finally {
                    AccessibilityNodeUtils.recycle(rootNode);
                }
            }
        }
    }

    /**
     * The 250 ms retry. It passes true so a second miss does not schedule another attempt.
     */
    private void toggleFullScreenDelayed() {
        toggleFullScreen(true);
    }

    /**
     * Sends the main package's voice pause intent as an activity start. If starting it throws, for
     * example because no activity handles it, a media pause key is broadcast instead.
     */
    private void performPauseActionYouTube() {
        AppLog.d(TAG, "performPauseActionYouTube; ");
        try {
            Intent intent = new Intent("com.google.android.youtube.voice.PAUSE");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.google.android.youtube");
            startActivity(intent);

        } catch (Exception e) {
            AppLog.e(TAG, e);
            sendMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }
    }

    /**
     * Reads the two match strings from the other apps' own resources, so text matching follows
     * their current locale. It runs at connect and on each configuration change. The two lookups
     * are independent: if one fails it is only logged, and that field keeps its previous value.
     */
    private void updateResourceStrings() {
        try {
            final PackageManager pm = getPackageManager();
            final String packageName = "com.google.android.youtube";
            final Resources res = pm.getResourcesForApplication(packageName);
            final int id = res.getIdentifier(packageName + ":string/vr_click_to_recenter", "string", packageName);
            mClickToRecenterString = res.getString(id);
            AppLog.d(TAG, "updateResourceStrings; mClickToRecenterString: " + mClickToRecenterString);
        } catch (Exception e) {
            AppLog.w(TAG, e.toString());
        }

        try {
            final PackageManager pm = getPackageManager();
            final String packageName = "com.google.android.apps.youtube.kids";
            final Resources res = pm.getResourcesForApplication(packageName);
            final int id = res.getIdentifier(packageName + ":string/accessibility_fullscreen", "string", packageName);
            mKidsFullScreenString = res.getString(id);
            AppLog.d(TAG, "updateResourceStrings; mYouTubeKidsFullScreenString: " + mKidsFullScreenString);
        } catch (Exception e) {
            AppLog.w(TAG, e.toString());
        }
    }

    /**
     * Reveals the player controls by clicking player_fragment_container. If the click fails or the
     * container is missing, it uses the per-package fallback. The root it obtains is recycled
     * here.
     */
    private void showControls() {
        AppLog.d(TAG, "showControls; ");
        try {
            final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
            if (rootNode != null) {
                try {
                    List<AccessibilityNodeInfo> controlsNodes = rootNode.findAccessibilityNodeInfosByViewId(mPackageName + ":id/player_fragment_container");
                    if (!controlsNodes.isEmpty()) {
                        try {
                            final boolean clicked = controlsNodes.get(0).performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            if (clicked) {
                                AppLog.d(TAG, "showControls; clicked");

                            } else {
                                AppLog.d(TAG, "showControls; not clicked");
                                showControlsFallback(rootNode);
                            }
                        } finally {
                            AccessibilityNodeUtils.recycleAll(controlsNodes);
                        }

                    } else {
                        showControlsFallback(rootNode);
                    }

                } finally {
                    AccessibilityNodeUtils.recycle(rootNode);
                }
            }

        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * The main package gets pause and then play intents, and the music package gets a media pause
     * key. Every other package gets a synthetic tap.
     */
    private void showControlsFallback(AccessibilityNodeInfo rootNode) {
        AppLog.d(TAG, "showControlsFallback; ");

        if ("com.google.android.youtube".equals(mPackageName)) {
            showControlsIntent();

        } else if ("com.google.android.apps.youtube.music".equals(mPackageName)) {
            sendMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);

        } else {
            showControlsGoKidsGesture(rootNode);
        }
    }

    /**
     * Shows the text in text mode for a time computed from the text itself.
     */
    private void showInfo(String text) {
        mInfoOverlay.setMode(InfoOverlay.MODE_TEXT);
        mInfoOverlay.setText(text);
        mInfoOverlay.show(mInfoOverlay.computeDuration(text));
    }

    /**
     * Needs API 24, since dispatchGesture starts there; on older versions nothing happens. For
     * example, root bounds of 0,0,1920,1080 give centerX 960 and centerY 540, so the tap lands at
     * 960,270. An empty rectangle is only logged.
     */
    private void showControlsGoKidsGesture(AccessibilityNodeInfo rootNode) {
        AppLog.d(TAG, "showControlsYouTubeGoKidsGesture; ");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            rootNode.getBoundsInScreen(rect);
            if (!rect.isEmpty()) {
                AppLog.d(TAG, "showControlsYouTubeGoKidsGesture; rect: " + rect);

                int x = rect.centerX();
                int y = rect.centerY() / 2;
                Point position = new Point(x, y);
                sendTouch(position);

            } else {
                AppLog.w(TAG, "showControlsYouTubeGoKidsGesture; rootNodeInfo empty rect");
            }
        }
    }

    /**
     * Starts a pause intent and then a play intent. If either start throws, the catch broadcasts
     * pause and play media keys instead, even when the pause intent had already been sent.
     */
    private void showControlsIntent() {
        AppLog.d(TAG, "showControlsYouTubeIntent; ");
        try {
            Intent pauseIntent = new Intent("com.google.android.youtube.voice.PAUSE");
            pauseIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            pauseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pauseIntent.setPackage("com.google.android.youtube");
            startActivity(pauseIntent);

            Intent playIntent = new Intent("com.google.android.youtube.voice.PLAY");
            playIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playIntent.setPackage("com.google.android.youtube");
            startActivity(playIntent);

        } catch (Exception e) {
            AppLog.e(TAG, e);
            sendMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
            sendMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    /**
     * Removes any pending check before posting a new one, so repeated calls only push the single
     * check back to one second from now.
     */
    private void schedulePopupCheck() {
        mPopupHandler.removeCallbacksAndMessages(null);
        mPopupHandler.postDelayed(mPopupRunnable, 1000);
    }

    private void performAction(Side side, TapAction action, GestureType type) {
        performAction(side, action, type, false);
    }

    /**
     * NONE returns at once, and EXIT_FULLSCREEN goes straight to toggleFullScreen. Other actions
     * get the active root, may reveal the controls first, and then act on the root, which is
     * always recycled here.
     */
    private void performAction(Side side, TapAction action, GestureType type, final boolean isDelayedCall) {
        AppLog.d(TAG, "performAction; side: " + side + ", action: " + action + ", type: " + type + ", fromDelayed: " + isDelayedCall);

        // ignore tap
        if (action == TapAction.NONE) {
            return;
        }

        // exit youtube in full screen
        if (action == TapAction.EXIT_FULLSCREEN) {
            exitFullScreen();
            return;
        }

        final AccessibilityNodeInfo rootNode = getRootInActiveWindow();
        if (rootNode != null) {
            try {

                // make sure the controls are visible before doing the action
                if ((action != TapAction.PLAY_PAUSE || "com.google.android.apps.youtube.mango".equals(mPackageName)) && action != TapAction.BACKWARD_FORWARD) {
                    try {
                        // A controls marker node: player_controls for the kids package and the
                        // play/pause button for every other package. If the marker is missing, the
                        // controls are treated as hidden.
                        List<AccessibilityNodeInfo> controlsNodes = rootNode.findAccessibilityNodeInfosByViewId("com.google.android.apps.youtube.kids".equals(mPackageName) ? mPackageName + ":id/player_controls" : mPackageName + ":id/player_control_play_pause_replay_button");
                        boolean showControls = false;
                        if (controlsNodes == null || controlsNodes.isEmpty()) {
                            showControls = true;
                            AccessibilityNodeUtils.recycleAll(controlsNodes);
                        }

                        AppLog.d(TAG, "performAction; showControls: " + showControls);

                        if (showControls) {
                            // special pause action for the youtube app
                            if (action == TapAction.PLAY_PAUSE && "com.google.android.youtube".equals(mPackageName)) {
                                performPauseActionYouTube();

                            } else {
                                showControls();
                                if (action != TapAction.NONE && !isDelayedCall) {
                                    // Captures side, action and type so the retry repeats exactly
                                    // the same request, with isDelayedCall set to block a further
                                    // retry.
                                    mDelayedHandler.postDelayed(() -> AccessibilityServiceYouTube.this.performActionDelayed(side, action, type), 50);
                                }
                            }
                            return;
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, e);
                    }
                }

                performActionOnNode(rootNode, side, action);

            } finally {
                AccessibilityNodeUtils.recycle(rootNode);
            }
        }
    }

    private void exitFullScreen() {
        toggleFullScreen(false);
    }

    /**
     * Broadcasts a key-down and then a key-up media button event, both limited to the package in
     * mPackageName. Any failure is only logged.
     */
    private void sendMediaButton(int keyCode) {
        AppLog.d(TAG, "sendMediaButton; keyCode: " + keyCode);
        try {
            KeyEvent evtDown = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            Intent intentDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intentDown.putExtra(Intent.EXTRA_KEY_EVENT, evtDown);
            intentDown.setPackage(mPackageName);
            sendOrderedBroadcast(intentDown, null);

            KeyEvent evtUp = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            Intent intentUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intentUp.putExtra(Intent.EXTRA_KEY_EVENT, evtUp);
            intentUp.setPackage(mPackageName);
            sendOrderedBroadcast(intentUp, null);

        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * Dispatches a single-point stroke that starts after 1 ms and lasts 10 ms, which acts as one
     * tap. No result callback is registered; only the dispatch result is logged.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void sendTouch(Point position) {
        AppLog.d(TAG, "sendTouch; position: " + position);

        GestureDescription.Builder builder = new GestureDescription.Builder();
        Path path = new Path();
        path.moveTo(position.x, position.y);
        GestureDescription.StrokeDescription stroke = new GestureDescription.StrokeDescription(path, 1, 10);
        builder.addStroke(stroke);

        GestureDescription gesture = builder.build();
        boolean dispatched = dispatchGesture(gesture, null, null);
        if (dispatched) {
            AppLog.d(TAG, "sendTouch; touch sent");
        } else {
            AppLog.w(TAG, "sendTouch; touch not sent");
        }
    }

    /**
     * A null side always means play/pause, whatever the action; the space key uses this.
     * BACKWARD_FORWARD and PREV_NEXT pick a direction from the side. NONE and EXIT_FULLSCREEN
     * never reach this method because performAction returns earlier.
     */
    private void performActionOnNode(AccessibilityNodeInfo rootNode, Side side, TapAction action) {
        try {
            if (action == TapAction.PLAY_PAUSE || side == null) {
                onPlayPause(rootNode);

            } else if (action == TapAction.BACKWARD_FORWARD) {
                if (side == Side.LEFT) {
                    onBackward(rootNode, false);

                } else if (side == Side.RIGHT) {
                    onForward(rootNode, false);
                }

            } else if (action == TapAction.PREV_NEXT) {
                if (side == Side.LEFT) {
                    onPrev(rootNode);

                } else if (side == Side.RIGHT) {
                    onNext(rootNode);
                }
            }

        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    private void performActionDelayed(Side side, TapAction action, GestureType type) {
        performAction(side, action, type, true);
    }

    /**
     * The package name is recorded before the event is handled, so every lookup in that pass
     * targets the sending app. Catching Throwable keeps a single bad event from escaping the
     * service callback.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            final CharSequence packageName = event.getPackageName();
            if (packageName != null) {
                mPackageName = packageName.toString();
            }
            handleEvent(event);

        } catch (Throwable t) {
            AppLog.e(TAG, t);
        }
    }

    /**
     * Reloads the match strings, since a locale change can change the other apps' text.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateResourceStrings();
    }

    /**
     * Resets the state to unknown without touching the overlays. The next decision, show or hide,
     * will then always take effect.
     */
    @Override
    public void onInterrupt() {
        mPendingFullScreenCheck = false;
        mFullScreen = null;
    }

    /**
     * Keys are consumed only while the overlays are shown. Space, left and right act on key up,
     * while up and down act on key down. Any key that falls through returns false, so the system
     * still handles it.
     */
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        try {
            int action = event.getAction();
            int keyCode = event.getKeyCode();

            final Boolean fullScreen = mFullScreen;
            if (fullScreen != null && fullScreen) {

                // keyboard control
                if (mKeyboardControl) {
                    if (action == KeyEvent.ACTION_UP) {
                        // space - play/pause
                        if (keyCode == KeyEvent.KEYCODE_SPACE) {
                            performAction(null, TapAction.PLAY_PAUSE, null);
                            return true;
                        }

                        // left - backward, or prev with shift/ctrl
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Shift or Ctrl switches the arrow key from seeking to previous/next.
                            performAction(Side.LEFT, event.isShiftPressed() || event.isCtrlPressed() ? TapAction.PREV_NEXT : TapAction.BACKWARD_FORWARD, null);
                            return true;
                        }

                        // right - forward, or next with shift/ctrl
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            performAction(Side.RIGHT, event.isShiftPressed() || event.isCtrlPressed() ? TapAction.PREV_NEXT : TapAction.BACKWARD_FORWARD, null);
                            return true;
                        }
                    } else if (action == KeyEvent.ACTION_DOWN) {
                        // up
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (event.isShiftPressed() || event.isCtrlPressed()) {
                                // Shift or Ctrl moves brightness; the plain arrow key moves
                                // volume.
                                mBrightnessControl.moveUp();

                            } else {
                                mVolumeOverlay.moveUp();
                            }
                            return true;
                        }

                        // down
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (event.isShiftPressed() || event.isCtrlPressed()) {
                                mBrightnessControl.moveDown();

                            } else {
                                mVolumeOverlay.moveDown();
                            }
                            return true;
                        }
                    }
                }

                // volume control
                if (mVolumeControlAction != TapAction.NONE) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        if (action == KeyEvent.ACTION_DOWN) {
                            performAction(mSwapVolumeButtons ? Side.RIGHT : Side.LEFT, mVolumeControlAction, null);
                        }
                        return true;

                    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        if (action == KeyEvent.ACTION_DOWN) {
                            performAction(mSwapVolumeButtons ? Side.LEFT : Side.RIGHT, mVolumeControlAction, null);
                        }
                        return true;
                    }
                }
            }

            // close fullscreen
            if (action == KeyEvent.ACTION_UP) {
                if (mKeyboardControl) {
                    if (keyCode == KeyEvent.KEYCODE_F11 || (keyCode == KeyEvent.KEYCODE_ENTER && event.isAltPressed())) {
                        exitFullScreen();
                    }
                }
            }
        } catch (Throwable t) {
            AppLog.e(TAG, t);
        }
        return false;
    }

    /**
     * The order matters here. The application and LaunchGuard state are set up before isPremium
     * can run, and the overlays exist before applyAllPreferences configures them. The brightness
     * overlay sends the left-side taps and the volume overlay the right-side taps. The listener is
     * registered only after the first forced apply.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onServiceConnected() {
        AppLog.d(TAG, "onServiceConnected; ");

        ApplicationUtils.setApplication(getApplication());

        LaunchGuard.sState.init();

        mInfoOverlay = new InfoOverlay(this);
        mBrightnessControl = new BrightnessControl(this, mInfoOverlay,
                this::singleTapLeft,
                this::doubleTapLeft,
                this::longPressLeft);
        mVolumeOverlay = new VolumeOverlay(this, mInfoOverlay,
                this::singleTapRight,
                this::doubleTapRight,
                this::longPressRight);

        applyAllPreferences(true);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);

        updateResourceStrings();
    }

    /**
     * Unregisters the preference listener added in onServiceConnected. A failure is logged and
     * unbinding continues.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        AppLog.d(TAG, "onUnbind; ");

        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }

        return super.onUnbind(intent);
    }

    /**
     * Computes premium again for every change, so a change in its result shows up the next time
     * any preference changes.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final boolean premium = isPremium(this);
        applyPreference(sharedPreferences, key, premium);
    }

    /**
     * Swipe velocity is 0.9 for normal or any unknown value, 1.9 for fast and 0.75 for slow. Each
     * premium-gated action is reset to NONE first; if the stored name is not a TapAction constant,
     * valueOf throws and the action stays NONE. The defaults are PLAY_PAUSE for a tap and
     * BACKWARD_FORWARD for a double tap.
     */
    private void applyPreference(SharedPreferences sharedPreferences, String key, boolean premium) {
        AppLog.d(TAG, "onSharedPreferenceChanged; key: " + key + ", premium: " + premium);

        if ("swipe_velocity".equals(key)) {
            String swipeVelocityString = sharedPreferences.getString("swipe_velocity", "normal");
            float swipeVelocity = 0.9f;
            if ("fast".equals(swipeVelocityString)) {
                swipeVelocity = 1.9f;
            } else if ("slow".equals(swipeVelocityString)) {
                swipeVelocity = 0.75f;
            }
            mBrightnessControl.setVelocity(swipeVelocity);
            mVolumeOverlay.setVelocity(swipeVelocity);

        } else if ("auto_brightness".equals(key)) {
            mBrightnessControl.setAutoBrightness(sharedPreferences.getBoolean("auto_brightness", false));

        } else if ("tap_action".equals(key)) {
            mSingleTapAction = TapAction.NONE;
            if (premium) {
                try {
                    mSingleTapAction = TapAction.valueOf(sharedPreferences.getString("tap_action", TapAction.PLAY_PAUSE.toString()));
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }

        } else if ("double_tap_action".equals(key)) {
            mDoubleTapAction = TapAction.NONE;
            if (premium) {
                try {
                    mDoubleTapAction = TapAction.valueOf(sharedPreferences.getString("double_tap_action", TapAction.BACKWARD_FORWARD.toString()));
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }

        } else if ("long_press_action".equals(key)) {
            mLongPressAction = TapAction.NONE;
            if (premium) {
                try {
                    mLongPressAction = TapAction.valueOf(sharedPreferences.getString("long_press_action", TapAction.NONE.toString()));
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }

        } else if ("volume_control_action".equals(key)) {
            mVolumeControlAction = TapAction.NONE;
            if (premium) {
                try {
                    mVolumeControlAction = TapAction.valueOf(sharedPreferences.getString("volume_control_action", TapAction.NONE.toString()));
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }

        } else if ("swap_volume_buttons".equals(key)) {
            mSwapVolumeButtons = sharedPreferences.getBoolean("swap_volume_buttons", false);

        } else if ("keyboard_control".equals(key)) {
            // Keyboard control needs both premium and the preference; either one being false turns
            // it off.
            mKeyboardControl = premium && sharedPreferences.getBoolean("keyboard_control", false);

        } else if ("default_press_action".equals(key)) {
            // update the press actions
            applyAllPreferences(false);
        }
    }

    /**
     * Callback that the brightness overlay uses for single taps on the left side.
     */
    private void singleTapLeft() {
        onSingleTap(Side.LEFT);
    }

    /**
     * Callback that the volume overlay uses for single taps on the right side.
     */
    private void singleTapRight() {
        onSingleTap(Side.RIGHT);
    }

    private void doubleTapLeft() {
        onDoubleTap(Side.LEFT);
    }

    private void doubleTapRight() {
        onDoubleTap(Side.RIGHT);
    }

    private void longPressLeft() {
        onLongPress(Side.LEFT);
    }

    private void longPressRight() {
        onLongPress(Side.RIGHT);
    }

    /**
     * The side of the screen a gesture came from. A null Side elsewhere means no side at all,
     * which forces play/pause.
     */
    public enum Side { LEFT, RIGHT }
    /**
     * Passed along for logging and for the delayed retry; performActionOnNode does not use it to
     * pick an action.
     */
    public enum GestureType { SINGLE_TAP, DOUBLE_TAP, LONG_PRESS }

    /**
     * Stored in preferences by constant name and read back with valueOf, so renaming a constant
     * turns previously saved values into NONE.
     */
    public enum TapAction {
        NONE, PLAY_PAUSE, BACKWARD_FORWARD, PREV_NEXT, EXIT_FULLSCREEN
    }
}
