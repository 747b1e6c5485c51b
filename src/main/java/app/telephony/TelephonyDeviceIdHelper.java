/*
 * Static wrapper around TelephonyManager.getDeviceId for one SIM slot, which needs
 * READ_PHONE_STATE. The lint warning is suppressed here, so callers must hold that permission
 * themselves and be ready for a null result.
 */
package app.telephony;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

/** Utility method for accessing {@code TelephonyManager#getDeviceId(int)}. */
public abstract class TelephonyDeviceIdHelper {

  @SuppressLint("MissingPermission")
  @DoNotInline
  @RequiresPermission("android.permission.READ_PHONE_STATE")
  @Nullable
  public static String getDeviceIdForSlot(TelephonyManager telephonyManager, int slotIndex) {
    return telephonyManager.getDeviceId(slotIndex);
  }
}
