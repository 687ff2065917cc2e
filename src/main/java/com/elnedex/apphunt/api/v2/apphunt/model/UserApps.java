/*
 * Wraps a single list of AppInstall objects so it can travel as the JSON object {"userApps":
 * [...]}, each element serialized through the Google HTTP client's JSON layer.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * UserApps
 */

@SuppressWarnings("unused")
public final class UserApps
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private List<AppInstall> userApps;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public UserApps clone() {
        // The cast narrows the inherited clone's return type to UserApps.
        return (UserApps) super.clone();
    }

    @Override
    public UserApps set(String fieldName, Object value) {
        // GenericData.set assigns userApps when fieldName is "userApps", stores any other name as
        // an unknown key, and returns this.
        return (UserApps) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public List<AppInstall> getUserApps() {
        return userApps;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public UserApps setUserApps(List<AppInstall> userApps) {
        this.userApps = userApps;
        // Stores the given list itself, not a copy; a null argument clears the field.
        return this;
    }

    //-----------------------------------------------------------

}
