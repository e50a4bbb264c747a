/*
 * Adapts a SwipeRefreshListener into a NodeProvider so accessibility services can query and act on
 * the virtual views that listener manages. Node and focus requests are answered with copies of the
 * nodes the listener builds. Actions are routed by virtual view id: -1 goes to the host view, and
 * any other id goes to the listener's focus methods or its own action handler. Accessibility focus
 * lives in the listener's accessibilityFocusedId field, where Integer.MIN_VALUE means no virtual
 * view holds focus.
 */
package app.media;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeInfoCompat;

import java.util.WeakHashMap;

import view.NodeProvider;
import view.ViewCompat;

/**
 * {@link NodeProvider} for the host view.
 */
public class AccessibilityHelper extends NodeProvider {

    /**
     * Owner of all focus state and node building; this provider keeps no state of its own.
     */
    public final SwipeRefreshListener helper;

    public AccessibilityHelper(SwipeRefreshListener helper) {
        this.helper = helper;
    }

    @Override
    public NodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // obtain(info) makes a copy, so callers get a node separate from the one the listener
        // built.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(helper.obtainAccessibilityNodeInfo(virtualViewId).info);
        return new NodeInfoCompat(info);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        SwipeRefreshListener helper = this.helper;
        boolean handled;
        if (virtualViewId != -1) {
            handled = true;
            // Action 1 requests keyboard focus, 2 clears it, 64 takes accessibility focus, 128
            // clears it, and any other action goes to onPerformActionForVirtualView.
            if (action != 1) {
                if (action != 2) {
                    if (action != 64) {
                        handled = action != 128
                                ? helper.onPerformActionForVirtualView(virtualViewId, action, arguments)
                                : helper.clearAccessibilityFocus(virtualViewId);
                    } else {
                        // Move accessibility focus only while touch exploration is on.
                        int focusedId;
                        // Asking again for the view that already has focus returns false, because
                        // nothing changes.
                        if (helper.accessibilityManager.isEnabled()
                                && helper.accessibilityManager.isTouchExplorationEnabled()
                                && (focusedId = helper.accessibilityFocusedId) != virtualViewId) {
                            // The previously focused view is cleared first, so only one virtual
                            // view holds accessibility focus at a time.
                            if (focusedId != Integer.MIN_VALUE) {
                                helper.clearAccessibilityFocus(focusedId);
                            }
                            helper.accessibilityFocusedId = virtualViewId;
                            // The host is invalidated so it redraws the focus highlight before the
                            // focus event is sent for the new view.
                            helper.host.invalidate();
                            helper.sendEventForVirtualView(virtualViewId, 32768);
                        } else {
                            handled = false;
                        }
                    }
                } else {
                    handled = helper.clearKeyboardFocus(virtualViewId);
                }
            } else {
                handled = helper.requestKeyboardFocus(virtualViewId);
            }
        } else {
            // -1 stands for the host view itself.
            View host = helper.host;
            WeakHashMap viewMap = ViewCompat.viewMap;
            handled = host.performAccessibilityAction(action, arguments);
        }
        return handled;
    }

    @Override
    public NodeInfoCompat findFocus(int focusType) {
        // Any focus type other than FOCUS_ACCESSIBILITY is read as keyboard focus.
        final int focusedId = focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY
                ? helper.accessibilityFocusedId : helper.keyboardFocusedId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(helper.obtainAccessibilityNodeInfo(focusedId).info);
        return new NodeInfoCompat(info);
    }
}
