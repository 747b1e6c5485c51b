/*
 * Runs one of two unrelated tasks, picked by kind when it is constructed, and the shared fields
 * change meaning with it. For kind 0, run finds the toolbar's action menu item view at position,
 * applies the toolbar badge offsets, attaches the badge over that view inside the frame layout and
 * installs a BadgeAccessibilityDelegate so the badge description is announced. For any other kind,
 * run sends a precacheComplete event map to zzcdl.a.
 */
package app.badge;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.ads.zzcdl;
import com.google.android.material.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.internal.ToolbarUtils;

import java.util.HashMap;

import app.listeners.ApiParams;

public final class ToolbarBadgeRunnable implements Runnable {
    // fields below are final
    // 0: attach a badge to a toolbar menu item, otherwise: report a finished precache
    public final int kind;
    /**
     * Holds the Toolbar for kind 0 and the source string for a precache report.
     */
    public final Object target;
    public final Object data;
    /**
     * Menu item index for kind 0; total byte count for a precache report.
     */
    public final int position;
    public final Object holder;

    public ToolbarBadgeRunnable(final zzcdl precacheOwner, final String src, final String cachedSrc, final int totalBytes) {
        this.kind = 1;
        this.target = src;
        this.data = cachedSrc;
        this.position = totalBytes;
        this.holder = precacheOwner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                attachBadge();
                return;
            default:
                sendPrecacheComplete();
                return;
        }
    }

    private void sendPrecacheComplete() {
        zzcdl precacheOwner = (zzcdl) this.holder;
        HashMap hashMap = ApiParams.hashMapOf("event", "precacheComplete");
        hashMap.put("src", (String) this.target);
        hashMap.put("cachedSrc", (String) this.data);
        // Map values are strings, so the byte count is sent as decimal text, for example 2048
        // becomes "2048".
        hashMap.put("totalBytes", Integer.toString(this.position));
        zzcdl.a(precacheOwner, hashMap);
    }

    private void attachBadge() {
        Toolbar toolbar = (Toolbar) this.target;
        // When this is null, no badge, offset or accessibility delegate is applied at all.
        final View childAt = ToolbarUtils.getActionMenuItemView(toolbar, this.position);
        if (childAt != null) {
            Resources resources = toolbar.getResources();
            int dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_horizontal_offset);
            BadgeDrawable badgeDrawable = (BadgeDrawable) this.data;
            BadgeState badgeState = badgeDrawable.e;
            // The same pixel offset object is written into F of both a and b, then k is called;
            // the vertical offset below repeats this pattern with G.
            Integer valueOf = Integer.valueOf(dimensionPixelOffset);
            badgeState.a.F = valueOf;
            badgeState.b.F = valueOf;
            badgeDrawable.k();
            int dimensionPixelOffset2 = resources.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_vertical_offset);
            BadgeState badgeState2 = badgeDrawable.e;
            Integer valueOf2 = Integer.valueOf(dimensionPixelOffset2);
            badgeState2.a.G = valueOf2;
            badgeState2.b.G = valueOf2;
            badgeDrawable.k();
            FrameLayout frameLayout = (FrameLayout) this.holder;
            BadgeUtils.attachBadgeDrawable(badgeDrawable, childAt, frameLayout);
            // View.getAccessibilityDelegate only exists from API 29, so older devices, or views
            // with no delegate, get a standalone delegate; otherwise the existing one is wrapped
            // so its behaviour is kept alongside the badge description.
            if (Build.VERSION.SDK_INT < 29 || !ViewCompat.hasAccessibilityDelegate(childAt)) {
                ViewCompat.setAccessibilityDelegate(childAt, new BadgeAccessibilityDelegate(badgeDrawable));
            } else {
                ViewCompat.setAccessibilityDelegate(childAt, new BadgeAccessibilityDelegate(childAt.getAccessibilityDelegate(), badgeDrawable));
            }
        }
    }

    public ToolbarBadgeRunnable(final BadgeDrawable data, final Toolbar target, final int position, final FrameLayout holder) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }
}
