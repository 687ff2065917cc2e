/*
 * Forwards every JsonGenerator call to one wrapped Jackson generator and adds no buffering or
 * checks of its own. It keeps the factory that created it, which getFactory returns. Callers must
 * keep a valid call order, such as matching start and end calls and a field name before each
 * value, because this class checks none of it.
 */
package com.google.api.client.json.a;

import com.google.api.client.json.JsonGenerator;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * {@link com.google.api.client.json.JsonGenerator} implementation.
 */
final class b_2 extends JsonGenerator {

  private final a_2 b;
  /**
   * The Jackson generator that receives every write; closing this object closes it.
   */
  private final com.fasterxml.jackson.core.JsonGenerator a;

  b_2(a_2 factory, com.fasterxml.jackson.core.JsonGenerator generator) {
    this.b = factory;
    this.a = generator;
  }

  @Override
  public void flush() throws IOException {
    a.flush();
  }

  @Override
  public void writeNumber(double v) throws IOException {
    a.writeNumber(v);
  }

  @Override
  public void writeNumber(float v) throws IOException {
    a.writeNumber(v);
  }

  @Override
  public void writeNumber(int v) throws IOException {
    a.writeNumber(v);
  }

  @Override
  public void writeNumber(long v) throws IOException {
    a.writeNumber(v);
  }

  @Override
  public void writeFieldName(String text) throws IOException {
    a.writeFieldName(text);
  }

  @Override
  public void writeNumber(BigDecimal decimal) throws IOException  {
    a.writeNumber(decimal);
  }

  @Override
  public void writeNumber(BigInteger v) throws IOException  {
    a.writeNumber(v);
  }

  @Override
  public void writeBoolean(boolean state) throws IOException {
    a.writeBoolean(state);
  }

  @Override
  public void writeStartArray() throws IOException {
    a.writeStartArray();
  }

  @Override
  public void writeString(String name) throws IOException {
    a.writeString(name);
  }

  @Override
  public void writeEndArray() throws IOException {
    a.writeEndArray();
  }

  @Override
  public void writeStartObject() throws IOException {
    a.writeStartObject();
  }

  @Override
  public void writeEndObject() throws IOException {
    a.writeEndObject();
  }

  @Override
  public void writeNull() throws IOException{
    a.writeNull();
  }

  @Override
  public void enablePrettyPrint() throws IOException {
    // Switches the Jackson generator to its default pretty printer for output written after this
    // call.
    a.useDefaultPrettyPrinter();
  }

  @Override
  public a_2 getFactory() {
    return b;
  }

  @Override
  public void close() throws IOException {
    // Because the factory turns off automatic closing of open content, arrays or objects still
    // open are not completed here.
    a.close();
  }

  @Override
  public void writeNumber(String encodedValue) throws IOException {
    // Writes the given text as a number without parsing it.
    a.writeNumber(encodedValue);
  }
}
