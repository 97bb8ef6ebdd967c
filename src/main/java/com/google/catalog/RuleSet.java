package com.google.catalog;

/**
 * Message holding an ordered list of Rule entries under field number 1. Changes go through
 * Builder, whose public mutators call the private methods of the same name here.
 */
public final class RuleSet extends
    com.google.protobuf.GeneratedMessageLite<
        RuleSet, RuleSet.Builder> implements
    RuleSetOrBuilder {
  /**
   * rules_ starts as the list from emptyProtobufList(). DEFAULT_INSTANCE is built through this constructor, so
   * rules_ is never null.
   */
  private RuleSet() {
    rules_ = emptyProtobufList();
  }
  public static final int RULES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Rule> rules_;
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  @Override
  public final java.util.List<Rule> getRulesList() {
    // Returns the internal list itself, not a copy. Builder.getRulesList wraps it as unmodifiable
    // instead.
    return rules_;
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  public final java.util.List<? extends RuleOrBuilder> 
      getRulesOrBuilderList() {
    return rules_;
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  @Override
  public final int getRulesCount() {
    return rules_.size();
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  @Override
  public final Rule getRules(int index) {
    return rules_.get(index);
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  public final RuleOrBuilder getRulesOrBuilder(
      int index) {
    return rules_.get(index);
  }
  /**
   * Every mutator except clearRules calls this before writing. When rules_.isModifiable() is false, rules_ is
   * first replaced by com.google.protobuf.GeneratedMessageLite.mutableCopy(rules_).
   */
  private void ensureRulesIsMutable() {
    if (!rules_.isModifiable()) {
      rules_ = 
          com.google.protobuf.GeneratedMessageLite.mutableCopy(rules_);
    }
  }

  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void setRules(
      int index, Rule value) {
    // A null Rule is refused before rules_ is touched, so a failed call leaves the list unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRulesIsMutable();
    rules_.set(index, value);
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void setRules(
      int index, Rule.Builder builderForValue) {
    // No null check here. A null builder fails with NullPointerException on build(), after
    // ensureRulesIsMutable has already run.
    ensureRulesIsMutable();
    rules_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void addRules(Rule value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRulesIsMutable();
    rules_.add(value);
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void addRules(
      int index, Rule value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRulesIsMutable();
    rules_.add(index, value);
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void addRules(
      Rule.Builder builderForValue) {
    ensureRulesIsMutable();
    rules_.add(builderForValue.build());
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void addRules(
      int index, Rule.Builder builderForValue) {
    ensureRulesIsMutable();
    rules_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void addAllRules(
      Iterable<? extends Rule> values) {
    ensureRulesIsMutable();
    // values is passed on as is. This method checks neither values nor its elements for null.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, rules_);
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void clearRules() {
    // Assigns a new list rather than clearing in place, so a list returned earlier by getRulesList
    // keeps its elements.
    rules_ = emptyProtobufList();
  }
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  private void removeRules(int index) {
    ensureRulesIsMutable();
    rules_.remove(index);
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Each rule is written under field 1 in list order. getSerializedSize must count exactly what this writes.
    for (int i = 0; i < rules_.size(); i++) {
      output.writeMessage(1, rules_.get(i));
    }
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize holds the size from an earlier call, and -1 means it has not been computed yet. Once set,
    // it is reused without looking at rules_ again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < rules_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, rules_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static RuleSet parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RuleSet parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleSet parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RuleSet parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleSet parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleSet parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleSet parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RuleSet prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each mutator calls copyOnWrite() and then applies the private method of the same name to the message
   * held in instance.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          RuleSet, Builder> implements
      RuleSetOrBuilder {
    // Construct using com.google.catalog.RuleSet.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    @Override
    public final java.util.List<Rule> getRulesList() {
      // Wrapped so callers cannot change the builder's list through this view. Writes through it
      // throw UnsupportedOperationException.
      return java.util.Collections.unmodifiableList(
          ((RuleSet) instance).getRulesList());
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    @Override
    public final int getRulesCount() {
      return ((RuleSet) instance).getRulesCount();
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    @Override
    public final Rule getRules(int index) {
      return ((RuleSet) instance).getRules(index);
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder setRules(
        int index, Rule value) {
      copyOnWrite();
      ((RuleSet) instance).setRules(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder setRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleSet) instance).setRules(
          index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder addRules(Rule value) {
      copyOnWrite();
      ((RuleSet) instance).addRules(value);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder addRules(
        int index, Rule value) {
      copyOnWrite();
      ((RuleSet) instance).addRules(index, value);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder addRules(
        Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleSet) instance).addRules(
          builderForValue);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder addRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleSet) instance).addRules(
          index, builderForValue);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder addAllRules(
        Iterable<? extends Rule> values) {
      copyOnWrite();
      ((RuleSet) instance).addAllRules(values);
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder clearRules() {
      copyOnWrite();
      ((RuleSet) instance).clearRules();
      return this;
    }
    /**
     * <code>repeated .com.google.catalog.Rule rules = 1;</code>
     */
    public final Builder removeRules(int index) {
      copyOnWrite();
      ((RuleSet) instance).removeRules(index);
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
        return new RuleSet();
      }
      case IS_INITIALIZED: {
        // The same object is returned whatever rules_ holds.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // rules_ is the only field, so it is the only one that gets makeImmutable().
        rules_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        RuleSet other = (RuleSet) arg1;
        rules_= visitor.visitList(rules_,
            other.rules_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tags until tag 0 is read, or until input.skipField(tag) returns false for a tag not listed
        // below.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). Each occurrence parses one
              // Rule and appends it, so rules from repeated input accumulate.
              case 10: {
                // Same step as ensureRulesIsMutable, written inline.
                if (!rules_.isModifiable()) {
                  rules_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(rules_);
                }
                rules_.add(input.readMessage(Rule.parser(), extensionRegistry));
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // This method declares no checked exceptions, so parse errors leave as
            // RuntimeException. An IOException is first turned into a com.google.protobuf.InvalidProtocolBufferException with the
            // same message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return after its loop. It falls through to here and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The volatile PARSER makes a parser built by one thread visible
        // to the others. The lock keeps racing threads from building more than one.
        if (PARSER == null) {         synchronized (RuleSet.class) { 
            if (PARSER == null) {
              PARSER = 
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any method value not handled above.
    throw new UnsupportedOperationException();
  }


  private static final RuleSet DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to
    // make sure our fields' default values are set.
    DEFAULT_INSTANCE = new RuleSet();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static RuleSet getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser<RuleSet> PARSER;

  public static com.google.protobuf.Parser<RuleSet> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
