package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for ApplicationEntry.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ApplicationEntry extends com.google.api.client.json.GenericJson {

    @Key
    private Integer anonymousVotes;

    @Key
    private String apkUrl;

    @Key
    private String applicationId;

    @Key
    private String category;

    @Key
    private Integer comments;

    @Key
    private DateTime date;

    @Key
    private String description;

    @Key
    private Integer flagged;

    /**
     * Only the Long fields carry this second annotation. The Integer, String and list fields do
     * not. A new Long field matches the others only if it gets the same pair.
     */
    @Key
    @JsonString
    private Long id;

    @Key
    private String imageUrl;

    @Key
    private Boolean inAppPurchases;

    @Key
    @JsonString
    private Long installs;

    /**
     * Nothing in this class checks the length of this list. It is not held to seven items, and it
     * may be null.
     */
    @Key
    private List<Integer> installs7Days;

    @Key
    private String lang;

    @Key
    private Boolean paidApp;

    @Key
    private String platform;

    @Key
    @JsonString
    private Long previouslySharedId;

    @Key
    @JsonString
    private Long score;

    @Key
    @JsonString
    private Long size;

    @Key
    private List<String> tags;

    @Key
    private String title;

    @Key
    @JsonString
    private Long uninstalls;

    @Key
    private List<Integer> uninstalls7Days;

    /**
     * userShared and userSharedId are stored separately. Setting one leaves the other untouched,
     * so the two can disagree.
     */
    @Key
    private HuntUser userShared;

    @Key
    @JsonString
    private Long userSharedId;

    @Key
    private String version;

    /**
     * This is a Boolean with three states. It is null when unset, so using it directly in an if
     * statement throws NullPointerException when unboxed.
     */
    @Key
    private Boolean voted;

    /**
     * votedDate is independent of voted. No setter here keeps the two consistent.
     */
    @Key
    private DateTime votedDate;

    @Key
    private Integer votes;

    /**
     * application and applicationId are separate fields. Neither setter fills in the other.
     */
    @Key
    private Application application;

    @Key
    @JsonString
    private Long bookmarkId;

    /**
     * The number of anonymous votes.
     *
     * @return int32 value
     */
    public Integer getAnonymousVotes() {
        // The Integer and Long counts in this class are null when absent, not zero. Unboxing a
        // null before arithmetic throws NullPointerException.
        return anonymousVotes;
    }

    /**
     * The Apk file URL.
     *
     * @return string
     */
    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * The associated application
     *
     * @return {@link Application} object
     */
    public Application getApplication() {
        return application;
    }

    /**
     * The application id.
     *
     * @return string
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * The bookmark id of the entry.
     *
     * @return int64 value
     */
    public Long getBookmarkId() {
        return bookmarkId;
    }

    /**
     * The App Hunt category.
     *
     * @return string
     */
    public String getCategory() {
        return category;
    }

    /**
     * The Number of Comments for this application entry
     *
     * @return int32 value
     */
    public Integer getComments() {
        return comments;
    }

    /**
     * The datetime value this application was shared on.
     *
     * @return datetime value
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * The Entry's Description.
     *
     * @return string
     */
    public String getDescription() {
        return description;
    }

    /**
     * Number of times that the entry has been flagged.
     *
     * @return int32 value
     */
    public Integer getFlagged() {
        return flagged;
    }

    /**
     * The Entry's id.
     *
     * @return Long
     */
    public Long getId() {
        return id;
    }

    /**
     * The Entry's Icon Image.
     *
     * @return string
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Boolean value that indicates if the application contains in App Purchases
     *
     * @return boolean
     */
    public Boolean getInAppPurchases() {
        return inAppPurchases;
    }

    /**
     * The installs amount.
     *
     * @return int64 value
     */
    public Long getInstalls() {
        return installs;
    }

    /**
     * A list with the amount of installs for the last 7 days.
     *
     * @return array of int32 values
     */
    public List<Integer> getInstalls7Days() {
        // This returns the stored list itself, so changes made through the returned list change
        // this entry.
        return installs7Days;
    }

    /**
     * The language of this entry.
     *
     * @return string
     */
    public String getLang() {
        return lang;
    }

    /**
     * Boolean value that indicates that this application is a paid application.
     *
     * @return boolean
     */
    public Boolean getPaidApp() {
        return paidApp;
    }

    /**
     * The entry's target platform.
     *
     * @return string
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * If this entry has been previously shared, the App Hunt ID for the previous entry
     *
     * @return int64 value
     */
    public Long getPreviouslySharedId() {
        return previouslySharedId;
    }

    /**
     * The entry's score.
     *
     * @return int64 value
     */
    public Long getScore() {
        return score;
    }

    /**
     * The Application Size.
     *
     * @return int64 value
     */
    public Long getSize() {
        return size;
    }

    /**
     * The entry's tags.
     *
     * @return array of strings
     */
    public List<String> getTags() {
        // This returns the stored list itself, not a copy.
        return tags;
    }

    /**
     * The Entry's Title.
     *
     * @return string
     */
    public String getTitle() {
        return title;
    }

    /**
     * The uninstalls amount.
     *
     * @return int64 value
     */
    public Long getUninstalls() {
        return uninstalls;
    }

    /**
     * A list with the amount of uninstalls for the last 7 days.
     *
     * @return list of int32 values
     */
    public List<Integer> getUninstalls7Days() {
        return uninstalls7Days;
    }

    /**
     * User that shared the application.
     *
     * @return {@link HuntUser} object
     */
    public HuntUser getUserShared() {
        return userShared;
    }

    /**
     * Id of the user that shared the application.
     *
     * @return int64 value
     */
    public Long getUserSharedId() {
        return userSharedId;
    }

    /**
     * The entry's version.
     *
     * @return string
     */
    public String getVersion() {
        return version;
    }

    /**
     * boolean value that indicates if the current user has already voted for this entry
     *
     * @return boolean
     */
    public Boolean getVoted() {
        return voted;
    }

    /**
     * The time that the user has voted for the entry
     *
     * @return datetime value
     */
    public DateTime getVotedDate() {
        return votedDate;
    }

    /**
     * The number of votes for this entry.
     *
     * @return int32 value
     */
    public Integer getVotes() {
        return votes;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#anonymousVotes
     * @param anonymousVotes the AnonymousVotes to set
     * @return {@code this}
     */
    public ApplicationEntry setAnonymousVotes(Integer anonymousVotes) {
        this.anonymousVotes = anonymousVotes;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#apkUrl
     * @param apkUrl the ApkUrl to set
     * @return {@code this}
     */
    public ApplicationEntry setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#application
     * @param application the Application to set
     * @return {@code this}
     */
    public ApplicationEntry setApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#applicationId
     * @param applicationId the ApplicationId to set
     * @return {@code this}
     */
    public ApplicationEntry setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#bookmarkId
     * @param bookmarkId the bookmark id to set
     * @return {@code this}
     */
    public ApplicationEntry setBookmarkId(Long bookmarkId) {
        this.bookmarkId = bookmarkId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#category
     * @param category the Category to set
     * @return {@code this}
     */
    public ApplicationEntry setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#comments
     * @param comments the Comments to set
     * @return {@code this}
     */
    public ApplicationEntry setComments(Integer comments) {
        this.comments = comments;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#date
     * @param date the application date to set
     * @return {@code this}
     */
    public ApplicationEntry setDate(DateTime date) {
        this.date = date;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#description
     * @param description the Description to set
     * @return {@code this}
     */
    public ApplicationEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#flagged
     * @param flagged the flagged to set
     * @return {@code this}
     */
    public ApplicationEntry setFlagged(Integer flagged) {
        this.flagged = flagged;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#id
     * @param id the Entry Id to set
     * @return {@code this}
     */
    public ApplicationEntry setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#imageUrl
     * @param imageUrl the ImageUrl to set
     * @return {@code this}
     */
    public ApplicationEntry setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#inAppPurchases
     * @param inAppPurchases set if the application has in App Purchases
     * @return {@code this}
     */
    public ApplicationEntry setInAppPurchases(Boolean inAppPurchases) {
        this.inAppPurchases = inAppPurchases;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#installs
     * @param installs the Installs to set
     * @return {@code this}
     */
    public ApplicationEntry setInstalls(Long installs) {
        this.installs = installs;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#installs7Days
     * @param installs7Days the Installs for the last 7 days to set
     * @return {@code this}
     */
    public ApplicationEntry setInstalls7Days(List<Integer> installs7Days) {
        // This keeps the caller's list reference. Later edits to that list show through this
        // entry.
        this.installs7Days = installs7Days;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#lang
     * @param lang the Lang to set
     * @return {@code this}
     */
    public ApplicationEntry setLang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#paidApp
     * @param paidApp set if the application is a paid application
     * @return {@code this}
     */
    public ApplicationEntry setPaidApp(Boolean paidApp) {
        this.paidApp = paidApp;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#platform
     * @param platform the Platform to set
     * @return {@code this}
     */
    public ApplicationEntry setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#previouslySharedId
     * @param previouslySharedId the PreviouslySharedId to set
     * @return {@code this}
     */
    public ApplicationEntry setPreviouslySharedId(Long previouslySharedId) {
        this.previouslySharedId = previouslySharedId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#score
     * @param score the Score to set
     * @return {@code this}
     */
    public ApplicationEntry setScore(Long score) {
        this.score = score;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#size
     * @param size the Size to set
     * @return {@code this}
     */
    public ApplicationEntry setSize(Long size) {
        this.size = size;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#tags
     * @param tags the Tags to set
     * @return {@code this}
     */
    public ApplicationEntry setTags(List<String> tags) {
        // This keeps the caller's list reference, so the caller and this entry share one list.
        this.tags = tags;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#title
     * @param title the Title to set
     * @return {@code this}
     */
    public ApplicationEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#uninstalls
     * @param uninstalls the Uninstalls to set
     * @return {@code this}
     */
    public ApplicationEntry setUninstalls(Long uninstalls) {
        this.uninstalls = uninstalls;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#uninstalls7Days
     * @param uninstalls7Days the Uninstalls for the last 7 days to set
     * @return {@code this}
     */
    public ApplicationEntry setUninstalls7Days(List<Integer> uninstalls7Days) {
        this.uninstalls7Days = uninstalls7Days;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#userShared
     * @param userShared the HuntUser object to set
     * @return {@code this}
     */
    public ApplicationEntry setUserShared(HuntUser userShared) {
        this.userShared = userShared;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#userSharedId
     * @param userId the User to set
     * @return {@code this}
     */
    public ApplicationEntry setUserSharedId(Long userId) {
        // The parameter is named userId, but it assigns userSharedId. userShared is left
        // unchanged.
        this.userSharedId = userId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#version
     * @param version the Version to set
     * @return {@code this}
     */
    public ApplicationEntry setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#voted
     * @param voted the boolean value that indicates if the user has voted
     * @return {@code this}
     */
    public ApplicationEntry setVoted(Boolean voted) {
        this.voted = voted;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#votedDate
     * @param votedDate the time that the user has voted to set
     * @return {@code this}
     */
    public ApplicationEntry setVotedDate(DateTime votedDate) {
        this.votedDate = votedDate;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntry#votes
     * @param votes the Votes to set
     * @return {@code this}
     */
    public ApplicationEntry setVotes(Integer votes) {
        this.votes = votes;
        return this;
    }

    @Override
    public ApplicationEntry set(String fieldName, Object value) {
        // The class is final, so this cast succeeds whenever super.set returns this instance. The
        // narrowed type keeps chained setter calls typed as ApplicationEntry.
        return (ApplicationEntry) super.set(fieldName, value);
    }

    @Override
    public ApplicationEntry clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (ApplicationEntry) super.clone();
    }

}
