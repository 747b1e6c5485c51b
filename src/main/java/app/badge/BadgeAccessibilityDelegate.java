/*
 * Puts a badge drawable's content description on the accessibility node of the view it is attached
 * to, after the base class has filled the node in. Both values of mode do exactly the same work;
 * mode only records which constructor ran.
 */
package app.badge;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.badge.BadgeDrawable;

public final class BadgeAccessibilityDelegate extends AccessibilityDelegateCompat {
    // fields below are final
    public final BadgeDrawable badge;
    public final int mode;

    @Override// androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(this.badge.getContentDescription());
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(this.badge.getContentDescription());
                return;
        }
    }


    /**
     * Wraps an existing platform delegate so the base class forwards to it before the badge
     * description is applied; mode becomes 0.
     */
    public BadgeAccessibilityDelegate(final View.AccessibilityDelegate accessibilityDelegate, final BadgeDrawable badge) {
        super(accessibilityDelegate);
        this.mode = 0;
        this.badge = badge;
    }

    public BadgeAccessibilityDelegate(final BadgeDrawable badge) {
        this.mode = 1;
        this.badge = badge;
    }
}
