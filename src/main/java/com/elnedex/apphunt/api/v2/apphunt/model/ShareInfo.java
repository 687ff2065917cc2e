/*
 * Bundles the state of sharing an ApplicationEntry into one JSON object. It holds the nested
 * entry, its APK URL object and store listing, an image link, a talk title, a previous entry id,
 * two wait values and a set of Boolean flags about the share. The Google HTTP client's JSON layer
 * maps each @Key field to the JSON key of the same name. Every field may be null when absent, and
 * the setters return the instance for chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Information regarding an ApplicationEntry to be shared
 */

@SuppressWarnings("unused")
public final class ShareInfo
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key
    private ApplicationEntry applicationEntry;

    /**
     * A nested JSON object held next to applicationEntry; the two are set independently and not
     * cross-checked here.
     */
    @Key
    private ApplicationEntryApkUrl applicationEntryApkUrl;

    @Key
    private String imageLink;

    /**
     * Like every flag in this class, a Boolean that can be true, false or null, where null means
     * the flag was not sent.
     */
    @Key
    private Boolean invalidLink;

    /**
     * Nested PlayStoreEntry, serialized as a JSON object inside this one.
     */
    @Key
    private PlayStoreEntry playStoreEntry;

    @Key @JsonString
    private Long previousApplicationEntryId;

    @Key
    private Boolean shareSuggestionDone;

    /**
     * Separate from sharedRecently; both flags are stored independently and nothing here derives
     * one from the other.
     */
    @Key
    private Boolean sharedBefore;

    /**
     * The two wait values are Long and carry @JsonString; this class does not fix their unit.
     */
    @Key @JsonString
    private Long sharedLimitAppsWait;

    /**
     * Sits between the two wait values but is a Boolean, not a count.
     */
    @Key
    private Boolean sharedLimitPopularApps;

    /**
     * Like sharedLimitAppsWait, a Long carried as a JSON string; 3600L would appear as "3600".
     */
    @Key @JsonString
    private Long sharedLimitTalksWait;

    @Key
    private Boolean sharedNonUpdated;

    @Key
    private Boolean sharedRecently;

    @Key
    private Boolean sharedSuggested;

    /**
     * Free text; this class applies no length or content rule.
     */
    @Key
    private String talkTitle;

    /**
     * Boolean flag; the age threshold it reflects is not part of this class.
     */
    @Key
    private Boolean youngAccount;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public ShareInfo clone() {
        // The cast narrows the type returned by the inherited clone; the runtime class is already
        // ShareInfo.
        return (ShareInfo) super.clone();
    }

    @Override
    public ShareInfo set(String fieldName, Object value) {
        // GenericData.set writes the @Key field named fieldName, or stores an unknown key when no
        // field matches, and returns this, recast to ShareInfo.
        return (ShareInfo) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public ApplicationEntry getApplicationEntry() {
        return applicationEntry;
    }

    public ApplicationEntryApkUrl getApplicationEntryApkUrl() {
        return applicationEntryApkUrl;
    }

    public String getImageLink() {
        return imageLink;
    }

    public Boolean getInvalidLink() {
        return invalidLink;
    }

    public PlayStoreEntry getPlayStoreEntry() {
        return playStoreEntry;
    }

    public Long getPreviousApplicationEntryId() {
        return previousApplicationEntryId;
    }

    public Boolean getShareSuggestionDone() {
        return shareSuggestionDone;
    }

    public Boolean getSharedBefore() {
        return sharedBefore;
    }

    public Long getSharedLimitAppsWait() {
        return sharedLimitAppsWait;
    }

    public Boolean getSharedLimitPopularApps() {
        return sharedLimitPopularApps;
    }

    public Long getSharedLimitTalksWait() {
        return sharedLimitTalksWait;
    }

    public Boolean getSharedNonUpdated() {
        return sharedNonUpdated;
    }

    public Boolean getSharedRecently() {
        return sharedRecently;
    }

    public Boolean getSharedSuggested() {
        return sharedSuggested;
    }

    public String getTalkTitle() {
        return talkTitle;
    }

    public Boolean getYoungAccount() {
        return youngAccount;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public ShareInfo setApplicationEntry(ApplicationEntry applicationEntry) {
        this.applicationEntry = applicationEntry;
        return this;
    }

    public ShareInfo setApplicationEntryApkUrl(ApplicationEntryApkUrl applicationEntryApkUrl) {
        this.applicationEntryApkUrl = applicationEntryApkUrl;
        return this;
    }

    public ShareInfo setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public ShareInfo setInvalidLink(Boolean invalidLink) {
        this.invalidLink = invalidLink;
        return this;
    }

    public ShareInfo setPlayStoreEntry(PlayStoreEntry playStoreEntry) {
        this.playStoreEntry = playStoreEntry;
        return this;
    }

    public ShareInfo setPreviousApplicationEntryId(Long previousApplicationEntryId) {
        this.previousApplicationEntryId = previousApplicationEntryId;
        return this;
    }

    public ShareInfo setShareSuggestionDone(Boolean shareSuggestionDone) {
        this.shareSuggestionDone = shareSuggestionDone;
        return this;
    }

    public ShareInfo setSharedBefore(Boolean sharedBefore) {
        this.sharedBefore = sharedBefore;
        return this;
    }

    public ShareInfo setSharedLimitAppsWait(Long sharedLimitAppsWait) {
        this.sharedLimitAppsWait = sharedLimitAppsWait;
        // Stores the value as given, null included, and returns this so further setters can
        // follow.
        return this;
    }

    public ShareInfo setSharedLimitPopularApps(Boolean sharedLimitPopularApps) {
        this.sharedLimitPopularApps = sharedLimitPopularApps;
        return this;
    }

    public ShareInfo setSharedLimitTalksWait(Long sharedLimitTalksWait) {
        this.sharedLimitTalksWait = sharedLimitTalksWait;
        return this;
    }

    public ShareInfo setSharedNonUpdated(Boolean sharedNonUpdated) {
        this.sharedNonUpdated = sharedNonUpdated;
        return this;
    }

    public ShareInfo setSharedRecently(Boolean sharedRecently) {
        this.sharedRecently = sharedRecently;
        return this;
    }

    public ShareInfo setSharedSuggested(Boolean sharedSuggested) {
        this.sharedSuggested = sharedSuggested;
        return this;
    }

    public ShareInfo setTalkTitle(String talkTitle) {
        this.talkTitle = talkTitle;
        return this;
    }

    public ShareInfo setYoungAccount(Boolean youngAccount) {
        this.youngAccount = youngAccount;
        return this;
    }

    //-----------------------------------------------------------

}
