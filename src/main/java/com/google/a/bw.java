/*
 * Holds a message with one string and one map from strings to 64-bit integers, plus a nested
 * builder that edits a message of its own. Static parse methods and builder factories all start
 * from the shared default instance f. The dispatch method a(k, ...) answers the base class: it
 * makes instances and builders, merges two messages, reads fields from a stream and lazily builds
 * one parser. c() computes and caches the encoded size, and a(s) writes the fields in the same
 * order, so the two must change together. The builder's read accessors forward to the message it
 * wraps.
 */
package com.google.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Both the message and its builder implement bx, so code that only reads can take either one.
 */
public final class bw extends
    com.google.h.au<
        bw, bw.a_2> implements
    bx {
  /**
   * Both fields get non-null starting values here, so c(), a(s) and VISIT can call isEmpty() and
   * entrySet() without null checks; f is built through this constructor too.
   */
  private bw() {
    d = "";
    e = com.google.h.bk.a();
  }
  /**
   * Only VISIT touches this, OR-ing in the other message's bits under one visitor.
   */
  private int c;
  /** Field number of the string field. */
  public static final int a = 1;
  private String d;
  /** Field number of the map field. */
  public static final int b = 2;
  /** Default entry used to read and write the string to int64 map. */
  private static final class b_2 {
    /**
     * Pairs the key and value types with their defaults, the empty string and 0L; sizing, writing
     * and stream reading of every map entry go through this one object.
     */
    static final com.google.h.bj<
        String, Long> a =
            com.google.h.bj.a(
                com.google.h.de_2.a_2.STRING,
                "",
                com.google.h.de_2.a_2.INT64,
                0L);
  }
  private com.google.h.bk<
      String, Long> e;

  public static final class a_2 extends
      com.google.h.au.a_2<
        bw, bw.a_2> implements
      bx {
    private a_2() {
      // Passes the shared default instance f to the base builder.
      super(bw.f);
    }

    /**
     * Returns the string field.
     */
    @Override
    public final String a() {
      return ((bw) a).a();
    }
    /**
     * Sets the string field.
     */
    public final bw.a_2 c(
        String value) {
      aC();
      if (value == null) {
        throw new NullPointerException();
      }
      ((bw) a).d = value;
      return this;
    }
    /**
     * Resets the string field to its default value.
     */
    public final bw.a_2 c() {
      aC();
      ((bw) a).d = bw.h().a();
      return this;
    }
    /**
     * Returns the string field as UTF-8 bytes.
     */
    @Override
    public final com.google.h.o
        b() {
      return ((bw) a).b();
    }
    /**
     * Sets the string field from bytes that must be valid UTF-8.
     */
    public final bw.a_2 a(
        com.google.h.o value) {
      aC();
      if (value == null) {
        throw new NullPointerException();
      }
      bw.b(value);
      ((bw) a).d = value.g();
      return this;
    }

    @Override
    public final int d() {
      // Counts through the unmodifiable view from f(), which has the same size as the map itself.
      return ((bw) a).f().size();
    }
    @Override
    public final boolean a(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return ((bw) a).f().containsKey(key);
    }
    /**
     * Use {@link #f()} instead.
     */
    @Override
    @Deprecated
    public final Map<String, Long> e() {
      return this.f();
    }
    @Override
    public final Map<String, Long> f() {
      return Collections.unmodifiableMap(
          ((bw) a).f());
    }
    /**
     * Returns the value mapped to the key, or the default value if the key is absent.
     */
    @Override
    public final long a(
        String key,
        long defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Long> map =
          ((bw) a).f();
      // Example: with {"x"=5}, a("x", 0) returns 5 and a("y", 7) returns 7; the stored Long is
      // unboxed on return.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * Returns the value mapped to the key; throws if the key is absent.
     */
    @Override
    public final long b(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Long> map =
          ((bw) a).f();
      // The key is checked first because Map.get gives null for an absent key, and unboxing that
      // null to long would fail; this way the caller gets IllegalArgumentException instead.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public final bw.a_2 g() {
      aC();
      bw message = (bw) a;
      // Every mutator runs this same check before changing e, replacing it with what b() returns
      // whenever d() reports false, so the change goes to the replacement map.
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.clear();
      return this;
    }
    public final bw.a_2 d(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      aC();
      bw message = (bw) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.remove(key);
      return this;
    }
    public final bw.a_2 b(
        String key,
        long value) {
      // Only the key needs a null check because value is a primitive long; putting a key that is
      // already present replaces its value.
      if (key == null) { throw new NullPointerException(); }

      aC();
      bw message = (bw) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      message.e.put(key, value);
      return this;
    }
    public final bw.a_2 a(
        Map<String, Long> values) {
      aC();
      bw message = (bw) a;
      if (!message.e.d()) {
        message.e = message.e.b();
      }
      // Entries from values are laid over the current ones, so a key already present takes the new
      // value.
      message.e.putAll(values);
      return this;
    }
  }
  /**
   * Each parse overload below passes the default instance f and the input to a helper in the base
   * class.
   */
  public static bw a(
      com.google.h.o data)
      throws com.google.h.bb {
    return com.google.h.au.a(f, data);
  }
  public static bw a(
      com.google.h.o data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(
        f, data, extensionRegistry);
  }
  public static bw a(
      com.google.h.r input)
      throws IOException {
    return com.google.h.au.b(f, input);
  }
  public static bw a(
      com.google.h.r input,
      com.google.h.ak extensionRegistry)
      throws IOException {
    return com.google.h.au.b(
        f, input, extensionRegistry);
  }
  public static bw a(InputStream input) throws IOException {
    return com.google.h.au.a(
        f,
        input);
  }
  public static bw a(
      InputStream input,
      com.google.h.ak extensionRegistry) throws IOException {
    return com.google.h.au.a(
        f,
        input, extensionRegistry);
  }
  /**
   * Parses a length-delimited message from the stream.
   */
  public static bw b(InputStream input) throws IOException {
    return b(f, input);
  }
  public static bw b(
      InputStream input,
      com.google.h.ak extensionRegistry) throws IOException {
    return b(f, input, extensionRegistry);
  }
  public static bw a(
      byte[] data)
      throws com.google.h.bb {
    return com.google.h.au.a(f, data);
  }
  public static bw a(
      byte[] data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(
        f, data, extensionRegistry);
  }

  public static bw.a_2 g() {
    // g() and a(prototype) both get their builder from f.au(), so every builder starts from the
    // default instance.
    return f.au();
  }
  public static bw.a_2 a(bw prototype) {
    // The new builder's b() is then called with the prototype, and the result is cast back to this
    // builder type.
    return (bw.a_2) ((bw.a_2) f.au()).b(prototype);
  }

  /**
   * The base class calls this with a k constant, and arg0 and arg1 mean different things in each
   * case; any constant not handled here throws UnsupportedOperationException.
   */
  @Override
  protected final Object a(
      com.google.h.au.k method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new bw();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // MAKE_IMMUTABLE calls c() only on the map, because a String cannot change.
        e.c();
        return null;
      }
      case NEW_BUILDER: {
        return new bw.a_2();
      }
      case VISIT: {
        com.google.h.au.m visitor = (com.google.h.au.m) arg0;
        bw other = (bw) arg1;
        // Each string is passed with a flag that is true only when it is non-empty, so an empty
        // string counts as not set.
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
            // Tags follow the protocol buffer wire format, field number times 8 plus wire type: 10
            // = 1*8+2 is field 1 and 18 = 2*8+2 is field 2, both length-delimited. A tag of 0 ends
            // the loop.
            int tag = input.a();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              d = input.m();
            } else if (tag == 18) {
              // The same check as in the builder runs before the entry reader adds to e.
              if (!e.d()) {
                e = e.b();
              }
              b_2.a.a(e, input, extensionRegistry);
            } else if (!input.b(tag)) {
              done = true;
            }
          } catch (com.google.h.bb ex) {
            // Both kinds of failure leave as an unchecked RuntimeException wrapping a bb on which
            // a(this) has been called.
            throw new RuntimeException(ex.a(this));
          } catch (IOException ex) {
            throw new RuntimeException(
                new com.google.h.bb(ex.getMessage()).a(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // MERGE_FROM_STREAM falls into this case after its loop, so both cases return f, not the
        // message that was read into.
        return f;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile g is read once without the lock and again while
        // holding bw.class, so only one parser is built and stored even when threads race.
        com.google.h.bx<bw> parser = g;
        if (parser == null) {
          synchronized (bw.class) {
            parser = g;
            if (parser == null) {
              g =
                  parser =
                      new com.google.h.au.b_2<bw>(f);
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

  public static bw h() {
    return f;
  }

  private static final bw f;
  static {
    bw defaultInstance = new bw();
    f = defaultInstance;
    // f is assigned before as() is called on it.
    defaultInstance.as();
  }

  private static volatile com.google.h.bx<bw> g;

  public static com.google.h.bx<bw> i() {
    return f.ap();
  }

  @Override
  public final int c() {
    // C caches the size, and -1 means it has not been computed yet; once a size is stored, later
    // calls return it without walking the fields again.
    int result = C;
    if (result == -1) {
      result = 0;

      // An empty string adds no bytes, but every map entry is sized as a field-2 record, even one
      // whose key and value equal the defaults.
      if (!d.isEmpty()) {
        result += com.google.h.s
            .b(1, a());
      }
      for (Map.Entry<String, Long> entry
           : e.entrySet()) {
        com.google.h.bj<String, Long>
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

    // The fields are written under the same conditions as c() sizes them: field 1 only when the
    // string is non-empty, then one field-2 record per entry in the map's iteration order.
    if (!d.isEmpty()) {
      output.a(1, a());
    }
    for (Map.Entry<String, Long> entry
        : e.entrySet()) {
      com.google.h.bj<String, Long>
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
    // The byte form is rebuilt from the String on every call.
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
  public final Map<String, Long> e() {
    return f();
  }
  @Override
  public final Map<String, Long> f() {
    // Collections.unmodifiableMap gives a read-only view, so any write through the returned map
    // throws UnsupportedOperationException.
    return Collections.unmodifiableMap(
        e);
  }
  @Override
  public final long a(
      String key,
      long defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, Long> map =
        e;
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override
  public final long b(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, Long> map =
        e;
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

}
