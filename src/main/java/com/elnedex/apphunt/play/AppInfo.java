/*
 * Holds what was read about one app's store listing for one country. The constructor fixes the app
 * id and country, and every other field starts as null and is filled through its setter, so null
 * means the value was not found or not read. Getters exist for only some of the fields, and the
 * setters store whatever they are given without checking or converting it.
 */
package com.elnedex.apphunt.play;

import com.elnedex.apphunt.common.AdminEnums.AppCategory;

import java.util.Date;

public class AppInfo {

    private String appId;

    /**
     * PlayStoreScraper passes the country here upper-cased, for example "US", while its query
     * keeps the caller's spelling.
     */
    private String country;

    private String title;

    private String description;

    private String developer;

    private String developerEmail;

    private String version;

    /**
     * Comes from a date-only parse, so the time part is midnight in the JVM's default time zone.
     */
    private Date   datePublished;

    /**
     * Lower and upper end of the download range, which the scraper sets together; for example
     * "1,000 - 5,000" gives 1000 and 5000.
     */
    private Long   minDownloads;

    private Long   maxDownloads;

    /**
     * Not a decimal score: the scraper removes dots and commas from the shown score, so "4.3" is
     * stored as 43, and it stores 1 when the page has no score.
     */
    private Integer rating;

    /**
     * Stored with separators removed, so "1,234" becomes 1234, and set to 1 when the page shows no
     * count.
     */
    private Integer reviewCount;

    private Boolean inAppPurchases;

    private Boolean paid;

    private Boolean available;

    private AppCategory category;

    private String languageCode;

    private String imageUrl;

    public AppInfo(String appId, String country) {
        this.appId = appId;
        this.country = country;
    }

    public AppCategory getCategory() {
        return category;
    }

    public void setCategory(AppCategory category) {
        this.category = category;
    }

    public void setInAppPurchases(Boolean inAppPurchases) {
        this.inAppPurchases = inAppPurchases;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setMaxDownloads(Long maxDownloads) {
        this.maxDownloads = maxDownloads;
    }

    public void setDeveloperEmail(String developerEmail) {
        this.developerEmail = developerEmail;
    }

    public void setDatePublished(Date datePublished) {
        this.datePublished = datePublished;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setMinDownloads(Long minDownloads) {
        this.minDownloads = minDownloads;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppId() {
        return appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getInAppPurchases() {
        return inAppPurchases;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getPaid() {
        return paid;
    }
}
