package com.google.api.client.json.a;

import com.a.a.b.f_2;
import com.google.api.client.json.JsonGenerator;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * {@link com.google.api.client.json.JsonGenerator} implementation.
 */
final class b_2 extends JsonGenerator {

  private final a_2 b;
  private final f_2 a;

  /**
   * Every write method below forwards straight to the wrapped generator. This class adds no
   * buffering, state or checks of its own.
   */
  b_2(a_2 factory, f_2 generator) {
    this.b = factory;
    this.a = generator;
  }

  @Override
  public void a() {
    // Pending output reaches the stream only when this is called.
    a.flush();
  }

  @Override
  public void writeNumber(double v) {
    a.a(v);
  }

  @Override
  public void writeNumber(float v) {
    a.a(v);
  }

  @Override
  public void writeNumber(int v) {
    // The int overload maps to d, unlike the other numbers, which use a overloads.
    a.d(v);
  }

  @Override
  public void writeNumber(long v) {
    a.a(v);
  }

  @Override
  public void a(String text) {
    a.a(text);
  }

  @Override
  public void writeNumber(BigDecimal decimal)  {
    a.a(decimal);
  }

  @Override
  public void writeNumber(BigInteger v)  {
    a.a(v);
  }

  @Override
  public void writeBoolean(boolean state) {
    a.a(state);
  }

  @Override
  public void b() {
    a.h();
  }

  @Override
  public void b(String name) {
    a.b(name);
  }

  @Override
  public void c() {
    a.i();
  }

  @Override
  public void d() {
    a.j();
  }

  @Override
  public void e() {
    a.k();
  }

  @Override
  public void f(){
    a.l();
  }

  @Override
  public void g() {
    a.c();
  }
}
