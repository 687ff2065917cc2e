/*
 * Forwards each JsonParser call to one wrapped Jackson parser, converting the tokens it returns
 * through a_2's mapping and passing numeric and text values back unchanged. It keeps the creating
 * factory, which both getFactory and p return.
 */
package com.google.api.client.json.a;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * {@link com.google.api.client.json.JsonParser} implementation.
 */
final class c extends JsonParser {

  private final a_2 b;
  /**
   * The Jackson parser whose position every call reads or advances.
   */
  private final com.fasterxml.jackson.core.JsonParser a;

  /**
   * Keeps the creating factory so getFactory() can return it.
   */
  c(a_2 factory, com.fasterxml.jackson.core.JsonParser parser) {
    this.b = factory;
    this.a = parser;
  }

  @Override
  public JsonFactory getFactory() {
    return p();
  }

  @Override
  public void close() throws IOException {
    a.close();
  }

  @Override
  public JsonToken nextToken() throws IOException {
    // Advances the Jackson parser and converts its token; at end of input the result is null.
    return a_2.a(a.nextToken());
  }

  @Override
  public JsonToken getCurrentToken() {
    return a_2.a(a.getCurrentToken());
  }

  @Override
  public String getCurrentName() throws IOException {
    return a.getCurrentName();
  }

  @Override
  public JsonParser skipChildren() throws IOException{
    // Returns this wrapper rather than the Jackson parser, so callers keep the client type.
    a.skipChildren();
    return this;
  }

  @Override
  public String getText() throws IOException {
    return a.getText();
  }

  @Override
  public byte getByteValue() throws IOException {
    return a.getByteValue();
  }

  @Override
  public short getShortValue() throws IOException {
    return a.getShortValue();
  }

  @Override
  public int getIntValue() throws IOException {
    // Reads the current numeric token, and Jackson raises any error for a wrong type or a value
    // out of range.
    return a.getIntValue();
  }

  @Override
  public float getFloatValue() throws IOException {
    return a.getFloatValue();
  }

  @Override
  public long getLongValue() throws IOException {
    return a.getLongValue();
  }

  @Override
  public double getDoubleValue() throws IOException {
    return a.getDoubleValue();
  }

  @Override
  public BigInteger getBigIntegerValue() throws IOException {
    return a.getBigIntegerValue();
  }

  @Override
  public BigDecimal getDecimalValue() throws IOException {
    return a.getDecimalValue();
  }

  public a_2 p() {
    return b;
  }
}
