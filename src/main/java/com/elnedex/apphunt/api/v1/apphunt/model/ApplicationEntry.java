/*
 * Models one shared application listing as a JSON object. It carries store metadata (title,
 * description, category, tags, size, URLs), counters such as votes, comments and installs, per-day
 * install and uninstall lists, and links to the nested Application and to the sharing HuntUser,
 * both as objects and as ids. The JSON library fills each @Key field from the key with the same
 * name and leaves missing ones null. Every setter returns this, so a caller can build or patch an
 * entry in one chain.
 */
package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for ApplicationEntry.
 */
public final class ApplicationEntry extends GenericJson {

    /**
     * Counters here are Integer wrappers: null means the key was absent, not zero, so test for
     * null before unboxing.
     */
    @Key
    private Integer anonymousVotes;

    @Key
    private String apkUrl;

    /**
     * Nested object parsed from a JSON object under "application"; it sits beside the string
     * applicationId, and nothing in this class keeps the two in step.
     */
    @Key
    private Application application;

    @Key
    private String applicationId;

    @Key
    private String category;

    @Key
    private Integer comments;

    @Key
    private String country;

    /**
     * date and votedDate are DateTime values, exchanged as RFC 3339 text rather than as epoch
     * numbers.
     */
    @Key
    private DateTime date;

    @Key
    private String description;

    @Key
    private Integer flagged;

    /**
     * As in the other models, each Long field carries @JsonString besides @Key; keep that when adding Long
     * fields.
     */
    @Key
    @JsonString
    private Long id;

    @Key
    private String imageUrl;

    /**
     * Boolean flags such as inAppPurchases, paidApp and voted have three states: true, false, or
     * null when the JSON lacks the key; writing if (getPaidApp()) throws NullPointerException in
     * the null case.
     */
    @Key
    private Boolean inAppPurchases;

    @Key
    @JsonString
    private Long installs;

    /**
     * A JSON array of integers; the name ends in 7Days, but nothing here checks the list's length
     * or order.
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

    /**
     * score, like size and the ids, is a Long sent as a JSON string; a value above 2^53, such as
     * 9007199254740993, keeps every digit, which a plain JSON number read as a double would not.
     */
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
     * userShared and userSharedId can both be set; each is serialized on its own, and no setter
     * derives one from the other.
     */
    @Key
    private HuntUser userShared;

    @Key
    @JsonString
    private Long userSharedId;

    @Key
    private String version;

    @Key
    private Boolean voted;

    @Key
    private DateTime votedDate;

    @Key
    private Integer votes;

    /**
     * Narrows the return type of GenericJson.clone so callers get an ApplicationEntry without a
     * cast.
     */
    @Override
    public ApplicationEntry clone() {
        return (ApplicationEntry) super.clone();
    }

    public Integer getAnonymousVotes() {
        return anonymousVotes;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public Application getApplication() {
        return application;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCategory() {
        return category;
    }

    public Integer getComments() {
        return comments;
    }

    public String getCountry() {
        return country;
    }

    public DateTime getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFlagged() {
        return flagged;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getInAppPurchases() {
        return inAppPurchases;
    }

    public Long getInstalls() {
        return installs;
    }

    public List<Integer> getInstalls7Days() {
        return installs7Days;
    }

    public String getLang() {
        return lang;
    }

    public Boolean getPaidApp() {
        return paidApp;
    }

    public String getPlatform() {
        return platform;
    }

    public Long getPreviouslySharedId() {
        return previouslySharedId;
    }

    public Long getScore() {
        return score;
    }

    public Long getSize() {
        return size;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Long getUninstalls() {
        return uninstalls;
    }

    public List<Integer> getUninstalls7Days() {
        return uninstalls7Days;
    }

    public HuntUser getUserShared() {
        return userShared;
    }

    public Long getUserSharedId() {
        return userSharedId;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getVoted() {
        return voted;
    }

    public DateTime getVotedDate() {
        return votedDate;
    }

    public Integer getVotes() {
        return votes;
    }

    @Override
    public ApplicationEntry set(String fieldName, Object value) {
        return (ApplicationEntry) super.set(fieldName, value);
    }

    public ApplicationEntry setAnonymousVotes(Integer anonymousVotes) {
        this.anonymousVotes = anonymousVotes;
        return this;
    }

    public ApplicationEntry setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public ApplicationEntry setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ApplicationEntry setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public ApplicationEntry setCategory(String category) {
        this.category = category;
        return this;
    }

    public ApplicationEntry setComments(Integer comments) {
        this.comments = comments;
        return this;
    }

    public ApplicationEntry setCountry(String country) {
        this.country = country;
        return this;
    }

    public ApplicationEntry setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public ApplicationEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    public ApplicationEntry setFlagged(Integer flagged) {
        this.flagged = flagged;
        return this;
    }

    public ApplicationEntry setId(Long id) {
        this.id = id;
        return this;
    }

    public ApplicationEntry setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ApplicationEntry setInAppPurchases(Boolean inAppPurchases) {
        this.inAppPurchases = inAppPurchases;
        return this;
    }

    public ApplicationEntry setInstalls(Long installs) {
        this.installs = installs;
        return this;
    }

    public ApplicationEntry setInstalls7Days(List<Integer> installs7Days) {
        this.installs7Days = installs7Days;
        return this;
    }

    public ApplicationEntry setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public ApplicationEntry setPaidApp(Boolean paidApp) {
        this.paidApp = paidApp;
        return this;
    }

    public ApplicationEntry setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public ApplicationEntry setPreviouslySharedId(Long previouslySharedId) {
        this.previouslySharedId = previouslySharedId;
        return this;
    }

    public ApplicationEntry setScore(Long score) {
        this.score = score;
        return this;
    }

    public ApplicationEntry setSize(Long size) {
        this.size = size;
        return this;
    }

    /**
     * Stores the given list reference itself, so the caller and this entry share the list
     * afterwards.
     */
    public ApplicationEntry setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public ApplicationEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public ApplicationEntry setUninstalls(Long uninstalls) {
        this.uninstalls = uninstalls;
        return this;
    }

    public ApplicationEntry setUninstalls7Days(List<Integer> uninstalls7Days) {
        this.uninstalls7Days = uninstalls7Days;
        return this;
    }

    public ApplicationEntry setUserShared(HuntUser userShared) {
        this.userShared = userShared;
        return this;
    }

    public ApplicationEntry setUserSharedId(Long userSharedId) {
        this.userSharedId = userSharedId;
        return this;
    }

    public ApplicationEntry setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * voted has its own votedDate field; neither setter sets the other.
     */
    public ApplicationEntry setVoted(Boolean voted) {
        this.voted = voted;
        return this;
    }

    public ApplicationEntry setVotedDate(DateTime votedDate) {
        this.votedDate = votedDate;
        return this;
    }

    /**
     * votes and anonymousVotes are separate Integer fields, and no code here adds them together.
     */
    public ApplicationEntry setVotes(Integer votes) {
        this.votes = votes;
        return this;
    }
}
