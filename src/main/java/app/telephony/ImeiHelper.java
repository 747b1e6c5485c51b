/*
 * Static wrapper around TelephonyManager.getImei, which needs READ_PHONE_STATE at run time. The
 * lint check is suppressed here, so callers must hold that permission and handle a null result.
 */
package app.telephony;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

/** Utility method for accessing {@code TelephonyManager#getImei()}. */
public abstract class ImeiHelper {

  @SuppressLint("MissingPermission")
  @DoNotInline
  @RequiresPermission("android.permission.READ_PHONE_STATE")
  @Nullable
  public static String readImei(TelephonyManager telephonyManager) {
    return telephonyManager.getImei();
  }
}
