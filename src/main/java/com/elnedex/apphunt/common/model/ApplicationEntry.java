/*
 * Bundles one shared app listing into a mutable, serializable bean: text and links, AdminEnums
 * values, counters such as installs, votes and comments, and references to an Application and a
 * HuntUser. Every field starts null and changes only through its own setter. No method checks or
 * derives a value, so paired fields such as application and applicationId are set separately and
 * nothing keeps them matching. Boxed types let an unset count or flag stay null instead of zero or
 * false.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializing an instance also serializes the Application and HuntUser it points to and the lists
 * it holds, so any list passed in must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class ApplicationEntry implements Serializable {
    private String apkUrl;
    private Application application;
    private String applicationId;
    private AdminEnums.AppCategory category;
    /**
     * Boxed count: getComments returns null until setComments runs, and unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer comments;
    private AdminEnums.Country country;
    private Date date;
    private String description;
    private Integer flagged;
    private Long id;
    private String imageUrl;
    private Boolean inAppPurchases;
    private Long installs;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getInstalls7Days, and the getter hands out the same list for changes in place.
     */
    private List<Integer> installs7Days;
    /**
     * Separate from the Integer flagged field; setIsFlagged writes only this one, so the two can
     * disagree.
     */
    private Boolean isFlagged;
    private AdminEnums.DataSource lang;
    private Boolean paidApp;
    private AdminEnums.Platform platform;
    private Long previouslySharedId;
    private Integer rankPosition;
    private Long score;
    private Long size;
    private List<String> tags;
    private Integer timesFlagged;
    private String title;
    private Long uninstalls;
    private List<Integer> uninstalls7Days;
    private HuntUser userShared;
    private Long userSharedId;
    private String version;
    private Boolean voted;
    private Date votedDate;
    private Integer votes;

    public String getApkUrl() {
        return apkUrl;
    }

    public Application getApplication() {
        return application;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public AdminEnums.AppCategory getCategory() {
        return category;
    }

    public Integer getComments() {
        return comments;
    }

    public AdminEnums.Country getCountry() {
        return country;
    }

    public Date getDate() {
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

    /**
     * Returns null, not false, when setIsFlagged was never called, so a test such as if
     * (entry.getIsFlagged()) throws NullPointerException on an unset entry.
     */
    public Boolean getIsFlagged() {
        return isFlagged;
    }

    public AdminEnums.DataSource getLang() {
        return lang;
    }

    public Boolean getPaidApp() {
        return paidApp;
    }

    public Long getPreviouslySharedId() {
        return previouslySharedId;
    }

    public Long getScore() {
        return score;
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

    public Long getUserSharedId() {
        return userSharedId;
    }

    public Boolean getVoted() {
        return voted;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Changes only the application reference; applicationId keeps whatever value it had.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCategory(AdminEnums.AppCategory category) {
        this.category = category;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setCountry(AdminEnums.Country country) {
        this.country = country;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlagged(Integer flagged) {
        this.flagged = flagged;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInAppPurchases(Boolean inAppPurchases) {
        this.inAppPurchases = inAppPurchases;
    }

    public void setInstalls(Long installs) {
        this.installs = installs;
    }

    public void setInstalls7Days(List<Integer> installs7Days) {
        this.installs7Days = installs7Days;
    }

    /**
     * The parameter is named flagged but the write goes to isFlagged; the Integer field flagged
     * keeps its value.
     */
    public void setIsFlagged(Boolean flagged) {
        isFlagged = flagged;
    }

    public void setLang(AdminEnums.DataSource lang) {
        this.lang = lang;
    }

    public void setPaidApp(Boolean paidApp) {
        this.paidApp = paidApp;
    }

    public void setPreviouslySharedId(Long previouslySharedId) {
        this.previouslySharedId = previouslySharedId;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    /**
     * Keeps the caller's list by reference, so adding a tag to that list later changes this
     * entry's tags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUninstalls(Long uninstalls) {
        this.uninstalls = uninstalls;
    }

    public void setUninstalls7Days(List<Integer> uninstalls7Days) {
        this.uninstalls7Days = uninstalls7Days;
    }

    public void setUserSharedId(Long userSharedId) {
        this.userSharedId = userSharedId;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }
}
