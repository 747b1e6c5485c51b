// Stand-in for Firebase Dynamic Links' entry point, com.google.firebase.dynamiclinks.FirebaseDynamicLinks.
// Its link service can't be had here, so links are shortened on the phone (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
