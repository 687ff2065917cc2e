/*
 * Models one shared talk entry exchanged as JSON through the generic JSON model of the Google API
 * client, with vote, comment and flag counters, text and link data, a language, a category and the
 * sharing user. Parsing fills the Key fields by property name, and serializing writes back only
 * those that are set. Getters and chained setters give typed access; set and clone are overridden
 * only to return TalkEntry.
 */
package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

@SuppressWarnings("javadoc")
public final class TalkEntry extends com.google.api.client.json.GenericJson {
  
  /**
   * JsonString makes this Long be written and read as a quoted JSON string rather than a bare
   * number; the same applies to id and userSharedId.
   */
  @Key @JsonString private Long bookmarkId;
  @Key private String category;
  @Key private Integer comments;
  @Key private String content;
  /**
   * Google's DateTime type, carried on the wire as a date-time string and parsed back into this
   * object.
   */
  @Key private DateTime date;
  @Key private Integer downVotes;
  @Key private Integer flagged;
  @Key private Boolean frontPage;
  @Key @JsonString private Long id;
  @Key private String imageUrl;
  @Key private String lang;
  @Key private String link;
  @Key private String title;
  @Key private Integer upVotes;
  /**
   * A nested JSON object parsed into a HuntUser, held alongside the separate userSharedId; the
   * code keeps no link between the two.
   */
  @Key private HuntUser userShared;
  @Key @JsonString private Long userSharedId;
  @Key private String voteType;

  @Override
  public TalkEntry clone() {
    return (TalkEntry) super.clone();
  }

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

  /**
   * Known field names go to the matching Key field, others to the generic map; returns TalkEntry
   * for chaining.
   */
  @Override
  public TalkEntry set(String fieldName, Object value) {
    return (TalkEntry) super.set(fieldName, value);
  }

  /**
   * Setters store the value as given, null included, and return this.
   */
  public TalkEntry setBookmarkId(Long bookmarkId) {
    this.bookmarkId = bookmarkId;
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

}
