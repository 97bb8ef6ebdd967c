/*
 * Rule is a message with a string label (field 1) and two repeated string fields, tags (2) and
 * notes (3), each held in a ProtobufList. Builder passes every change through copyOnWrite into the
 * private mutators. For the lists, the mutators that add or set elements call ensureTagsIsMutable
 * or ensureNotesIsMutable first, so a frozen or shared list is copied before it is written.
 * writeTo and getSerializedSize must agree field by field. Parsing runs through dynamicMethod's
 * MERGE_FROM_STREAM, which adds list entries in the order they appear on the wire. The static
 * DEFAULT_INSTANCE is built once, frozen, and is where builders and the parser start.
 */
package com.google.catalog;

public final class Rule extends
    com.google.protobuf.GeneratedMessageLite<
        Rule, Rule.Builder> implements
    RuleOrBuilder {
  /**
   * All three fields start non-null. writeTo and getSerializedSize rely on this when they call isEmpty and size
   * without null checks.
   */
  private Rule() {
    label_ = "";
    tags_ = emptyProtobufList();
    notes_ = emptyProtobufList();
  }
  /**
   * This is touched only in VISIT, where a merge ORs in the bits of the other message.
   */
  private int bitField0;
  /**
   * Field 1 gives wire tag 10 (1 << 3 | 2).
   */
  public static final int LABEL_FIELD_NUMBER = 1;
  private String label_;
  /**
   * <code>string label = 1;</code>
   */
  @Override
  public final String getLabel() {
    return label_;
  }
  /**
   * <code>string label = 1;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getLabelBytes() {
    // Each call builds a new ByteString from label_ by UTF-8 encoding.
    return com.google.protobuf.ByteString.copyFromUtf8(label_);
  }
  /**
   * <code>string label = 1;</code>
   */
  private void setLabel(
      String value) {
    // Null is rejected so that label_ stays non-null for the isEmpty checks.
    if (value == null) {
    throw new NullPointerException();
  }
  
    label_ = value;
  }
  /**
   * <code>string label = 1;</code>
   */
  private void clearLabel() {
    
    // The default instance's label is "", so clearing gives the same result as never setting it.
    label_ = getDefaultInstance().getLabel();
  }
  /**
   * <code>string label = 1;</code>
   */
  private void setLabelBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8(value) runs before the assignment. If it throws, label_ keeps its old value.
  checkByteStringIsUtf8(value);
    
    label_ = value.toStringUtf8();
  }

  /**
   * Field 2 gives wire tag 18 (2 << 3 | 2).
   */
  public static final int TAGS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<String> tags_;
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public final java.util.List<String>
      getTagsList() {
    // This returns the internal list itself. The Builder version wraps it in an unmodifiable view.
    return tags_;
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public final int getTagsCount() {
    return tags_.size();
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public final String getTags(int index) {
    return tags_.get(index);
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getTagsBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        tags_.get(index));
  }
  /**
   * Called before every write to tags_ except clearTags. It replaces tags_ with
   * com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_) when tags_.isModifiable() is false.
   */
  private void ensureTagsIsMutable() {
    if (!tags_.isModifiable()) {
      tags_ = 
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
    }
  }

  /**
   * <code>repeated string tags = 2;</code>
   */
  private void setTags(
      int index, String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureTagsIsMutable();
    // The index must already exist, so set cannot grow the list. Use addTags to append.
    tags_.set(index, value);
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void addTags(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureTagsIsMutable();
    tags_.add(value);
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void addAllTags(
      Iterable<String> values) {
    // The values are appended in iteration order after the existing tags.
    ensureTagsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tags_);
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void clearTags() {
    // The list is replaced by the shared empty list instead of being cleared in place, so no
    // mutable copy is needed.
    tags_ = emptyProtobufList();
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void addTagsBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8(value) runs before the list is touched, so a throw leaves tags_ as it was.
  checkByteStringIsUtf8(value);
    ensureTagsIsMutable();
    // Each call appends exactly one element, even when the string is empty.
    tags_.add(value.toStringUtf8());
  }

  /**
   * Field 3 gives wire tag 26 (3 << 3 | 2).
   */
  public static final int NOTES_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<String> notes_;
  /**
   * <code>repeated string notes = 3;</code>
   */
  @Override
  public final java.util.List<String>
      getNotesList() {
    return notes_;
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  @Override
  public final int getNotesCount() {
    return notes_.size();
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  @Override
  public final String getNotes(int index) {
    return notes_.get(index);
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  @Override
  public final com.google.protobuf.ByteString
      getNotesBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        notes_.get(index));
  }
  /**
   * This follows the same rule as ensureTagsIsMutable. Every notes_ write except clearNotes calls
   * it first, so a frozen list is copied before it changes.
   */
  private void ensureNotesIsMutable() {
    if (!notes_.isModifiable()) {
      notes_ = 
          com.google.protobuf.GeneratedMessageLite.mutableCopy(notes_);
    }
  }

  /**
   * <code>repeated string notes = 3;</code>
   */
  private void setNotes(
      int index, String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureNotesIsMutable();
    // The index must already exist. Use addNotes to append.
    notes_.set(index, value);
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void addNotes(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureNotesIsMutable();
    notes_.add(value);
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void addAllNotes(
      Iterable<String> values) {
    ensureNotesIsMutable();
    // The values are appended in iteration order after the existing notes.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, notes_);
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void clearNotes() {
    // As with clearTags, this swaps in the shared empty list and leaves the old list untouched.
    notes_ = emptyProtobufList();
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void addNotesBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before notes_ is copied or changed, so a failing value leaves the list as
  // it was.
  checkByteStringIsUtf8(value);
    ensureNotesIsMutable();
    notes_.add(value.toStringUtf8());
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // An empty label is not written at all, so a label set to "" reads back the same as one never
    // set. getSerializedSize uses the same test, and the two must stay in step.
    if (!label_.isEmpty()) {
      output.writeString(1, getLabel());
    }
    // Unlike the label, empty entries are still written. Each element becomes its own field-2
    // record, in list order.
    for (int i = 0; i < tags_.size(); i++) {
      output.writeString(2, tags_.get(i));
    }
    // Notes follow tags, so fields go out in ascending number order.
    for (int i = 0; i < notes_.size(); i++) {
      output.writeString(3, notes_.get(i));
    }
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize caches the size, and -1 means it has not been computed yet. Changes made after it is set
    // are not reflected in it.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!label_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getLabel());
    }
    {
      // dataSize collects only the length prefix and bytes of each element. The tag bytes are
      // added after the loop.
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(tags_.get(i));
      }
      size += dataSize;
      // Tag 18 fits in one varint byte, so each element costs one tag byte. For tags ["ab", ""],
      // dataSize is (1+2)+(1+0)=4, and 2 tag bytes make the total 6.
      size += 1 * getTagsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < notes_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(notes_.get(i));
      }
      size += dataSize;
      // Tag 26 is also below 128, so each note likewise costs one tag byte.
      size += 1 * getNotesList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each overload passes DEFAULT_INSTANCE so the base class can make a new mutable Rule and fill
   * it through dynamicMethod.
   */
  public static Rule parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Rule parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Rule parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Rule parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Rule parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Rule parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Rule parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited forms read a varint length prefix and then parse that many bytes.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Rule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Rule parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Rule parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Rule prototype) {
    // The prototype is merged onto an empty builder. Its non-empty label is carried over, and its
    // tags and notes are appended.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite before delegating to the private method of the same name on
   * instance. Getters read instance directly.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          Rule, Builder> implements
      RuleOrBuilder {
    // Construct using com.google.catalog.Rule.newBuilder()
    private Builder() {
      // The builder starts out wrapping the frozen DEFAULT_INSTANCE. copyOnWrite swaps in a
      // private copy before the first change.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string label = 1;</code>
     */
    @Override
    public final String getLabel() {
      return ((Rule) instance).getLabel();
    }
    /**
     * <code>string label = 1;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getLabelBytes() {
      return ((Rule) instance).getLabelBytes();
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder setLabel(
        String value) {
      copyOnWrite();
      ((Rule) instance).setLabel(value);
      return this;
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder clearLabel() {
      copyOnWrite();
      ((Rule) instance).clearLabel();
      return this;
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder setLabelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((Rule) instance).setLabelBytes(value);
      return this;
    }

    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final java.util.List<String>
        getTagsList() {
      // The view is read-only, so callers cannot change the list without going through copyOnWrite
      // and the mutators.
      return java.util.Collections.unmodifiableList(
          ((Rule) instance).getTagsList());
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final int getTagsCount() {
      return ((Rule) instance).getTagsCount();
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final String getTags(int index) {
      return ((Rule) instance).getTags(index);
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getTagsBytes(int index) {
      return ((Rule) instance).getTagsBytes(index);
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder setTags(
        int index, String value) {
      // An index outside the current list size fails inside the private setTags.
      copyOnWrite();
      ((Rule) instance).setTags(
          index, value);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addTags(
        String value) {
      copyOnWrite();
      ((Rule) instance).addTags(
          value);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addAllTags(
        Iterable<String> values) {
      // copyOnWrite runs before the values are read, so the builder holds its own copy while they
      // are added.
      copyOnWrite();
      ((Rule) instance).addAllTags(
          values);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder clearTags() {
      // Clearing still copies first, so another message that shares the old list keeps its tags.
      copyOnWrite();
      ((Rule) instance).clearTags();
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addTagsBytes(
        com.google.protobuf.ByteString value) {
      // The UTF-8 check happens inside the private addTagsBytes, after the copy has been made.
      copyOnWrite();
      ((Rule) instance).addTagsBytes(value);
      return this;
    }

    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final java.util.List<String>
        getNotesList() {
      // The same read-only wrapping as getTagsList applies to notes.
      return java.util.Collections.unmodifiableList(
          ((Rule) instance).getNotesList());
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final int getNotesCount() {
      return ((Rule) instance).getNotesCount();
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final String getNotes(int index) {
      return ((Rule) instance).getNotes(index);
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final com.google.protobuf.ByteString
        getNotesBytes(int index) {
      return ((Rule) instance).getNotesBytes(index);
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder setNotes(
        int index, String value) {
      // This must be an existing index. The private setNotes rejects a null value.
      copyOnWrite();
      ((Rule) instance).setNotes(
          index, value);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addNotes(
        String value) {
      copyOnWrite();
      ((Rule) instance).addNotes(
          value);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addAllNotes(
        Iterable<String> values) {
      copyOnWrite();
      ((Rule) instance).addAllNotes(
          values);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder clearNotes() {
      // Clearing swaps in the empty list on the copied message only.
      copyOnWrite();
      ((Rule) instance).clearNotes();
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addNotesBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((Rule) instance).addNotesBytes(value);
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
        // A new Rule starts with an empty label and empty tags and notes from the constructor.
        return new Rule();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Both lists get makeImmutable(). label_ is a String and needs no such step.
        tags_.makeImmutable();
        notes_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Rule other = (Rule) arg1;
        // In a merge, a non-empty label from other replaces this one, and an empty one leaves it
        // unchanged.
        label_= visitor.visitString(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        // In a merge, other's tags are appended after this list's. For this [a] and other [b], the
        // result is [a, b].
        tags_= visitor.visitList(tags_,
            other.tags_);
        // Notes are combined the same way as tags.
        notes_= visitor.visitList(notes_,
            other.notes_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0 |= other.bitField0;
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
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Field 1, the label. A later occurrence on the wire overwrites an earlier one.
              case 10: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              // Field 2 with wire type 2. Each occurrence is one tag string.
              case 18: {
                String s = input.readStringRequireUtf8();
                // The list may still be the shared empty list or a frozen one, so it is copied
                // before the first add.
                if (!tags_.isModifiable()) {
                  tags_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
                }
                // Appending in read order keeps the wire order of the repeated field.
                tags_.add(s);
                break;
              }
              // Field 3, handled like tags with the same copy-before-add step.
              case 26: {
                String s = input.readStringRequireUtf8();
                if (!notes_.isModifiable()) {
                  notes_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(notes_);
                }
                notes_.add(s);
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave as RuntimeException, with the partly filled message attached by
            // setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException is first turned into an InvalidProtocolBufferException that
            // carries its message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the MERGE_FROM_STREAM loop ends, control falls into this case and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // This is double-checked locking. The volatile PARSER lets later callers skip the lock
        // once the parser exists.
        if (PARSER == null) {         synchronized (Rule.class) { 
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


  private static final Rule DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to
    // make sure our fields' default values are set.
    DEFAULT_INSTANCE = new Rule();
    // makeImmutable runs MAKE_IMMUTABLE, which freezes both empty lists, so any instance that
    // shares them must copy before writing.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Rule getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser<Rule> PARSER;

  public static com.google.protobuf.Parser<Rule> parser() {
    // getParserForType reaches GET_PARSER in dynamicMethod, which creates the parser only once.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
