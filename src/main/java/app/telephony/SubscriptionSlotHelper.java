/*
 * Static wrapper mapping a subscription id to its SIM slot index through
 * SubscriptionManager.getSlotIndex, marked not to be inlined.
 */
package app.telephony;

import android.telephony.SubscriptionManager;

import androidx.annotation.DoNotInline;

/** Utility method for accessing {@code SubscriptionManager#getSlotIndex(int)}. */
public abstract class SubscriptionSlotHelper {

  @DoNotInline
  public static int slotIndexOf(int subscriptionId) {
    return SubscriptionManager.getSlotIndex(subscriptionId);
  }
}
