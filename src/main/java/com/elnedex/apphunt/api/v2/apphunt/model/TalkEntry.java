/*
 * Represents one talk post as a JSON object. It holds title, content, link, image URL, language
 * and category strings; a date; vote and comment counters; a flag count; a front-page flag; a vote
 * type string; and the sharing user, both as a nested HuntUser and as an id. Fields map to
 * same-named JSON keys through the Google HTTP client's reflection-based JSON layer. Absent values
 * stay null, and each setter returns the instance for chaining.
 */
package com.elnedex.apphunt.api.v2.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
 * Talk entry
 */

@SuppressWarnings("unused")
public final class TalkEntry
        extends com.google.api.client.json.GenericJson {

    //-----------------------------------------------------------
    // Fields
    //-----------------------------------------------------------

    @Key @JsonString
    private Long bookmarkId;

    @Key
    private String category;

    /**
     * A count as Integer, written as a plain JSON number, unlike the Long ids, which go out as
     * strings.
     */
    @Key
    private Integer comments;

    @Key
    private String content;

    /**
     * DateTime, written as RFC 3339 text and parsed back from it.
     */
    @Key
    private DateTime date;

    /**
     * upVotes and downVotes are separate counters; this class derives no net score from them.
     */
    @Key
    private Integer downVotes;

    /**
     * An Integer, not a Boolean, so it holds a number rather than a yes or no.
     */
    @Key
    private Integer flagged;

    /**
     * Boolean that stays null when the JSON omits it.
     */
    @Key
    private Boolean frontPage;

    /**
     * The id, bookmarkId and userSharedId fields are Long and carry @JsonString alongside @Key.
     */
    @Key @JsonString
    private Long id;

    @Key
    private String imageUrl;

    @Key
    private String lang;

    @Key
    private String link;

    @Key
    private String title;

    @Key
    private Integer upVotes;

    /**
     * The nested user and userSharedId are separate fields, filled independently; setting one
     * leaves the other unchanged.
     */
    @Key
    private HuntUser userShared;

    @Key @JsonString
    private Long userSharedId;

    /**
     * Plain string; the allowed values are not listed or checked here.
     */
    @Key
    private String voteType;

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Base methods
    //-----------------------------------------------------------

    @Override
    public TalkEntry clone() {
        // super.clone() keeps the runtime class, so the cast only narrows the return type to
        // TalkEntry.
        return (TalkEntry) super.clone();
    }

    @Override
    public TalkEntry set(String fieldName, Object value) {
        // Delegates to GenericData.set: a name matching a @Key field sets that field, and any
        // other name is stored as an unknown key; this object is returned.
        return (TalkEntry) super.set(fieldName, value);
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Getters
    //-----------------------------------------------------------

    public Long getBookmarkId() {
        return bookmarkId;
    }

    public String getCategory() {
        return category;
    }

    public Integer getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public DateTime getDate() {
        return date;
    }

    public Integer getDownVotes() {
        return downVotes;
    }

    public Integer getFlagged() {
        return flagged;
    }

    public Boolean getFrontPage() {
        return frontPage;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLang() {
        return lang;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpVotes() {
        return upVotes;
    }

    public HuntUser getUserShared() {
        return userShared;
    }

    public Long getUserSharedId() {
        return userSharedId;
    }

    public String getVoteType() {
        return voteType;
    }

    //-----------------------------------------------------------


    //-----------------------------------------------------------
    // Setters
    //-----------------------------------------------------------

    public TalkEntry setBookmarkId(Long bookmarkId) {
        this.bookmarkId = bookmarkId;
        // A bookmarkId of 77L is written as the JSON string "77" because of @JsonString.
        return this;
    }

    public TalkEntry setCategory(String category) {
        this.category = category;
        return this;
    }

    public TalkEntry setComments(Integer comments) {
        this.comments = comments;
        return this;
    }

    public TalkEntry setContent(String content) {
        this.content = content;
        return this;
    }

    public TalkEntry setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public TalkEntry setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
        return this;
    }

    public TalkEntry setFlagged(Integer flagged) {
        this.flagged = flagged;
        return this;
    }

    public TalkEntry setFrontPage(Boolean frontPage) {
        this.frontPage = frontPage;
        return this;
    }

    public TalkEntry setId(Long id) {
        this.id = id;
        return this;
    }

    public TalkEntry setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public TalkEntry setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public TalkEntry setLink(String link) {
        this.link = link;
        return this;
    }

    public TalkEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public TalkEntry setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
        return this;
    }

    public TalkEntry setUserShared(HuntUser userShared) {
        this.userShared = userShared;
        return this;
    }

    public TalkEntry setUserSharedId(Long userSharedId) {
        this.userSharedId = userSharedId;
        return this;
    }

    public TalkEntry setVoteType(String voteType) {
        this.voteType = voteType;
        return this;
    }

    //-----------------------------------------------------------

}
