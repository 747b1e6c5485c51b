/*
 * Static wrapper returning the subscription id of the given TelephonyManager, kept as a separate
 * method that is not inlined.
 */
package app.telephony;

import android.telephony.TelephonyManager;

import androidx.annotation.DoNotInline;

/** Utility method for accessing {@code TelephonyManager#getSubscriptionId()}. */
public abstract class SubscriptionIdHelper {

  @DoNotInline
  public static int getSubscriptionIdOf(TelephonyManager telephonyManager) {
    return telephonyManager.getSubscriptionId();
  }
}
