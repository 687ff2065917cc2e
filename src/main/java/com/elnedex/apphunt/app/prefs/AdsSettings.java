/*
 * Keeps ad-targeting data (gender, birthday, last known location and a failure counter), persisted
 * in a private preferences file. The constructor loads every value into static fields, so the
 * static getters return whatever the most recent instance loaded. The setters update the field and
 * write through with apply(). getInstance lazily creates one shared instance, and that first load
 * can block while a location connection is made.
 */
package com.elnedex.apphunt.app.prefs;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.elnedex.apphunt.common.AdminEnums;

import java.util.Date;

public class AdsSettings {
    private static AdsSettings instance;
    private SharedPreferences preferences;

    /**
     * Static and shared by all instances; null gender, birthday or location means no value is
     * known.
     */
    private static Integer gender;
    private static Date birthday;
    private static int failures;
    private static Location location;

    public AdsSettings(final Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_ads.preferences", Context.MODE_PRIVATE);
        loadSettings(context, preferences);
    }

    public static Location getLocation() {
        return location;
    }

    public synchronized static AdsSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AdsSettings(context);
        }
        return instance;
    }

    private void loadSettings(final Context context, SharedPreferences preferences) {
        // Gender is stored as the ordinal of the ads library's Gender enum; when the key is absent
        // the result is null, not UNKNOWN.
        gender = preferences.contains("apphunt.ads.gender") ? preferences.getInt("apphunt.ads.gender", com.google.ads.AdRequest.Gender.UNKNOWN.ordinal()) : null;
        // Birthday is stored as epoch milliseconds; a missing key gives null rather than a date
        // built from -1.
        birthday = preferences.contains("apphunt.ads.birthday") ? new Date(preferences.getLong("apphunt.ads.birthday", -1)) : null;
        // Location is read only when fine or coarse permission is granted; otherwise the static
        // field keeps its earlier value, which is null on first load.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // connect synchronously to read the last known location
            com.google.android.gms.common.api.GoogleApiClient mGoogleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(context)
                    .addApi(com.google.android.gms.location.LocationServices.API)
                    .build();
            // Waits on the calling thread until the location service connects, then reads the last
            // fix, which may be null, and disconnects at once.
            mGoogleApiClient.blockingConnect();
            location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            mGoogleApiClient.disconnect();
        }
        failures = preferences.getInt("apphunt.ads.failures", 0);
    }

    public static Integer getGender() {
        return gender;
    }

    public static Date getBirthday() {
        return birthday;
    }

    public void setGender(AdminEnums.Gender adsHuntGender) {
        Integer gender = null;
        if (adsHuntGender != null) {
            // Only MALE and FEMALE map to a stored ordinal; any other value, or null, clears the
            // key, so the next load yields null.
            switch (adsHuntGender) {
                case MALE:
                    gender = com.google.ads.AdRequest.Gender.MALE.ordinal();
                    break;
                case FEMALE:
                    gender = com.google.ads.AdRequest.Gender.FEMALE.ordinal();
                    break;
                default:
                    break;
            }
        }
        AdsSettings.gender = gender;
        if (gender == null) {
            preferences.edit().remove("apphunt.ads.gender").apply();
        } else {
            preferences.edit().putInt("apphunt.ads.gender", gender).apply();
        }
    }

    public void setBirthday(final Long longBirthday) {
        // A null value clears the stored birthday; any other value is taken as epoch milliseconds.
        if (longBirthday == null) {
            setBirthday((Date) null);
        } else {
            setBirthday(new Date(longBirthday));
        }
    }

    public void setGenderName(String genderName) {
        if (genderName != null) {
            // A name that is not in the enum makes valueOf throw; the error is printed and
            // swallowed, and gender stays as it was, as it also does for a null name.
            try {
                setGender(AdminEnums.Gender.valueOf(genderName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBirthday(Date date) {
        birthday = date;
        if (date == null) {
            preferences.edit().remove("apphunt.ads.birthday").apply();
        } else {
            preferences.edit().putLong("apphunt.ads.birthday", birthday.getTime()).apply();
        }
    }

    public int getFailures() {
        return failures;
    }

    public void incrementFailures() {
        // Each change is saved at once, so the count survives restarts until resetFailures writes
        // zero.
        failures++;
        preferences.edit().putInt("apphunt.ads.failures", failures).apply();
    }

    public void resetFailures() {
        failures = 0;
        preferences.edit().putInt("apphunt.ads.failures", failures).apply();
    }
}
