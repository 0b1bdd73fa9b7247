package com.ralralor.touchcontrols.youtube;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a video app's window, for tests: answers the service's look-ups by view id and text
 * from its own subtree. Robolectric records the actions performed on it.
 */
class FakeNode extends AccessibilityNodeInfo {
    private final List<FakeNode> children = new ArrayList<>();
    private final Rect screen = new Rect();
    private final Rect parent = new Rect();

    FakeNode(String packageName, String viewId, Rect screen, Rect parent) {
        setPackageName(packageName);
        setClassName("android.widget.FrameLayout");
        if (viewId != null) {
            setViewIdResourceName(packageName + ":id/" + viewId);
        }
        this.screen.set(screen);
        this.parent.set(parent);
    }

    FakeNode add(FakeNode child) {
        children.add(child);
        return this;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public AccessibilityNodeInfo getChild(int index) {
        return children.get(index);
    }

    @Override
    public void getBoundsInScreen(Rect outBounds) {
        outBounds.set(screen);
    }

    @Override
    public void getBoundsInParent(Rect outBounds) {
        outBounds.set(parent);
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        for (FakeNode child : children) {
            if (viewId.equals(child.getViewIdResourceName())) {
                found.add(child);
            }
            found.addAll(child.findAccessibilityNodeInfosByViewId(viewId));
        }
        return found;
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
        return new ArrayList<>();
    }

    @Override
    public void recycle() {
    }
}
