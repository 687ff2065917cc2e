package com.google.api.client.json.a;

import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.l;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * {@link com.google.api.client.json.JsonFactory} implementation.
 */
public final class a_2 extends JsonFactory {

  /**
   * Set once here; every generator and parser this factory creates is built from this same
   * instance.
   */
  private final d_2 a = new d_2();

  public a_2() {
    this.a.a(f_2.a_2.AUTO_CLOSE_JSON_CONTENT, false);
  }

  /**
   * Null maps to null; any token kind not listed below maps to NOT_AVAILABLE rather than throwing.
   * Both token getters of the parser class c go through here.
   */
  static JsonToken a(l token) {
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
      OutputStream out, Charset enc) throws UnsupportedEncodingException {
    // The generator keeps a reference to this factory next to the stream writer it wraps.
    return new b_2(this, a.b(out, c_2.UTF8));
  }

  @Override
  public JsonParser createJsonParser(InputStream in) {
    com.google.api.client.c.v.a(in);
    // Each overload wraps the new stream parser together with this factory, which c.a() hands
    // back.
    return new c(this, a.b(in));
  }

  @Override
  public JsonParser createJsonParser(InputStream in, Charset charset) {
    com.google.api.client.c.v.a(in);
    return new c(this, a.b(in));
  }

  @Override
  public JsonParser createJsonParser(Reader reader) {
    com.google.api.client.c.v.a(reader);
    return new c(this, a.b(reader));
  }

  @Override
  public JsonParser createJsonParser(String value) {
    com.google.api.client.c.v.a(value);
    return new c(this, a.b(value));
  }
}
