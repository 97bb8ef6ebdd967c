package com.google.catalog;

/**
 * Message with a single string name under field number 1.
 */
public final class Category extends
    com.google.h.au<
        Category, Category.Builder> implements
    CategoryOrBuilder {
  /**
   * name_ starts non-null, so a() and c() can call isEmpty without a null check.
   */
  private Category() {
    name_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <code>string name = 1;</code>
   */
  @Override
  public final String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   */
  @Override
  public final com.google.h.o
      getNameBytes() {
    return com.google.h.o.a(name_);
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setName(
      String value) {
    // null is rejected. An empty string is accepted, but then nothing is written for name.
    if (value == null) {
    throw new NullPointerException();
  }
  
    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    
    // Resets to the default instance's name, which that instance's constructor set.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setNameBytes(
      com.google.h.o value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // b(value) runs first. If it throws, name_ is unchanged.
  b(value);
    
    name_ = value.g();
  }

  @Override
  public final void a(com.google.h.s output)
                      throws java.io.IOException {
    // An empty name is omitted. c() uses the same test and must stay in step with this.
    if (!name_.isEmpty()) {
      output.a(1, getName());
    }
  }

  @Override
  public final int c() {
    // C caches the size, and -1 means it has not been computed yet. It is not recomputed after
    // later changes.
    int size = C;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += com.google.h.s
        .b(1, getName());
    }
    C = size;
    return size;
  }

  public static Category parseFrom(
      com.google.h.o data)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data);
  }
  public static Category parseFrom(
      com.google.h.o data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Category parseFrom(byte[] data)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data);
  }
  public static Category parseFrom(
      byte[] data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Category parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.h.au.a(DEFAULT_INSTANCE, input);
  }
  public static Category parseFrom(
      java.io.InputStream input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return com.google.h.au.a(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Category parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return b(DEFAULT_INSTANCE, input);
  }
  public static Category parseDelimitedFrom(
      java.io.InputStream input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return b(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Category parseFrom(
      com.google.h.r input)
      throws java.io.IOException {
    return com.google.h.au.b(DEFAULT_INSTANCE, input);
  }
  public static Category parseFrom(
      com.google.h.r input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return com.google.h.au.b(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.au();
  }
  public static Builder newBuilder(Category prototype) {
    return DEFAULT_INSTANCE.au().b(prototype);
  }

  /**
   * Each mutator calls aC() before applying the private method of the same name to the message
   * held in a.
   */
  public static final class Builder extends
      com.google.h.au.a_2<
          Category, Builder> implements
      CategoryOrBuilder {
    // Construct using com.google.catalog.Category.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final String getName() {
      return ((Category) a).getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final com.google.h.o
        getNameBytes() {
      return ((Category) a).getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setName(
        String value) {
      aC();
      ((Category) a).setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder clearName() {
      aC();
      ((Category) a).clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setNameBytes(
        com.google.h.o value) {
      aC();
      ((Category) a).setNameBytes(value);
      return this;
    }
  }

  @Override
  @java.lang.SuppressWarnings("unchecked")
  protected final Object a(
      com.google.h.au.k method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Category();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to do here, since name_ is a String and there are no list fields.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.h.au.m visitor = 
            (com.google.h.au.m) arg0;
        Category other = (Category) arg1;
        // Presence on both sides is judged by isEmpty.
        name_= visitor.a(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        if (visitor == com.google.h.au.j.a) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.h.r input =
            (com.google.h.r) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.b(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A later name replaces an earlier
              // one.
              case 10: {
                String s = input.m();

                name_ = s;
                break;
              }
            }
          } catch (com.google.h.bb e) {
            // Checked parse errors leave as RuntimeException. An IOException is first turned into
            // a com.google.h.bb with the same message.
            throw new RuntimeException(e.a(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.h.bb(
                    e.getMessage()).a(this));
          } finally {
          }
        }
      }
      // Reached by falling through from MERGE_FROM_STREAM once its loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The volatile PARSER makes the parser visible across threads, and
        // the lock keeps more than one from being built.
        if (PARSER == null) {         synchronized (Category.class) { 
            if (PARSER == null) {
              PARSER = 
                  new com.google.h.au.b_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Category DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to
    // make sure our fields' default values are set.
    DEFAULT_INSTANCE = new Category();
    DEFAULT_INSTANCE.as();
  }

  public static Category getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.h.bx<Category> PARSER;

  public static com.google.h.bx<Category> parser() {
    return DEFAULT_INSTANCE.ap();
  }
}
