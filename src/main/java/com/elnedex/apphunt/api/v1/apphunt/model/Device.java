/*
 * Describes a client device for JSON exchange by id, model, OS version, platform and country, each
 * a String under a JSON key of the same name. Parsed values are stored without checks, and absent
 * keys stay null. The fluent setters return this, so a device record can be filled in one chain.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;

/**
 * Model definition for Device.
 */
public final class Device extends GenericJson {

    @Key
    private String country;

    @Key
    private String deviceId;

    @Key
    private String model;

    @Key
    private String osVersion;

    @Key
    private String platform;

    @Override
    public Device clone() {
        return (Device) super.clone();
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Routes fieldName to the matching declared field or, failing that, to the object's unknown
     * keys; the override narrows the return type so calls can be chained.
     */
    @Override
    public Device set(String fieldName, Object value) {
        return (Device) super.set(fieldName, value);
    }

    public Device setCountry(String country) {
        this.country = country;
        return this;
    }

    public Device setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Device setModel(String model) {
        this.model = model;
        return this;
    }

    public Device setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public Device setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
}
