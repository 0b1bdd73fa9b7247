package app.util;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Helpers for accessibility node trees. Nodes that a caller receives are the caller's to recycle.
 */
public final class AccessibilityNodeUtils {
    private static final String TAG = "AccessibilityNodeUtils";

    private AccessibilityNodeUtils() {
    }

    /** Null is ignored, and so is a node that was already recycled. */
    public static void recycle(AccessibilityNodeInfo node) {
        if (node != null) {
            try {
                node.recycle();
            } catch (IllegalStateException e) {
                // already recycled
            }
        }
    }

    public static void recycleAll(List<AccessibilityNodeInfo> nodes) {
        if (nodes != null) {
            for (AccessibilityNodeInfo node : nodes) {
                recycle(node);
            }
        }
    }

    /**
     * The descendants of node that match, depth first, each before its children; node itself is not
     * included.
     */
    public static List<AccessibilityNodeInfo> findNodes(AccessibilityNodeInfo node, Predicate<AccessibilityNodeInfo> predicate) {
        final List<AccessibilityNodeInfo> found = new ArrayList<>();
        if (node != null) {
            for (int i = 0; i < node.getChildCount(); i++) {
                final AccessibilityNodeInfo child = node.getChild(i);
                if (child == null) {
                    continue;
                }
                final boolean matches = predicate.test(child);
                if (matches) {
                    found.add(child);
                }
                found.addAll(findNodes(child, predicate));
                if (!matches) {
                    recycle(child);
                }
            }
        }
        return found;
    }

    /** Logs the tree below node, one line a node, indented by depth. */
    public static void logNodeInfo(AccessibilityNodeInfo node) {
        logNodeInfo(node, "");
    }

    private static void logNodeInfo(AccessibilityNodeInfo node, String indent) {
        if (node == null) {
            return;
        }
        AppLog.d(TAG, indent + node.getClassName() + " id: " + node.getViewIdResourceName() + " text: " + node.getText());
        for (int i = 0; i < node.getChildCount(); i++) {
            final AccessibilityNodeInfo child = node.getChild(i);
            logNodeInfo(child, indent + "  ");
            recycle(child);
        }
    }
}
