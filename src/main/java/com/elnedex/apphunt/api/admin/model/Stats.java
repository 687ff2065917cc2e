/*
 * Holds one admin statistics payload as a JSON object, built on the Google API client's generic
 * JSON model. Each field marked with Key is matched by name to a JSON property of the same
 * spelling when a response is parsed or a request body is written. Fields left out of the payload
 * stay null, so callers must check for null before unboxing. Getters read fields directly; fluent
 * setters and the overridden set and clone return Stats so calls can be chained without casts.
 */
package com.elnedex.apphunt.api.admin.model;

import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Stats extends com.google.api.client.json.GenericJson {
  
  /**
   * Fields come in groups of three per window prefix (last7Days, then past1Week to past4Week),
   * each holding an active registered, an active and a created count; boxed Integer keeps "absent"
   * distinct from zero.
   */
  @Key private Integer last7DaysActiveRegisteredUsers;
  @Key private Integer last7DaysActiveUsers;
  @Key private Integer last7DaysCreatedUsers;
  @Key private Integer past1WeekActiveRegisteredUsers;
  @Key private Integer past1WeekActiveUsers;
  @Key private Integer past1WeekCreatedUsers;
  @Key private Integer past2WeekActiveRegisteredUsers;
  @Key private Integer past2WeekActiveUsers;
  @Key private Integer past2WeekCreatedUsers;
  @Key private Integer past3WeekActiveRegisteredUsers;
  @Key private Integer past3WeekActiveUsers;
  @Key private Integer past3WeekCreatedUsers;
  @Key private Integer past4WeekActiveRegisteredUsers;
  @Key private Integer past4WeekActiveUsers;
  @Key private Integer past4WeekCreatedUsers;

  /**
   * Returns the superclass copy cast to Stats; the cast holds because cloning keeps the runtime
   * class of this instance.
   */
  @Override
  public Stats clone() {
    return (Stats) super.clone();
  }

  /**
   * Getters return the parsed value unchanged, null when the property was missing from the JSON.
   */
  public Integer getLast7DaysActiveRegisteredUsers() {
    return last7DaysActiveRegisteredUsers;
  }

  public Integer getLast7DaysActiveUsers() {
    return last7DaysActiveUsers;
  }

  public Integer getLast7DaysCreatedUsers() {
    return last7DaysCreatedUsers;
  }

  public Integer getPast1WeekActiveRegisteredUsers() {
    return past1WeekActiveRegisteredUsers;
  }

  public Integer getPast1WeekActiveUsers() {
    return past1WeekActiveUsers;
  }

  public Integer getPast1WeekCreatedUsers() {
    return past1WeekCreatedUsers;
  }

  public Integer getPast2WeekActiveRegisteredUsers() {
    return past2WeekActiveRegisteredUsers;
  }

  public Integer getPast2WeekActiveUsers() {
    return past2WeekActiveUsers;
  }

  public Integer getPast2WeekCreatedUsers() {
    return past2WeekCreatedUsers;
  }

  public Integer getPast3WeekActiveRegisteredUsers() {
    return past3WeekActiveRegisteredUsers;
  }

  public Integer getPast3WeekActiveUsers() {
    return past3WeekActiveUsers;
  }

  public Integer getPast3WeekCreatedUsers() {
    return past3WeekCreatedUsers;
  }

  public Integer getPast4WeekActiveRegisteredUsers() {
    return past4WeekActiveRegisteredUsers;
  }

  public Integer getPast4WeekActiveUsers() {
    return past4WeekActiveUsers;
  }

  public Integer getPast4WeekCreatedUsers() {
    return past4WeekCreatedUsers;
  }

  /**
   * Assigns the matching Key field when fieldName is one of the declared names, otherwise keeps
   * the value as an unknown key in the generic map; the override only narrows the return type for
   * chaining.
   */
  @Override
  public Stats set(String fieldName, Object value) {
    return (Stats) super.set(fieldName, value);
  }

  /**
   * Each setter stores the given value, null included, and returns this so several counts can be
   * filled in one expression.
   */
  public Stats setLast7DaysActiveRegisteredUsers(Integer last7DaysActiveRegisteredUsers) {
    this.last7DaysActiveRegisteredUsers = last7DaysActiveRegisteredUsers;
    return this;
  }

  public Stats setLast7DaysActiveUsers(Integer last7DaysActiveUsers) {
    this.last7DaysActiveUsers = last7DaysActiveUsers;
    return this;
  }

  public Stats setLast7DaysCreatedUsers(Integer last7DaysCreatedUsers) {
    this.last7DaysCreatedUsers = last7DaysCreatedUsers;
    return this;
  }

  public Stats setPast1WeekActiveRegisteredUsers(Integer past1WeekActiveRegisteredUsers) {
    this.past1WeekActiveRegisteredUsers = past1WeekActiveRegisteredUsers;
    return this;
  }

  public Stats setPast1WeekActiveUsers(Integer past1WeekActiveUsers) {
    this.past1WeekActiveUsers = past1WeekActiveUsers;
    return this;
  }

  public Stats setPast1WeekCreatedUsers(Integer past1WeekCreatedUsers) {
    this.past1WeekCreatedUsers = past1WeekCreatedUsers;
    return this;
  }

  public Stats setPast2WeekActiveRegisteredUsers(Integer past2WeekActiveRegisteredUsers) {
    this.past2WeekActiveRegisteredUsers = past2WeekActiveRegisteredUsers;
    return this;
  }

  public Stats setPast2WeekActiveUsers(Integer past2WeekActiveUsers) {
    this.past2WeekActiveUsers = past2WeekActiveUsers;
    return this;
  }

  public Stats setPast2WeekCreatedUsers(Integer past2WeekCreatedUsers) {
    this.past2WeekCreatedUsers = past2WeekCreatedUsers;
    return this;
  }

  public Stats setPast3WeekActiveRegisteredUsers(Integer past3WeekActiveRegisteredUsers) {
    this.past3WeekActiveRegisteredUsers = past3WeekActiveRegisteredUsers;
    return this;
  }

  public Stats setPast3WeekActiveUsers(Integer past3WeekActiveUsers) {
    this.past3WeekActiveUsers = past3WeekActiveUsers;
    return this;
  }

  public Stats setPast3WeekCreatedUsers(Integer past3WeekCreatedUsers) {
    this.past3WeekCreatedUsers = past3WeekCreatedUsers;
    return this;
  }

  public Stats setPast4WeekActiveRegisteredUsers(Integer past4WeekActiveRegisteredUsers) {
    this.past4WeekActiveRegisteredUsers = past4WeekActiveRegisteredUsers;
    return this;
  }

  public Stats setPast4WeekActiveUsers(Integer past4WeekActiveUsers) {
    this.past4WeekActiveUsers = past4WeekActiveUsers;
    return this;
  }

  public Stats setPast4WeekCreatedUsers(Integer past4WeekCreatedUsers) {
    this.past4WeekCreatedUsers = past4WeekCreatedUsers;
    return this;
  }

}
