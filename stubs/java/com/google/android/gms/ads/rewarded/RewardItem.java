// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem (implemented by B_2).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
