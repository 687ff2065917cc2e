/*
 * Data holder for a proposed app that is sent on for review. It has eleven private fields, each
 * with a getter. The setters store values exactly as passed, with no checks, defaults or
 * conversions. Nothing is computed here: callers fill the fields and read them back, and Java
 * serialization writes all of them.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable app suggestion waiting for review. Every field stays null until set.
 */
public class ApplicationEntryProposal implements Serializable {
    private String apkUrl;
    private String applicationId;
    /**
     * The category travels by its constant name, so it must match a name the server knows; the
     * list starts with the app's own filters, ALL, ONLY_APPS and APK_URL.
     */
    private AdminEnums.AppCategory category;
    /**
     * The Date object is stored by reference, so changing it after setDate also changes this
     * proposal.
     */
    private Date date;
    private String description;
    /**
     * A boxed Long, so a proposal without an id holds null rather than 0.
     */
    private Long id;
    private String imageUrl;
    /**
     * The list is kept as given and returned as the same object, so adding a tag through either
     * reference shows up in both.
     */
    private List<String> tags;
    private String title;
    private Long userSharedId;
    private String version;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public AdminEnums.AppCategory getCategory() {
        return category;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserSharedId() {
        return userSharedId;
    }

    public String getVersion() {
        return version;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCategory(AdminEnums.AppCategory category) {
        this.category = category;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserSharedId(Long userSharedId) {
        this.userSharedId = userSharedId;
    }

}
