/*
 * Holds the details of one store listing as a JSON object. It keeps text such as name, developer,
 * description and category; Boolean flags for price, in-app purchases and installability; download
 * bounds and a size; a score and vote count; an update time and a version string. Each @Key field
 * maps to the JSON key of its own name through the Google HTTP client's reflection-based JSON
 * layer. Null marks an absent value, and setters return the instance so an entry can be built by
 * chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * PlayStore entry
 */

@SuppressWarnings("unused")
public final class PlayStoreEntry
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private Boolean canInstall;

    @Key
    private String category;

    @Key
    private String contactEmail;

    @Key
    private String country;

    @Key
    private String description;

    @Key
    private String developer;

    @Key
    private String id;

    @Key
    private String imgURL;

    /**
     * Boolean, not boolean: null means the listing gave no answer, distinct from false; the same
     * holds for canInstall and paidApp.
     */
    @Key
    private Boolean inAppPurchases;

    /**
     * Long fields carry @JsonString as well as @Key, unlike the Integer fields score and totalVoted.
     */
    @Key @JsonString
    private Long maxDownloads;

    /**
     * Together with maxDownloads it bounds a download range; a minimum of 1000L is written as the
     * JSON string "1000" and read back from one.
     */
    @Key @JsonString
    private Long minDownloads;

    @Key
    private String name;

    @Key
    private Boolean paidApp;

    /**
     * Integer sent as a plain JSON number, as is totalVoted; the scale of score is not fixed in
     * this class.
     */
    @Key
    private Integer score;

    @Key
    private String shortDescription;

    @Key @JsonString
    private Long size;

    @Key
    private Integer totalVoted;

    /**
     * Serialized as RFC 3339 text by DateTime and parsed from the same form.
     */
    @Key
    private DateTime updated;

    /**
     * Kept as free text, so this class implies no ordering between versions.
     */
    @Key
    private String version;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public PlayStoreEntry clone() {
        // super.clone() returns an object of the same runtime class, so the cast always succeeds
        // and only narrows the declared type.
        return (PlayStoreEntry) super.clone();
    }

    @Override
    public PlayStoreEntry set(String fieldName, Object value) {
        // GenericData.set assigns the @Key field named fieldName when one exists, otherwise keeps
        // the pair as an unknown key; the result is this object, recast for chaining.
        return (PlayStoreEntry) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public Boolean getCanInstall() {
        return canInstall;
    }

    public String getCategory() {
        return category;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getId() {
        return id;
    }

    public String getImgURL() {
        return imgURL;
    }

    public Boolean getInAppPurchases() {
        return inAppPurchases;
    }

    public Long getMaxDownloads() {
        return maxDownloads;
    }

    public Long getMinDownloads() {
        return minDownloads;
    }

    public String getName() {
        return name;
    }

    public Boolean getPaidApp() {
        return paidApp;
    }

    public Integer getScore() {
        return score;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public Long getSize() {
        return size;
    }

    public Integer getTotalVoted() {
        return totalVoted;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public String getVersion() {
        return version;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public PlayStoreEntry setCanInstall(Boolean canInstall) {
        this.canInstall = canInstall;
        return this;
    }

    public PlayStoreEntry setCategory(String category) {
        this.category = category;
        return this;
    }

    public PlayStoreEntry setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
        return this;
    }

    public PlayStoreEntry setCountry(String country) {
        this.country = country;
        return this;
    }

    public PlayStoreEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    public PlayStoreEntry setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    public PlayStoreEntry setId(String id) {
        this.id = id;
        return this;
    }

    public PlayStoreEntry setImgURL(String imgURL) {
        this.imgURL = imgURL;
        return this;
    }

    public PlayStoreEntry setInAppPurchases(Boolean inAppPurchases) {
        this.inAppPurchases = inAppPurchases;
        return this;
    }

    public PlayStoreEntry setMaxDownloads(Long maxDownloads) {
        this.maxDownloads = maxDownloads;
        // Like every setter here, it stores the argument as given, null included, and returns
        // this.
        return this;
    }

    public PlayStoreEntry setMinDownloads(Long minDownloads) {
        this.minDownloads = minDownloads;
        return this;
    }

    public PlayStoreEntry setName(String name) {
        this.name = name;
        return this;
    }

    public PlayStoreEntry setPaidApp(Boolean paidApp) {
        this.paidApp = paidApp;
        return this;
    }

    public PlayStoreEntry setScore(Integer score) {
        this.score = score;
        return this;
    }

    public PlayStoreEntry setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public PlayStoreEntry setSize(Long size) {
        this.size = size;
        return this;
    }

    public PlayStoreEntry setTotalVoted(Integer totalVoted) {
        this.totalVoted = totalVoted;
        return this;
    }

    public PlayStoreEntry setUpdated(DateTime updated) {
        this.updated = updated;
        return this;
    }

    public PlayStoreEntry setVersion(String version) {
        this.version = version;
        return this;
    }

    //-----------------------------------------------------------

}
