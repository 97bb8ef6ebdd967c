package com.google.catalog;

/**
 * Message with one string label (field 1) and two ordered string lists: tags (field 2) and notes
 * (field 3).
 */
public final class Rule extends
    com.google.h.au<
        Rule, Rule.Builder> implements
    RuleOrBuilder {
  /**
   * All three fields start non-null. a() and c() rely on this when they call isEmpty and size
   * without null checks.
   */
  private Rule() {
    label_ = "";
    tags_ = com.google.h.au.aA();
    notes_ = com.google.h.au.aA();
  }
  private int bitField0;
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
  public final com.google.h.o
      getLabelBytes() {
    return com.google.h.o.a(label_);
  }
  /**
   * <code>string label = 1;</code>
   */
  private void setLabel(
      String value) {
    // null is rejected. An empty string is accepted, but it makes the label count as unset when
    // writing.
    if (value == null) {
    throw new NullPointerException();
  }
  
    label_ = value;
  }
  /**
   * <code>string label = 1;</code>
   */
  private void clearLabel() {
    
    // Resets to the label of the default instance, which that instance's constructor set.
    label_ = getDefaultInstance().getLabel();
  }
  /**
   * <code>string label = 1;</code>
   */
  private void setLabelBytes(
      com.google.h.o value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // b(value) runs before the assignment. If it throws, label_ keeps its old value.
  b(value);
    
    label_ = value.g();
  }

  public static final int TAGS_FIELD_NUMBER = 2;
  private com.google.h.ba.j<String> tags_;
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public final java.util.List<String>
      getTagsList() {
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
  public final com.google.h.o
      getTagsBytes(int index) {
    return com.google.h.o.a(
        tags_.get(index));
  }
  /**
   * Called before every write to tags_ except clearTags. It replaces tags_ with
   * com.google.h.au.a(tags_) when tags_.a() is false.
   */
  private void ensureTagsIsMutable() {
    if (!tags_.a()) {
      tags_ = 
          com.google.h.au.a(tags_);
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
    // Neither values nor its elements are checked for null here.
    ensureTagsIsMutable();
    com.google.h.a_2.a(
        values, tags_);
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void clearTags() {
    // Assigns a new list, so lists returned earlier by getTagsList are not emptied.
    tags_ = aA();
  }
  /**
   * <code>repeated string tags = 2;</code>
   */
  private void addTagsBytes(
      com.google.h.o value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // b(value) runs before the list is touched, so a throw leaves tags_ as it was.
  b(value);
    ensureTagsIsMutable();
    tags_.add(value.g());
  }

  public static final int NOTES_FIELD_NUMBER = 3;
  private com.google.h.ba.j<String> notes_;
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
  public final com.google.h.o
      getNotesBytes(int index) {
    return com.google.h.o.a(
        notes_.get(index));
  }
  private void ensureNotesIsMutable() {
    if (!notes_.a()) {
      notes_ = 
          com.google.h.au.a(notes_);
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
    com.google.h.a_2.a(
        values, notes_);
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void clearNotes() {
    notes_ = aA();
  }
  /**
   * <code>repeated string notes = 3;</code>
   */
  private void addNotesBytes(
      com.google.h.o value) {
    if (value == null) {
    throw new NullPointerException();
  }
  b(value);
    ensureNotesIsMutable();
    notes_.add(value.g());
  }

  @Override
  public final void a(com.google.h.s output)
                      throws java.io.IOException {
    // An empty label is not written at all, so a label set to "" reads back the same as one never
    // set. c() uses the same test, and the two must stay in step.
    if (!label_.isEmpty()) {
      output.a(1, getLabel());
    }
    // Each element becomes its own field-2 record, in list order. Empty strings are still written.
    for (int i = 0; i < tags_.size(); i++) {
      output.a(2, tags_.get(i));
    }
    for (int i = 0; i < notes_.size(); i++) {
      output.a(3, notes_.get(i));
    }
  }

  @Override
  public final int c() {
    // C caches the size, and -1 means it has not been computed yet. Changes made after C is set
    // are not reflected in it.
    int size = C;
    if (size != -1) return size;

    size = 0;
    if (!label_.isEmpty()) {
      size += com.google.h.s
        .b(1, getLabel());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += com.google.h.s
          .b(tags_.get(i));
      }
      size += dataSize;
      // This adds one tag byte per element. Tag 18 (2 << 3 | 2) is below 128, so it fits in one
      // varint byte. Three tags add 3 bytes on top of dataSize.
      size += 1 * getTagsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < notes_.size(); i++) {
        dataSize += com.google.h.s
          .b(notes_.get(i));
      }
      size += dataSize;
      // Same rule with tag 26 for field 3. A field number of 16 or more gives a tag of at least
      // 130, which would need two bytes per element.
      size += 1 * getNotesList().size();
    }
    C = size;
    return size;
  }

  public static Rule parseFrom(
      com.google.h.o data)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data);
  }
  public static Rule parseFrom(
      com.google.h.o data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Rule parseFrom(byte[] data)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data);
  }
  public static Rule parseFrom(
      byte[] data,
      com.google.h.ak extensionRegistry)
      throws com.google.h.bb {
    return com.google.h.au.a(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Rule parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.h.au.a(DEFAULT_INSTANCE, input);
  }
  public static Rule parseFrom(
      java.io.InputStream input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return com.google.h.au.a(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Rule parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return b(DEFAULT_INSTANCE, input);
  }
  public static Rule parseDelimitedFrom(
      java.io.InputStream input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return b(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Rule parseFrom(
      com.google.h.r input)
      throws java.io.IOException {
    return com.google.h.au.b(DEFAULT_INSTANCE, input);
  }
  public static Rule parseFrom(
      com.google.h.r input,
      com.google.h.ak extensionRegistry)
      throws java.io.IOException {
    return com.google.h.au.b(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.au();
  }
  public static Builder newBuilder(Rule prototype) {
    return DEFAULT_INSTANCE.au().b(prototype);
  }

  public static final class Builder extends
      com.google.h.au.a_2<
          Rule, Builder> implements
      RuleOrBuilder {
    // Construct using com.google.catalog.Rule.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string label = 1;</code>
     */
    @Override
    public final String getLabel() {
      return ((Rule) a).getLabel();
    }
    /**
     * <code>string label = 1;</code>
     */
    @Override
    public final com.google.h.o
        getLabelBytes() {
      return ((Rule) a).getLabelBytes();
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder setLabel(
        String value) {
      aC();
      ((Rule) a).setLabel(value);
      return this;
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder clearLabel() {
      aC();
      ((Rule) a).clearLabel();
      return this;
    }
    /**
     * <code>string label = 1;</code>
     */
    public final Builder setLabelBytes(
        com.google.h.o value) {
      aC();
      ((Rule) a).setLabelBytes(value);
      return this;
    }

    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final java.util.List<String>
        getTagsList() {
      return java.util.Collections.unmodifiableList(
          ((Rule) a).getTagsList());
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final int getTagsCount() {
      return ((Rule) a).getTagsCount();
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final String getTags(int index) {
      return ((Rule) a).getTags(index);
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    @Override
    public final com.google.h.o
        getTagsBytes(int index) {
      return ((Rule) a).getTagsBytes(index);
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder setTags(
        int index, String value) {
      aC();
      ((Rule) a).setTags(
          index, value);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addTags(
        String value) {
      aC();
      ((Rule) a).addTags(
          value);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addAllTags(
        Iterable<String> values) {
      aC();
      ((Rule) a).addAllTags(
          values);
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder clearTags() {
      aC();
      ((Rule) a).clearTags();
      return this;
    }
    /**
     * <code>repeated string tags = 2;</code>
     */
    public final Builder addTagsBytes(
        com.google.h.o value) {
      aC();
      ((Rule) a).addTagsBytes(value);
      return this;
    }

    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final java.util.List<String>
        getNotesList() {
      return java.util.Collections.unmodifiableList(
          ((Rule) a).getNotesList());
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final int getNotesCount() {
      return ((Rule) a).getNotesCount();
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final String getNotes(int index) {
      return ((Rule) a).getNotes(index);
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    @Override
    public final com.google.h.o
        getNotesBytes(int index) {
      return ((Rule) a).getNotesBytes(index);
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder setNotes(
        int index, String value) {
      aC();
      ((Rule) a).setNotes(
          index, value);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addNotes(
        String value) {
      aC();
      ((Rule) a).addNotes(
          value);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addAllNotes(
        Iterable<String> values) {
      aC();
      ((Rule) a).addAllNotes(
          values);
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder clearNotes() {
      aC();
      ((Rule) a).clearNotes();
      return this;
    }
    /**
     * <code>repeated string notes = 3;</code>
     */
    public final Builder addNotesBytes(
        com.google.h.o value) {
      aC();
      ((Rule) a).addNotesBytes(value);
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
        return new Rule();
      }
      // The same object is returned whatever the fields hold.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Both lists get b(). label_ is a String and needs no such step.
        tags_.b();
        notes_.b();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.h.au.m visitor = 
            (com.google.h.au.m) arg0;
        Rule other = (Rule) arg1;
        // Presence on both sides is judged by isEmpty, matching the rule that an empty label
        // counts as unset.
        label_= visitor.a(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        tags_= visitor.a(tags_,
            other.tags_);
        notes_= visitor.a(notes_,
            other.notes_);
        if (visitor == com.google.h.au.j.a) {
          bitField0 |= other.bitField0;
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
              // Tag 10 is field 1 with wire type 2. A later occurrence replaces an earlier label.
              case 10: {
                String s = input.m();

                label_ = s;
                break;
              }
              // Tag 18 is field 2 with wire type 2. Each occurrence appends one tag, duplicates
              // included.
              case 18: {
                String s = input.m();
                if (!tags_.a()) {
                  tags_ =
                      com.google.h.au.a(tags_);
                }
                tags_.add(s);
                break;
              }
              // Tag 26 is field 3 with wire type 2. Each occurrence appends one note.
              case 26: {
                String s = input.m();
                if (!notes_.a()) {
                  notes_ =
                      com.google.h.au.a(notes_);
                }
                notes_.add(s);
                break;
              }
            }
          } catch (com.google.h.bb e) {
            // Checked parse errors leave as RuntimeException, because this method declares none.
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
        // Double-checked locking on a volatile field, so racing threads build at most one parser.
        if (PARSER == null) {         synchronized (Rule.class) { 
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


  private static final Rule DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to
    // make sure our fields' default values are set.
    DEFAULT_INSTANCE = new Rule();
    DEFAULT_INSTANCE.as();
  }

  public static Rule getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.h.bx<Rule> PARSER;

  public static com.google.h.bx<Rule> parser() {
    return DEFAULT_INSTANCE.ap();
  }
}
