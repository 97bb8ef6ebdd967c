package com.google.a;

import java.util.Map;

/**
 * Read access shared by the message and its builder. Both return maps as unmodifiable views, and
 * both throw NullPointerException for a null key.
 */
public interface bx extends
    com.google.h.bm {

  /**
   * Returns the string field.
   */
  String a();
  /**
   * Returns the string field as UTF-8 bytes.
   */
  com.google.h.o
      b();

  /**
   * Returns the number of map entries.
   */
  int d();
  /**
   * Returns whether the map contains the key.
   */
  boolean a(
      String key);
  /**
   * Use {@link #f()} instead.
   */
  @Deprecated
  Map<String, Long> e();
  /**
   * Returns an unmodifiable view of the map.
   */
  Map<String, Long> f();
  /**
   * Returns the value mapped to the key, or the default value if the key is absent.
   */
  long a(
      String key,
      long defaultValue);
  /**
   * Returns the value mapped to the key; throws if the key is absent.
   */
  long b(
      String key);
}
