package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;
import com.google.api.client.json.JsonString;

import java.util.List;

/**
 * Model definition for EmailText.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the admin API.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class EmailText extends com.google.api.client.json.GenericJson {

  /**
   * The three recipient lists are stored and returned by reference, not copied. Changes a caller
   * makes to a list after passing it in, or after getting it back, show up in this object.
   */
  @Key private List<String> emailBCC;

  @Key private List<String> emailCC;

  @Key private List<String> emailTO;

  /**
   * Across these model classes every Long field carries the h annotation as well as n, and no
   * other field does; keep that pattern on any new Long field.
   */
  @Key @JsonString private Long id;

  @Key private String subject;

  /**
   * tags follows the same by-reference rule as the recipient lists, and an empty list and null are
   * distinct values here.
   */
  @Key private List<String> tags;

  @Key private String text;

  @Override
  public EmailText clone() {
    return (EmailText) super.clone();
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getEmailBCC() {
    return emailBCC;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getEmailCC() {
    return emailCC;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getEmailTO() {
    return emailTO;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getSubject() {
    return subject;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<String> getTags() {
    return tags;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getText() {
    return text;
  }

  /**
   * Narrowing the return type of set keeps generic calls chainable with the typed setters below.
   */
  @Override
  public EmailText set(String fieldName, Object value) {
    return (EmailText) super.set(fieldName, value);
  }

  /**
   * @param emailBCC emailBCC or {@code null} for none
   */
  public EmailText setEmailBCC(List<String> emailBCC) {
    this.emailBCC = emailBCC;
    return this;
  }

  /**
   * @param emailCC emailCC or {@code null} for none
   */
  public EmailText setEmailCC(List<String> emailCC) {
    this.emailCC = emailCC;
    return this;
  }

  /**
   * @param emailTO emailTO or {@code null} for none
   */
  public EmailText setEmailTO(List<String> emailTO) {
    this.emailTO = emailTO;
    return this;
  }

  /**
   * @param id id or {@code null} for none
   */
  public EmailText setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @param subject subject or {@code null} for none
   */
  public EmailText setSubject(String subject) {
    this.subject = subject;
    return this;
  }

  /**
   * @param tags tags or {@code null} for none
   */
  public EmailText setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  /**
   * @param text text or {@code null} for none
   */
  public EmailText setText(String text) {
    this.text = text;
    return this;
  }

}
