package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class ShareInfo extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private ApplicationEntry applicationEntry;

  /**
   * The value may be {@code null}.
   */
  @Key
  private ApplicationEntryApkUrl applicationEntryApkUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageLink;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean invalidLink;

  /**
   * The value may be {@code null}.
   */
  @Key
  private PlayStoreEntry playStoreEntry;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long previousApplicationEntryId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean shareSuggestionDone;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean sharedBefore;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long sharedLimitAppsWait;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean sharedLimitPopularApps;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long sharedLimitTalksWait;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean sharedNonUpdated;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean sharedRecently;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean sharedSuggested;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String talkTitle;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean youngAccount;

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntry getApplicationEntry() {
    // Returns the stored object, not a copy, so edits made through it change this ShareInfo.
    return applicationEntry;
  }

  /**
   * @param applicationEntry applicationEntry or {@code null} for none
   */
  public ShareInfo setApplicationEntry(ApplicationEntry applicationEntry) {
    // applicationEntry, applicationEntryApkUrl, playStoreEntry and previousApplicationEntryId are
    // each set on their own, and nothing here keeps them consistent.
    this.applicationEntry = applicationEntry;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public ApplicationEntryApkUrl getApplicationEntryApkUrl() {
    return applicationEntryApkUrl;
  }

  /**
   * @param applicationEntryApkUrl applicationEntryApkUrl or {@code null} for none
   */
  public ShareInfo setApplicationEntryApkUrl(ApplicationEntryApkUrl applicationEntryApkUrl) {
    this.applicationEntryApkUrl = applicationEntryApkUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageLink() {
    return imageLink;
  }

  /**
   * @param imageLink imageLink or {@code null} for none
   */
  public ShareInfo setImageLink(String imageLink) {
    this.imageLink = imageLink;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getInvalidLink() {
    // Nullable Boolean: treat null apart from false, since unboxing it in a condition throws
    // NullPointerException.
    return invalidLink;
  }

  /**
   * @param invalidLink invalidLink or {@code null} for none
   */
  public ShareInfo setInvalidLink(Boolean invalidLink) {
    this.invalidLink = invalidLink;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public PlayStoreEntry getPlayStoreEntry() {
    // A shared reference to the nested PlayStoreEntry, so changes to that object show here too.
    return playStoreEntry;
  }

  /**
   * @param playStoreEntry playStoreEntry or {@code null} for none
   */
  public ShareInfo setPlayStoreEntry(PlayStoreEntry playStoreEntry) {
    this.playStoreEntry = playStoreEntry;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getPreviousApplicationEntryId() {
    return previousApplicationEntryId;
  }

  /**
   * @param previousApplicationEntryId previousApplicationEntryId or {@code null} for none
   */
  public ShareInfo setPreviousApplicationEntryId(Long previousApplicationEntryId) {
    // Any Long or null is accepted, with no check that it differs from the current entry.
    this.previousApplicationEntryId = previousApplicationEntryId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getShareSuggestionDone() {
    // shareSuggestionDone and sharedSuggested are separate flags, and this class does not relate
    // them.
    return shareSuggestionDone;
  }

  /**
   * @param shareSuggestionDone shareSuggestionDone or {@code null} for none
   */
  public ShareInfo setShareSuggestionDone(Boolean shareSuggestionDone) {
    this.shareSuggestionDone = shareSuggestionDone;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSharedBefore() {
    return sharedBefore;
  }

  /**
   * @param sharedBefore sharedBefore or {@code null} for none
   */
  public ShareInfo setSharedBefore(Boolean sharedBefore) {
    this.sharedBefore = sharedBefore;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSharedLimitAppsWait() {
    // Long wait value with no unit or range enforced here; null means unset, not zero.
    return sharedLimitAppsWait;
  }

  /**
   * @param sharedLimitAppsWait sharedLimitAppsWait or {@code null} for none
   */
  public ShareInfo setSharedLimitAppsWait(Long sharedLimitAppsWait) {
    this.sharedLimitAppsWait = sharedLimitAppsWait;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSharedLimitPopularApps() {
    // The flags in this class are independent; setting one never clears or sets another.
    return sharedLimitPopularApps;
  }

  /**
   * @param sharedLimitPopularApps sharedLimitPopularApps or {@code null} for none
   */
  public ShareInfo setSharedLimitPopularApps(Boolean sharedLimitPopularApps) {
    this.sharedLimitPopularApps = sharedLimitPopularApps;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSharedLimitTalksWait() {
    // Same rules as sharedLimitAppsWait: nullable, unchecked and not tied to it.
    return sharedLimitTalksWait;
  }

  /**
   * @param sharedLimitTalksWait sharedLimitTalksWait or {@code null} for none
   */
  public ShareInfo setSharedLimitTalksWait(Long sharedLimitTalksWait) {
    this.sharedLimitTalksWait = sharedLimitTalksWait;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSharedNonUpdated() {
    return sharedNonUpdated;
  }

  /**
   * @param sharedNonUpdated sharedNonUpdated or {@code null} for none
   */
  public ShareInfo setSharedNonUpdated(Boolean sharedNonUpdated) {
    this.sharedNonUpdated = sharedNonUpdated;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSharedRecently() {
    return sharedRecently;
  }

  /**
   * @param sharedRecently sharedRecently or {@code null} for none
   */
  public ShareInfo setSharedRecently(Boolean sharedRecently) {
    this.sharedRecently = sharedRecently;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getSharedSuggested() {
    return sharedSuggested;
  }

  /**
   * @param sharedSuggested sharedSuggested or {@code null} for none
   */
  public ShareInfo setSharedSuggested(Boolean sharedSuggested) {
    this.sharedSuggested = sharedSuggested;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTalkTitle() {
    return talkTitle;
  }

  /**
   * @param talkTitle talkTitle or {@code null} for none
   */
  public ShareInfo setTalkTitle(String talkTitle) {
    // Stored without any length or content check.
    this.talkTitle = talkTitle;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getYoungAccount() {
    // Null when unset; reading it as a plain boolean throws NullPointerException.
    return youngAccount;
  }

  /**
   * @param youngAccount youngAccount or {@code null} for none
   */
  public ShareInfo setYoungAccount(Boolean youngAccount) {
    this.youngAccount = youngAccount;
    return this;
  }

  /**
   * Returns ShareInfo so chained calls keep this type; the cast throws ClassCastException if the
   * superclass returns another type.
   */
  @Override
  public ShareInfo set(String fieldName, Object value) {
    return (ShareInfo) super.set(fieldName, value);
  }

  /**
   * The depth of the copy depends on the superclass; this method only casts.
   */
  @Override
  public ShareInfo clone() {
    return (ShareInfo) super.clone();
  }

}
