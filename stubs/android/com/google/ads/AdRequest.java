// Stand-in for Google Play services (AdMob, legacy package): com.google.ads.AdRequest. Only its
// Gender enum is used; the ordinals match com.google.android.gms.ads.AdRequest.GENDER_*.
package com.google.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public enum Gender {
        UNKNOWN, MALE, FEMALE
    }
}
