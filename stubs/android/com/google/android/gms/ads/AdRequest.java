// Stand-in for Google Play services (AdMob): com.google.android.gms.ads.AdRequest (targeting of an
// ad request). No request leaves the device (see NativeExpressAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;

import java.util.Date;

/**
 * Unlike the Play services Builder, this one has no addTestDevice or addKeyword; only birthday,
 * gender and location are kept.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final Date birthday;
    private final int gender;
    private final Location location;

    private AdRequest(Builder builder) {
        this.birthday = builder.birthday;
        this.gender = builder.gender;
        this.location = builder.location;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public Location getLocation() {
        return location;
    }

    /** No test devices are registered with the stand-in. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {

        private Date birthday;
        private int gender = GENDER_UNKNOWN;
        private Location location;

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
