/*
 * Holds a message with one string and one map from strings to strings, along with a nested builder
 * that changes its own copy before building. Parsing, builder creation and the dispatch method all
 * start from the shared default instance f. When it reads a stream, the dispatch method loops over
 * tags: field 1 sets the string, field 2 adds map entries, and a tag of 0 or an unskippable tag
 * stops the loop. c() caches the encoded size and a(s) writes the same fields in the same order.
 * The read accessors exist on both classes, and the builder's forward to its wrapped message.
 */
package com.google.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The message and its builder both implement cb, so readers can accept either.
 */
public final class by extends
    com.google.h.au<
        by, by.a_2> implements
    cb {
  /**
   * Starting with the empty string and an empty map means no field is ever null, which the
   * isEmpty() and entrySet() calls below depend on.
   */
  private by() {
    d = "";
    e = com.google.h.bk.a();
  }
  /**
   * Changed only in VISIT, where the other message's bits are OR-ed in under one visitor.
   */
  private int c;
  /** Field number of the string field. */
  public static final int a = 1;
  private String d;
  /** Field number of the map field. */
  public static final int b = 2;
  /** Default entry used to read and write the string to string map. */
  private static final class b_2 {
    /**
     * The key default and the value default are both the empty string; all sizing, writing and
     * reading of map pairs goes through this entry.
     */
    static final com.google.h.bj<
        String, String> a =
            com.google.h.bj.a(
                com.google.h.de_2.a_2.STRING,
                "",
                com.google.h.de_2.a_2.STRING,
                "");
  }
  private com.google.h.bk<
      String, String> e;

  public static final class a_2 extends
      com.google.h.au.a_2<
        by, by.a_2> implements
      cb {
    private a_2() {
      super(by.f);
    }

    /**
     * Returns the string field.
     */
    @Override
    public final String a() {
      return ((by) a).a();
    }
    /**
     * Sets the string field.
     */
    public final by.a_2 c(
        String value) {
      aC();
      if (value == null) {
        throw new NullPointerException();
      }
      ((by) a).d = value;
      return this;
    }
    /**
     * Resets the string field to its default value.
     */
    public final by.a_2 c() {
      // Resetting copies the default instance's string, the empty string from the constructor,
      // which c() and a(s) then skip.
      aC();
      ((by) a).d = by.h().a();
      return this;
    }
    /**
     * Returns the string field as UTF-8 bytes.
     */
    @Override
    public final com.google.h.o
        b() {
      return ((by) a).b();
    }
    /**
     * Sets the string field from bytes that must be valid UTF-8.
     */
    public final by.a_2 a(
        com.google.h.o value) {
      aC();
      if (value == null) {
        throw new NullPointerException();
      }
      by.b(value);
      ((by) a).d = value.g();
      return this;
    }

    @Override
    public final int d() {
      // The size is read through the same unmodifiable view that f() returns.
      return ((by) a).f().size();
    }
    @Override
    public final boolean a(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return ((by) a).f().containsKey(key);
    }
    /**
     * Use {@link #f()} instead.
     */
    @Override
    @Deprecated
    public final Map<String, String> e() {
      return this.f();
    }
    @Override
    public final Map<String, String> f() {
      return Collections.unmodifiableMap(
          ((by) a).f());
    }
    /**
     * Returns the value mapped to the key, or the default value if the key is absent.
     */
    @Override
    public final String a(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          ((by) a).f();
      // The default is returned as given, so passing null as defaultValue gives null for an absent
      // key.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * Returns the value mapped to the key; throws if the key is absent.
     */
    @Override
    public final String b(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          ((by) a).f();
      // Map.get would give null for an absent key without any error, so this check is what makes a
      // missing key throw IllegalArgumentException.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public final by.a_2 g() {
      aC();
      by message = (by) a;
      // Before each change the map is swapped for what b() returns when d() reports false; the
      // clear, remove and put calls below then act on that map.
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.clear();
      return this;
    }
    public final by.a_2 d(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      aC();
      by message = (by) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.remove(key);
      return this;
    }
    public final by.a_2 b(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      // Unlike the long map, the value here is an object, so it is checked for null as well as the
      // key.
      if (value == null) { throw new NullPointerException(); }
      aC();
      by message = (by) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.put(key, value);
      return this;
    }
    public final by.a_2 a(
        Map<String, String> values) {
      aC();
      by message = (by) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      // Keys in values overwrite matching keys already held; other entries stay.
      message.e.putAll(values);
      return this;
    }
  }
  /**
   * Every parse overload below hands f and the input to a base class helper.
   */
  public static by a(
      com.google.h.o data)
      throws com.google.h.bb {
    return com.google.h.au.a(f, data);
  }
  public static by a(
      com.google.h.o data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(
        f, data, extensionRegistry);
  }
  public static by a(
      com.google.h.r input)
      throws IOException {
    return com.google.h.au.b(f, input);
  }
  public static by a(
      com.google.h.r input,
      com.google.h.ak extensionRegistry)
      throws IOException {
    return com.google.h.au.b(
        f, input, extensionRegistry);
  }
  public static by a(InputStream input) throws IOException {
    return com.google.h.au.a(
        f,
        input);
  }
  public static by a(
      InputStream input,
      com.google.h.ak extensionRegistry) throws IOException {
    return com.google.h.au.a(
        f,
        input, extensionRegistry);
  }
  /**
   * Parses a length-delimited message from the stream.
   */
  public static by b(InputStream input) throws IOException {
    // The length-delimited form goes to the inherited b(f, input) rather than to one of the a(...)
    // helpers.
    return b(f, input);
  }
  public static by b(
      InputStream input,
      com.google.h.ak extensionRegistry) throws IOException {
    return b(f, input, extensionRegistry);
  }
  public static by a(
      byte[] data)
      throws com.google.h.bb {
    return com.google.h.au.a(f, data);
  }
  public static by a(
      byte[] data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(
        f, data, extensionRegistry);
  }

  public static by.a_2 g() {
    // Every builder comes from f.au(), whether or not a prototype is then applied.
    return f.au();
  }
  public static by.a_2 a(by prototype) {
    return (by.a_2) ((by.a_2) f.au()).b(prototype);
  }

  /**
   * This switch is the single dispatch point for the base class; the meaning of arg0 and arg1
   * depends on the case, and any unmatched constant falls through to
   * UnsupportedOperationException.
   */
  @Override
  protected final Object a(
      com.google.h.au.k method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new by();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs c() here; the String field is already unchangeable.
        e.c();
        return null;
      }
      case NEW_BUILDER: {
        return new by.a_2();
      }
      case VISIT: {
        com.google.h.au.m visitor = (com.google.h.au.m) arg0;
        by other = (by) arg1;
        // A string counts as present only when it is non-empty, and that flag goes to the visitor
        // next to each value.
        d = visitor.a(!d.isEmpty(), d, !other.d.isEmpty(), other.d);
        e = visitor.a(e, other.e);
        if (visitor == com.google.h.au.j.a) {
          c |= other.c;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.h.r input = (com.google.h.r) arg0;
        com.google.h.ak extensionRegistry = (com.google.h.ak) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag = field number * 8 + wire type, so 10 is field 1 (1*8+2) and 18 is field 2
            // (2*8+2), both length-delimited; 0 means no more input.
            int tag = input.a();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              d = input.m();
            } else if (tag == 18) {
              if (!e.d()) {
                e = e.b();
              }
              b_2.a.a(e, input, extensionRegistry);
            } else if (!input.b(tag)) {
              done = true;
            }
          } catch (com.google.h.bb ex) {
            // Checked exceptions come out unchecked: a bb is wrapped after a(this), and an
            // IOException is first turned into a bb from its message.
            throw new RuntimeException(ex.a(this));
          } catch (IOException ex) {
            throw new RuntimeException(
                new com.google.h.bb(ex.getMessage()).a(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // The merge case lands here too, so the caller gets f back rather than the message read
        // into.
        return f;
      }
      case GET_PARSER: {
        // The volatile field is read once without a lock and checked again under by.class before a
        // parser is built, so racing threads share one parser.
        com.google.h.bx<by> parser = g;
        if (parser == null) {
          synchronized (by.class) {
            parser = g;
            if (parser == null) {
              g =
                  parser =
                      new com.google.h.au.b_2<by>(f);
            }
          }
        }
        return parser;
      }
      default:
        break;
    }
    throw new UnsupportedOperationException();
  }

  public static by h() {
    return f;
  }

  private static final by f;
  static {
    by defaultInstance = new by();
    f = defaultInstance;
    // as() runs on the default instance after f is assigned.
    defaultInstance.as();
  }

  private static volatile com.google.h.bx<by> g;

  public static com.google.h.bx<by> i() {
    return f.ap();
  }

  @Override
  public final int c() {
    // -1 in C marks the size as not yet known; the first call computes it and stores it, and later
    // calls return the stored value.
    int result = C;
    if (result == -1) {
      result = 0;

      // Field 1 adds nothing when empty, while each map pair is counted as its own field-2 record,
      // default-valued pairs included.
      if (!d.isEmpty()) {
        result += com.google.h.s
            .b(1, a());
      }
      for (Map.Entry<String, String> entry
           : e.entrySet()) {
        com.google.h.bj<String, String>
        defaultEntry = b_2.a;
        result += defaultEntry.a(2, entry.getKey(), entry.getValue());
      }
      C = result;
    }
    return result;
  }

  @Override
  public final void a(com.google.h.s output)
      throws IOException {

    // Field 1 is written only when the string is non-empty, then each map pair follows as a
    // field-2 record in iteration order, matching what c() counts.
    if (!d.isEmpty()) {
      output.a(1, a());
    }
    for (Map.Entry<String, String> entry
        : e.entrySet()) {
      com.google.h.bj<String, String>
      defaultEntry = b_2.a;
      defaultEntry.a(output, 2, entry.getKey(), entry.getValue());
    }
  }

  @Override
  public final String a() {
    return d;
  }
  @Override
  public final com.google.h.o
      b() {
    // A new byte form is made from d on every call.
    return com.google.h.o.a(d);
  }

  @Override
  public final int d() {
    return e.size();
  }
  @Override
  public final boolean a(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return e.containsKey(key);
  }
  /**
   * Use {@link #f()} instead.
   */
  @Override
  @Deprecated
  public final Map<String, String> e() {
    return f();
  }
  @Override
  public final Map<String, String> f() {
    // Writes through this view throw UnsupportedOperationException, so changes have to go through
    // the builder.
    return Collections.unmodifiableMap(
        e);
  }
  @Override
  public final String a(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        e;
    // Example: with {"k"="v"}, a("k", "z") returns "v" and a("q", "z") returns "z".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override
  public final String b(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        e;
    // Map.get alone would return null for a missing key, so this check turns a missing key into
    // IllegalArgumentException.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

}
