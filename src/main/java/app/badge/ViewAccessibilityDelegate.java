/*
 * Adjusts a view's accessibility node after the base class fills it in, with the change picked by
 * mode: 0 clears the content description, 3 marks the node not scrollable, and 2, 1 or any other
 * value clears the collection info.
 */
package app.badge;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    // fields below are final
    public final int mode;

    @Override// androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(null);
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setCollectionInfo(null);
                return;
            case 3:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setScrollable(false);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setCollectionInfo(null);
                return;
        }
    }


    /**
     * Any mode other than 0 or 3 lands on collection info clearing, so 1 and 2 behave the same.
     */
    public ViewAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    /**
     * Wraps an existing platform delegate, forwarding to it first, and always uses mode 0.
     */
    public ViewAccessibilityDelegate(final View.AccessibilityDelegate accessibilityDelegate) {
        super(accessibilityDelegate);
        this.mode = 0;
    }
}
