/*
 * Holds one integer resource ID for a transparent theme style.
 */
package com.google.android.play.corecommon;

public final class R_2 {

    public static final class style {
        public static final int Theme_PlayCore_Transparent = 2132017842;
    }
}
