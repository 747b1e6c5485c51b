/*
 * Static helpers that build zero-valued package-manager flag objects and cast an object to a
 * back-invoked callback. These types exist from API level 33 onward.
 */
package compat;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;

public abstract class BackCompat {

    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback toBackCallback(Object key) {
        // A key that is not such a callback fails with ClassCastException.
        return (OnBackInvokedCallback) key;
    }
}
