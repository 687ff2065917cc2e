package com.google.api.client.json.a;

import com.a.a.b.i;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * {@link com.google.api.client.json.JsonParser} implementation.
 */
final class c extends JsonParser {

  private final a_2 b;
  private final i a;

  /**
   * Keeps the creating factory so a() can return it.
   */
  c(a_2 factory, i parser) {
    this.b = factory;
    this.a = parser;
  }

  @Override
  public JsonFactory a() {
    return p();
  }

  @Override
  public void b() {
    a.close();
  }

  @Override
  public JsonToken c() {
    // The current token and the next token are both converted through a_2.a. A null token stays
    // null, and unknown kinds come back as NOT_AVAILABLE.
    return a_2.a(a.c());
  }

  @Override
  public JsonToken d() {
    return a_2.a(a.i());
  }

  @Override
  public String e() {
    return a.l();
  }

  @Override
  public JsonParser f(){
    // Returns this, so the call can be chained with further reads.
    a.g();
    return this;
  }

  @Override
  public String g() {
    return a.s();
  }

  @Override
  public byte h() {
    return a.z();
  }

  @Override
  public short i() {
    return a.A();
  }

  @Override
  public int j() {
    return a.B();
  }

  @Override
  public float k() {
    return a.E();
  }

  @Override
  public long l() {
    return a.C();
  }

  @Override
  public double m() {
    return a.F();
  }

  @Override
  public BigInteger n() {
    return a.D();
  }

  @Override
  public BigDecimal o() {
    return a.G();
  }

  public a_2 p() {
    return b;
  }
}
