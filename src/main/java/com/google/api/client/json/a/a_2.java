/*
 * Adapts Jackson's streaming JsonFactory to the Google API client's JsonFactory: each create
 * method asks the wrapped Jackson factory for a generator or parser and wraps it in b_2 or c
 * together with this factory. The static token mapper serves the parser wrapper, so all token
 * conversion goes through one table.
 */
package com.google.api.client.json.a;

import com.fasterxml.jackson.core.JsonEncoding;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * {@link com.google.api.client.json.JsonFactory} implementation.
 */
public final class a_2 extends JsonFactory {

  /**
   * One Jackson factory is shared by every generator and parser this instance creates.
   */
  private final com.fasterxml.jackson.core.JsonFactory a = new com.fasterxml.jackson.core.JsonFactory();

  public a_2() {
    // With this feature off, closing a generator does not write the closing brackets of arrays or
    // objects left open.
    this.a.configure(com.fasterxml.jackson.core.JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT, false);
  }

  /**
   * Maps a Jackson token to the client token of the same name; null, which Jackson returns at end
   * of input, stays null, and any token without a case here becomes NOT_AVAILABLE.
   */
  static JsonToken a(com.fasterxml.jackson.core.JsonToken token) {
    if (token == null) {
      return null;
    }
    switch (token) {
      case END_ARRAY:
        return JsonToken.END_ARRAY;
      case START_ARRAY:
        return JsonToken.START_ARRAY;
      case END_OBJECT:
        return JsonToken.END_OBJECT;
      case START_OBJECT:
        return JsonToken.START_OBJECT;
      case VALUE_FALSE:
        return JsonToken.VALUE_FALSE;
      case VALUE_TRUE:
        return  JsonToken.VALUE_TRUE;
      case VALUE_NULL:
        return JsonToken.VALUE_NULL;
      case VALUE_STRING:
        return JsonToken.VALUE_STRING;
      case VALUE_NUMBER_FLOAT:
        return JsonToken.VALUE_NUMBER_FLOAT;
      case VALUE_NUMBER_INT:
        return JsonToken.VALUE_NUMBER_INT;
      case FIELD_NAME:
        return JsonToken.FIELD_NAME;
      default:
        return JsonToken.NOT_AVAILABLE;
    }
  }

  @Override
  public JsonGenerator createJsonGenerator(
      OutputStream out, Charset enc) throws IOException {
    // Output is always UTF-8, because the charset argument is not passed on.
    return new b_2(this, a.createJsonGenerator(out, JsonEncoding.UTF8));
  }

  @Override
  public JsonGenerator createJsonGenerator(Writer writer) throws IOException {
    return new b_2(this, a.createJsonGenerator(writer));
  }

  @Override
  public JsonParser createJsonParser(InputStream in) throws IOException {
    com.google.api.client.util.Preconditions.checkNotNull(in);
    // Each overload wraps the new stream parser together with this factory, which c.getFactory()
    // hands back.
    return new c(this, a.createJsonParser(in));
  }

  @Override
  public JsonParser createJsonParser(InputStream in, Charset charset) throws IOException {
    com.google.api.client.util.Preconditions.checkNotNull(in);
    // The charset argument is not passed on; Jackson detects the encoding from the bytes.
    return new c(this, a.createJsonParser(in));
  }

  @Override
  public JsonParser createJsonParser(Reader reader) throws IOException {
    com.google.api.client.util.Preconditions.checkNotNull(reader);
    return new c(this, a.createJsonParser(reader));
  }

  @Override
  public JsonParser createJsonParser(String value) throws IOException {
    com.google.api.client.util.Preconditions.checkNotNull(value);
    return new c(this, a.createJsonParser(value));
  }
}
