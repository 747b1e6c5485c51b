// Stand-in for AdMob's com.google.android.gms.ads.AdError.
package com.google.android.gms.ads;

public class AdError {
    /**
     * The library offers these only through getters.
     */
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
