package com.elnedex.apphunt.api.apphunt.model;

import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

/**
  * <p> Client code library data model class.</p>
  */
 @SuppressWarnings("javadoc")
public final class TalkEntry extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long bookmarkId;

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
  private Integer flagged;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Boolean frontPage;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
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
  private String title;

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
  @Key @JsonString
  private Long userSharedId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String voteType;

  /**
   * @return value or {@code null} for none
   */
  public Long getBookmarkId() {
    return bookmarkId;
  }

  /**
   * @param bookmarkId bookmarkId or {@code null} for none
   */
  public TalkEntry setBookmarkId(Long bookmarkId) {
    // Null when unset; bookmarkId is independent of id.
    this.bookmarkId = bookmarkId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getCategory() {
    return category;
  }

  /**
   * @param category category or {@code null} for none
   */
  public TalkEntry setCategory(String category) {
    this.category = category;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getComments() {
    return comments;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public TalkEntry setComments(Integer comments) {
    // Count stored as given; nothing checks it for negative values.
    this.comments = comments;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getContent() {
    return content;
  }

  /**
   * @param content content or {@code null} for none
   */
  public TalkEntry setContent(String content) {
    this.content = content;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getDate() {
    return date;
  }

  /**
   * @param date date or {@code null} for none
   */
  public TalkEntry setDate(DateTime date) {
    this.date = date;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getDownVotes() {
    // upVotes and downVotes are kept separately, so any score built from them must handle either
    // one being null.
    return downVotes;
  }

  /**
   * @param downVotes downVotes or {@code null} for none
   */
  public TalkEntry setDownVotes(Integer downVotes) {
    this.downVotes = downVotes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFlagged() {
    // An Integer rather than a Boolean, despite the name; it is null when unset, and unboxing a
    // null throws NullPointerException.
    return flagged;
  }

  /**
   * @param flagged flagged or {@code null} for none
   */
  public TalkEntry setFlagged(Integer flagged) {
    this.flagged = flagged;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Boolean getFrontPage() {
    return frontPage;
  }

  /**
   * @param frontPage frontPage or {@code null} for none
   */
  public TalkEntry setFrontPage(Boolean frontPage) {
    // Nullable Boolean: null differs from false, and unboxing it in a condition throws
    // NullPointerException.
    this.frontPage = frontPage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    // Null until set; unboxing it into a long throws NullPointerException.
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public TalkEntry setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * @param imageUrl imageUrl or {@code null} for none
   */
  public TalkEntry setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLang() {
    return lang;
  }

  /**
   * @param lang lang or {@code null} for none
   */
  public TalkEntry setLang(String lang) {
    this.lang = lang;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLink() {
    return link;
  }

  /**
   * @param link link or {@code null} for none
   */
  public TalkEntry setLink(String link) {
    // link and imageUrl are stored as plain strings with no format check.
    this.link = link;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getTitle() {
    return title;
  }

  /**
   * @param title title or {@code null} for none
   */
  public TalkEntry setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getUpVotes() {
    return upVotes;
  }

  /**
   * @param upVotes upVotes or {@code null} for none
   */
  public TalkEntry setUpVotes(Integer upVotes) {
    this.upVotes = upVotes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public HuntUser getUserShared() {
    // Returns the stored user itself, so changes made through it show in this entry.
    return userShared;
  }

  /**
   * @param userShared userShared or {@code null} for none
   */
  public TalkEntry setUserShared(HuntUser userShared) {
    // userShared and userSharedId are set separately and may disagree; nothing here reconciles
    // them.
    this.userShared = userShared;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getUserSharedId() {
    return userSharedId;
  }

  /**
   * @param userSharedId userSharedId or {@code null} for none
   */
  public TalkEntry setUserSharedId(Long userSharedId) {
    this.userSharedId = userSharedId;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getVoteType() {
    return voteType;
  }

  /**
   * @param voteType voteType or {@code null} for none
   */
  public TalkEntry setVoteType(String voteType) {
    // Any string or null is stored; no set of allowed values is checked.
    this.voteType = voteType;
    return this;
  }

  /**
   * Narrowed return type for chaining; the cast throws ClassCastException if the superclass
   * returns another type.
   */
  @Override
  public TalkEntry set(String fieldName, Object value) {
    return (TalkEntry) super.set(fieldName, value);
  }

  /**
   * Only casts the inherited copy; this method copies nothing itself.
   */
  @Override
  public TalkEntry clone() {
    return (TalkEntry) super.clone();
  }

}
