package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for ApplicationEntryProposal.
 * <p/>
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is transmitted over
 * HTTP.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class ApplicationEntryProposal extends com.google.api.client.json.GenericJson {

    @Key
    private String apkUrl;

    @Key
    private String applicationId;

    @Key
    private String category;

    /**
     * Any string, or null, is stored here. No address format is checked in this class.
     */
    @Key
    private String contactEmail;

    @Key
    private DateTime date;

    @Key
    private String description;

    @Key
    private String developer;

    /**
     * As in the other model classes, only the Long fields carry this second annotation.
     */
    @Key
    @JsonString
    private Long id;

    @Key
    private String imageUrl;

    @Key
    @JsonString
    private Long size;

    /**
     * This may be null as well as empty. Check for null before iterating.
     */
    @Key
    private List<String> tags;

    @Key
    private String title;

    /**
     * userShared and userSharedId are stored separately. Neither setter updates the other, so the
     * two can disagree.
     */
    @Key
    private HuntUser userShared;

    @Key
    @JsonString
    private Long userSharedId;

    @Key
    private String version;

    /**
     * The Apk File's Url.
     *
     * @return string value
     */
    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * The application's id.
     *
     * @return string value
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * The application's category.
     *
     * @return string value
     */
    public String getCategory() {
        return category;
    }

    /**
     * The contact email
     *
     * @return string value
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * The datetime that the application was shared.
     *
     * @return datetime value
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * The entry's description.
     *
     * @return string value
     */
    public String getDescription() {
        return description;
    }

    /**
     * The developer's name.
     *
     * @return string value
     */
    public String getDeveloper() {
        return developer;
    }

    /**
     * the proposal's id.
     *
     * @return int64 value
     */
    public Long getId() {
        return id;
    }

    /**
     * The application's icon URL
     *
     * @return string value
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The application's size.
     *
     * @return int64 value
     */
    public Long getSize() {
        return size;
    }

    /**
     * The tags that describes the application
     *
     * @return An array of string
     */
    public List<String> getTags() {
        // This returns the stored list itself, so edits through it change this proposal.
        return tags;
    }

    /**
     * The application's title
     *
     * @return string value
     */
    public String getTitle() {
        return title;
    }

    /**
     * The user that shared the application
     *
     * @return {@link HuntUser} object
     */
    public HuntUser getUserShared() {
        return userShared;
    }

    /**
     * The id of the user that shared the application
     *
     * @return int64 value
     */
    public Long getUserSharedId() {
        return userSharedId;
    }

    /**
     * The application's version
     *
     * @return string value
     */
    public String getVersion() {
        return version;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#apkUrl
     * @param apkUrl the Apk Url to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#applicationId
     * @param applicationId the Application Id to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#category
     * @param category the Category to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#contactEmail
     * @param contactEmail the Contact e-mail to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#date
     * @param date the datetime to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setDate(DateTime date) {
        this.date = date;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#description
     * @param description the Description to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#developer
     * @param developer the Developer to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#id
     * @param id the Proposal Id to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#imageUrl
     * @param imageUrl the Image Url to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#size
     * @param size the Size to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setSize(Long size) {
        this.size = size;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#tags
     * @param tags the Tags to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setTags(List<String> tags) {
        // This keeps the caller's list reference. Later edits to that list show through this
        // proposal.
        this.tags = tags;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#title
     * @param title the Title to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#userShared
     * @param userShared the HuntUser object to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setUserShared(HuntUser userShared) {
        this.userShared = userShared;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#userSharedId
     * @param userId the User to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setUserSharedId(Long userId) {
        // The parameter is named userId, but it assigns userSharedId. userShared is left as it
        // was.
        this.userSharedId = userId;
        return this;
    }

    /**
     * @see com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal#version
     * @param version the Version to set
     * @return {@code this}
     */
    public ApplicationEntryProposal setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override
    public ApplicationEntryProposal set(String fieldName, Object value) {
        // The class is final, so the cast holds whenever super.set returns this instance.
        return (ApplicationEntryProposal) super.set(fieldName, value);
    }

    @Override
    public ApplicationEntryProposal clone() {
        // The cast relies on super.clone returning an object of this final class.
        return (ApplicationEntryProposal) super.clone();
    }

}
