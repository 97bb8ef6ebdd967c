/*
 * Category is a message with one string field, name, which is field 1 and is held as a Java
 * String. Builder applies each change to a private copy of the message and calls the private
 * setters. writeTo and getSerializedSize encode the message, and they must agree on what they
 * count. Every parseFrom overload hands DEFAULT_INSTANCE to the base class, which decodes through
 * dynamicMethod's MERGE_FROM_STREAM. dynamicMethod is the one hook the base class uses to create
 * instances, builders and the parser, and to merge or freeze a message.
 */
package com.google.catalog;

public final class Category extends
    com.google.protobuf.GeneratedMessageLite<
        Category, Category.Builder> implements
    CategoryOrBuilder {
  /**
   * name_ starts non-null, so writeTo and getSerializedSize can call isEmpty without a null check.
   */
  private Category() {
    name_ = "";
  }
  /**
   * This number is the one writeTo passes to writeString, and it gives wire tag 10 (1 << 3 | 2) in
   * MERGE_FROM_STREAM.
   */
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
  public final com.google.protobuf.ByteString
      getNameBytes() {
    // A new ByteString is built from name_ on every call, so no byte form is kept alongside the
    // String.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setName(
      String value) {
    // Rejecting null keeps name_ non-null, which the isEmpty calls in writeTo, getSerializedSize
    // and VISIT depend on.
    if (value == null) {
    throw new NullPointerException();
  }
  
    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    
    // The default instance was built by the private constructor, so this resets name_ to the empty
    // string.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8(value) runs first. If it throws, name_ is unchanged.
  checkByteStringIsUtf8(value);
    
    // The bytes have already passed the UTF-8 check, so decoding them gives back the same text.
    name_ = value.toStringUtf8();
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // An empty name is omitted. getSerializedSize uses the same test and must stay in step with this.
    if (!name_.isEmpty()) {
      // writeString writes the tag byte 10, then a varint length, then the UTF-8 bytes of the
      // name.
      output.writeString(1, getName());
    }
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize caches the size, and -1 means it has not been computed yet. It is not recomputed after
    // later changes.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      // For name "ab" this adds 1 tag byte, 1 length byte and 2 data bytes, so the size is 4.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every overload below passes DEFAULT_INSTANCE so the base class can make a new mutable Category
   * and fill it through dynamicMethod. Bad input comes back as InvalidProtocolBufferException or
   * IOException.
   */
  public static Category parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Category parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Category parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Category parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Category parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Category parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Category parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited forms read a varint length first and then parse exactly that many bytes.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Category parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Category parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Category parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the empty default message.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Category prototype) {
    // The prototype is merged onto an empty builder, so a non-empty name in prototype is carried
    // over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each mutator calls copyOnWrite() before applying the private method of the same name to the message
   * held in instance.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          Category, Builder> implements
      CategoryOrBuilder {
    // Construct using com.google.catalog.Category.newBuilder()
    private Builder() {
      // The builder first wraps the shared DEFAULT_INSTANCE, and copyOnWrite gives it a private
      // copy before any change, so the default itself is never written.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final String getName() {
      // Reads go straight to the wrapped message and make no copy.
      return ((Category) instance).getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getNameBytes() {
      return ((Category) instance).getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setName(
        String value) {
      copyOnWrite();
      ((Category) instance).setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder clearName() {
      copyOnWrite();
      ((Category) instance).clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public final Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((Category) instance).setNameBytes(value);
      return this;
    }
  }

  @Override
  @java.lang.SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // This fresh message starts with name_ set to "" by the constructor.
        return new Category();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing needs freezing here, because the only field is an immutable String.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Category other = (Category) arg1;
        // In a merge, a non-empty name from other replaces this one. If other's name is "a" and
        // this one is "b", the result is "a". If other's name is empty, this name is kept.
        name_= visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // A tag of 0 means the end of the input was reached.
                done = true;
                break;
              default: {
                // Unknown fields are skipped. skipField returns false on an end-group tag, and
                // that also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 is field 1 with wire type 2 (1 << 3 | 2), which is a length-delimited string.
              case 10: {
                // This throws InvalidProtocolBufferException if the bytes are not valid UTF-8, and
                // name_ then keeps its earlier value.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Checked parse errors leave as RuntimeException. An IOException is first turned into
            // a com.google.protobuf.InvalidProtocolBufferException with the same message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return statement. When its loop ends, control falls into this
      // case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // This is double-checked locking on the volatile PARSER. Only the first caller takes the
        // lock and creates the parser, and later callers read the field without locking.
        if (PARSER == null) {         synchronized (Category.class) { 
            if (PARSER == null) {
              PARSER = 
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // This is reached for any MethodToInvoke value that has no case above.
    throw new UnsupportedOperationException();
  }


  private static final Category DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to
    // make sure our fields' default values are set.
    DEFAULT_INSTANCE = new Category();
    // Freezing the default lets builders and the parser share it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Category getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser<Category> PARSER;

  public static com.google.protobuf.Parser<Category> parser() {
    // getParserForType reaches the GET_PARSER case of dynamicMethod.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
