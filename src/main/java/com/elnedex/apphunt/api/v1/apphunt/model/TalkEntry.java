package com.elnedex.apphunt.api.v1.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;

/**
 * Model definition for TalkEntry.
 */
@SuppressWarnings("javadoc")
public final class TalkEntry extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer anonymousVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String category;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer comments;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String content;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String country;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime date;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer downVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean flagged;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long id;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String imageUrl;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String lang;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String link;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer score;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer upVotes;

  /**
   * The value may be {@code null}.
   */
  @Key
  private HuntUser userShared;

  /**
   * The value may be {@code null}.
   */
  @Key
  @JsonString
  private Long userSharedId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String voteType;

  /**
   * The value may be {@code null}.
   */
  @Key
  private DateTime votedDate;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer votes;

  /**
   * Narrows the inherited return type so callers get a TalkEntry without a cast.
   */
  @Override
  public TalkEntry clone() {
    return (TalkEntry) super.clone();
  }

  public Integer getAnonymousVotes() {
    return anonymousVotes;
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

  public String getCountry() {
    return country;
  }

  public DateTime getDate() {
    return date;
  }

  public Integer getDownVotes() {
    return downVotes;
  }

  public Boolean getFlagged() {
    return flagged;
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

  public Integer getScore() {
    return score;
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

  public DateTime getVotedDate() {
    return votedDate;
  }

  public Integer getVotes() {
    return votes;
  }

  /**
   * Same narrowing as clone, so chained set calls stay typed as TalkEntry.
   */
  @Override
  public TalkEntry set(String fieldName, Object value) {
    return (TalkEntry) super.set(fieldName, value);
  }

  /**
   * Every setter stores the value as given, null included, and returns this so calls can be
   * chained.
   */
  public TalkEntry setAnonymousVotes(Integer anonymousVotes) {
    this.anonymousVotes = anonymousVotes;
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

  public TalkEntry setCountry(String country) {
    this.country = country;
    return this;
  }

  /**
   * The date fields use the same type DateTime as the getters return, not a java.util date type.
   */
  public TalkEntry setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public TalkEntry setDownVotes(Integer downVotes) {
    this.downVotes = downVotes;
    return this;
  }

  public TalkEntry setFlagged(Boolean flagged) {
    this.flagged = flagged;
    return this;
  }

  /**
   * id and userSharedId are the only fields that also carry the @JsonString annotation besides @Key.
   */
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

  public TalkEntry setScore(Integer score) {
    this.score = score;
    return this;
  }

  public TalkEntry setUpVotes(Integer upVotes) {
    this.upVotes = upVotes;
    return this;
  }

  /**
   * userShared and userSharedId are separate fields; setting one never updates the other.
   */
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

  public TalkEntry setVotedDate(DateTime votedDate) {
    this.votedDate = votedDate;
    return this;
  }

  public TalkEntry setVotes(Integer votes) {
    this.votes = votes;
    return this;
  }

}
