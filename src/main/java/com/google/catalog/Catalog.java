/*
 * Defines a protobuf-lite message holding a repeated list of nested Entry messages, each with a
 * string name and a repeated list of string items, plus the builders that create them. Builders
 * call copyOnWrite before each change, then invoke private mutators on the message they wrap, so
 * built messages are not changed afterwards. Output goes through writeTo and a memoized
 * getSerializedSize. Parsing enters through the static parseFrom overloads, which hand
 * DEFAULT_INSTANCE to the library; the library then calls back into dynamicMethod to create
 * instances, merge stream data, freeze lists and fetch the shared parser. Each Catalog entry is
 * parsed by delegating to Entry's parser.
 */
package com.google.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message whose only field is the repeated entries list, written on the wire as field 8.
 */
public final class Catalog extends
    com.google.protobuf.GeneratedMessageLite<Catalog, Catalog.CatalogBuilder>
    implements CatalogOrBuilder {
  /**
   * Starts with the library's empty list, so the first mutator must go through
   * ensureEntriesIsMutable before it writes.
   */
  private Catalog() {
    entries_ = emptyProtobufList();
  }
  /**
   * Read-only view shared by Entry and EntryBuilder, so callers can read a name and items from
   * either a finished message or one still being built.
   */
  public interface EntryOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    List<String> getItemsList();
    int getItemsCount();
    String getItems(int index);
    com.google.protobuf.ByteString
        getItemsBytes(int index);
  }
  /**
   * Nested message with a string name (field 1) and repeated string items (field 2); its mutators
   * are private and are reached through EntryBuilder.
   */
  public static final class Entry extends
      com.google.protobuf.GeneratedMessageLite<Entry, Entry.EntryBuilder> implements EntryOrBuilder {
    /**
     * The empty name set here is the value that writeTo and getSerializedSize treat as unset and
     * skip.
     */
    private Entry() {
      name_ = "";
      items_ = emptyProtobufList();
    }

    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Kept non-null: the setters reject null, and the constructor and clearName store the empty
     * string.
     */
    private String name_;

    @Override
    public String getName() {
      return name_;
    }


    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes the stored String to UTF-8 on every call instead of caching the bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * Rejects null and any bytes that are not valid UTF-8 before storing them as a String, so
     * name_ always holds text that writeTo can encode back.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
  name_ = value.toStringUtf8();
    }

    public static final int ITEMS_FIELD_NUMBER = 2;
    /**
     * May still be the frozen empty list; every mutator either calls ensureItemsIsMutable or
     * replaces the list before it writes.
     */
    private com.google.protobuf.Internal.ProtobufList<String> items_;

    @Override
    public List<String> getItemsList() {
      // Returns the backing list itself, not a copy; after MAKE_IMMUTABLE has frozen it, the list
      // rejects changes, and the builder wraps it in an unmodifiable view.
      return items_;
    }


    @Override
    public int getItemsCount() {
      return items_.size();
    }

    @Override
    public String getItems(int index) {
      return items_.get(index);
    }

    @Override
    public com.google.protobuf.ByteString
        getItemsBytes(int index) {
      // Like getNameBytes, encodes the item on each call; an index outside 0..count-1 fails in the
      // list's get.
      return com.google.protobuf.ByteString.copyFromUtf8(
          items_.get(index));
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException {
      // An empty name is not written, so a message with an empty name and no items serializes to
      // zero bytes.
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      // Each item becomes its own field-2 record, in list order; empty items are still written so
      // that positions are kept.
      for (int i = 0; i < items_.size(); i++) {
        output.writeString(2, items_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the result and -1 means not yet computed; the cache relies
      // on a built message not changing afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!name_.isEmpty()) {
        // Includes the one-byte tag, the length prefix and the UTF-8 bytes; for example, the name
        // "abc" costs 1 + 1 + 3 = 5 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getName());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < items_.size(); i++) {
          // Counts only each item's length prefix and bytes, so the tags are added below; items
          // "x" and "yz" give dataSize 2 + 3 = 5, plus 2 tag bytes, for 7.
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(items_.get(i));
        }
        size += dataSize;
        // one tag byte per repeated item
        size += 1 * getItemsList().size();
      }
      // Stored so that later calls, such as the size lookup made when this entry is nested in a
      // Catalog, return without recounting.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE as the prototype; the library creates a fresh
     * instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
     */
    public static Entry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Entry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Entry parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Entry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Entry parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Entry parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can follow
     * one another in one stream.
     */
    public static Entry parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Entry parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Entry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Entry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EntryBuilder newBuilder() {
      // The builder starts out wrapping DEFAULT_INSTANCE, and its first mutating call copies it,
      // so the shared default is never changed.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EntryBuilder newBuilder(Entry prototype) {
      // Merges the prototype in through the VISIT case: a non-empty name replaces the default, and
      // its items are appended.
      return DEFAULT_INSTANCE.toBuilder()
          .mergeFrom(prototype);
    }

    /**
     * Mutable front for Entry; each setter forwards to the private mutator on the wrapped
     * instance.
     */
    public static final class EntryBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Entry, EntryBuilder>
        implements EntryOrBuilder {
      // Construct using com.google.catalog.Catalog.Entry.newBuilder()
      private EntryBuilder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getName() {
        return ((Entry) instance).getName();
      }

      public EntryBuilder setName(
          String value) {
        // copyOnWrite must come before the mutation; otherwise the change would land on the shared
        // default or on an already-built instance.
        copyOnWrite();
        ((Entry) instance).setName(value);
        return this;
      }

      public EntryBuilder clearName() {
        copyOnWrite();
        ((Entry) instance).clearName();
        return this;
      }

      @Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return ((Entry) instance).getNameBytes();
      }

      public EntryBuilder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((Entry) instance).setNameBytes(value);
        return this;
      }

      @Override
      public List<String> getItemsList() {
        // Wraps the live list in an unmodifiable view so callers cannot bypass copyOnWrite; the
        // view still reflects later builder changes.
        return Collections.unmodifiableList(
            ((Entry) instance).getItemsList());
      }
      @Override
      public int getItemsCount() {
        return ((Entry) instance).getItemsCount();
      }
      @Override
      public String getItems(int index) {
        return ((Entry) instance).getItems(index);
      }
      @Override
      public com.google.protobuf.ByteString
          getItemsBytes(int index) {
        return ((Entry) instance).getItemsBytes(index);
      }
      public EntryBuilder setItems(
          int index, String value) {
        copyOnWrite();
        ((Entry) instance).setItems(index, value);
        return this;
      }
      public EntryBuilder addItems(
          String value) {
        copyOnWrite();
        ((Entry) instance).addItems(value);
        return this;
      }
      public EntryBuilder addAllItems(
          Iterable<String> value) {
        copyOnWrite();
        ((Entry) instance).addAllItems(value);
        return this;
      }
      public EntryBuilder clearItems() {
        copyOnWrite();
        ((Entry) instance).clearItems();
        return this;
      }
      public EntryBuilder addItemsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((Entry) instance).addItemsBytes(value);
        return this;
      }
    }
    /**
     * Single entry point the lite runtime calls for per-type operations; for VISIT, arg0 is the
     * visitor and arg1 the other message, and for MERGE_FROM_STREAM, arg0 is the input stream.
     */
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Entry();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the items list in place; it is called on DEFAULT_INSTANCE at class
        // initialization, and afterwards any mutator must copy the list first.
        case MAKE_IMMUTABLE: {
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new EntryBuilder();
        }
        // With the merge visitor, a non-empty other name replaces this one, because visitString is
        // told which sides are non-empty, and the other message's items are appended after this
        // one's.
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          Entry other = (Entry) arg1;
          name_ = visitor.visitString(
              !name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          items_= visitor.visitList(
              items_, other.items_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField_ |= other.bitField_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          // Reads tags until the stream ends (tag 0) or skipField returns false; unknown fields
          // are skipped and discarded.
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if the name appears more than
                // once, the last one read wins.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2); a frozen list is copied before
                // the item is appended.
                case 18: {
                  String s = input.readStringRequireUtf8();
                  if (!items_.isModifiable()) {
                    items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(s);
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so the parse error, carrying the
              // partly filled message, is wrapped in an unchecked one.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are turned into InvalidProtocolBufferException so callers see a
              // single parse error type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached by fall-through once the MERGE_FROM_STREAM loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy initialization: the volatile PARSER is read without the lock, then
          // checked again under the class lock, so only one parser is ever stored even when
          // threads race.
          if (PARSER == null) {    synchronized (Entry.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for method values that have no case above.
      throw new UnsupportedOperationException();
    }

    /**
     * Shared, frozen empty message: getDefaultInstance returns it, parsers and builders use it as
     * a template, and clearName copies its empty name.
     */
    private static final Entry DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Entry();
      // Freezing the default's list here means no shared user can alter it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Entry> PARSER;

    public static com.google.protobuf.Parser<Entry> parser() {
      // getParserForType goes through GET_PARSER, so this returns the lazily created shared
      // parser.
      return DEFAULT_INSTANCE.getParserForType();
    }

    private int bitField_;
    /**
     * Rejects null so that name_ stays non-null for writeTo and getSerializedSize.
     */
    private void setName(
        String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    name_ = value;
    }
    private void clearName() {

    name_ = getDefaultInstance().getName();
    }

    /**
     * Swaps a frozen list for a modifiable copy before the first write, and later writes reuse
     * that copy; without it, writes to the frozen list would fail.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }

    /**
     * The index must already exist (0..count-1), because set does not grow the list.
     */
    private void setItems(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
  items_.set(index, value);
    }
    private void addItems(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
  items_.add(value);
    }
    /**
     * Appends the values in iteration order after any existing items.
     */
    private void addAllItems(
        Iterable<String> value) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          value, items_);
    }
    /**
     * Replaces the list instead of clearing it in place, so a frozen list never needs copying.
     */
    private void clearItems() {
      items_ = emptyProtobufList();
    }
    /**
     * The UTF-8 check runs before the list is copied or changed, so a rejected value leaves items_
     * as it was.
     */
    private void addItemsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
  ensureItemsIsMutable();
  items_.add(value.toStringUtf8());
    }

  }

  /**
   * Field 8 is length-delimited, so its tag is 8 << 3 | 2 = 66, the value that MERGE_FROM_STREAM
   * matches.
   */
  public static final int ENTRIES_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<Entry> entries_;

  @Override
  public List<Entry> getEntriesList() {
    return entries_;
  }
  /**
   * Same backing list as getEntriesList, typed as the read view.
   */
  public List<? extends EntryOrBuilder> 
      getEntriesOrBuilderList() {
    return entries_;
  }
  @Override
  public int getEntriesCount() {
    return entries_.size();
  }
  @Override
  public Entry getEntries(int index) {
    return entries_.get(index);
  }
  public EntryOrBuilder getEntriesOrBuilder(
      int index) {
    return entries_.get(index);
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    for (int i = 0; i < entries_.size(); i++) {
      // Each entry is written as tag 66, a length prefix taken from its own getSerializedSize, and
      // then its bytes; with no entries, nothing is written.
      output.writeMessage(8, entries_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < entries_.size(); i++) {
      // Adds the tag byte and the length prefix to each entry's size; a 5-byte entry costs 1 + 1 +
      // 5 = 7.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, entries_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Catalog parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Catalog parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Catalog parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Catalog parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Catalog parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Catalog parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Catalog parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Catalog parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Catalog parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Catalog parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CatalogBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static CatalogBuilder newBuilder(Catalog prototype) {
    return DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  /**
   * Uses the same copy-on-write pattern as EntryBuilder, here for the entries list.
   */
  public static final class CatalogBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Catalog, CatalogBuilder>
      implements CatalogOrBuilder {
    // Construct using
    // com.google.catalog.Catalog.newBuilder()
    private CatalogBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public List<Entry> getEntriesList() {
      return Collections.unmodifiableList(
          ((Catalog) instance).getEntriesList());
    }
    @Override
    public int getEntriesCount() {
      return ((Catalog) instance).getEntriesCount();
    }
    @Override
    public Entry getEntries(int index) {
      return ((Catalog) instance).getEntries(index);
    }
    public CatalogBuilder setEntries(
        int index, Entry value) {
      copyOnWrite();
      ((Catalog) instance)
          .setEntries(index, value);
      return this;
    }
    /**
     * Stores the result of builderForValue.build() at the time of the call.
     */
    public CatalogBuilder setEntries(
        int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      ((Catalog) instance)
          .setEntries(index,
              builderForValue);
      return this;
    }
    public CatalogBuilder addEntries(Entry value) {
      copyOnWrite();
      ((Catalog) instance).addEntries(value);
      return this;
    }
    /**
     * Inserts at index and shifts later entries up; an index equal to the count appends.
     */
    public CatalogBuilder addEntries(
        int index, Entry value) {
      copyOnWrite();
      ((Catalog) instance)
          .addEntries(index, value);
      return this;
    }
    public CatalogBuilder addEntries(
        Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      ((Catalog) instance)
          .addEntries(builderForValue);
      return this;
    }
    public CatalogBuilder addEntries(
        int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      ((Catalog) instance)
          .addEntries(index, builderForValue);
      return this;
    }
    public CatalogBuilder addAllEntries(
        Iterable<? extends Entry> value) {
      copyOnWrite();
      ((Catalog) instance)
          .addAllEntries(value);
      return this;
    }
    public CatalogBuilder clearEntries() {
      copyOnWrite();
      ((Catalog) instance)
          .clearEntries();
      return this;
    }
    /**
     * Removes one entry and shifts later ones down; an index outside 0..count-1 fails in the list.
     */
    public CatalogBuilder removeEntries(int index) {
      copyOnWrite();
      ((Catalog) instance)
          .removeEntries(index);
      return this;
    }
  }
  /**
   * Same dispatch as Entry's; the difference is that parsing passes the extension registry on to
   * each nested entry.
   */
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Catalog();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new CatalogBuilder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Catalog other = (Catalog) arg1;
        // With the merge visitor, the other catalog's entries are appended after this one's.
        entries_= visitor.visitList(
            entries_, other.entries_);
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
              // Each field-8 record is parsed as a whole Entry by Entry's parser, and repeated
              // records are appended in stream order.
              case 66: {
                if (!entries_.isModifiable()) {
                  entries_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(entries_);
                }
                entries_.add(
                    input.readMessage(Entry.parser(), extensionRegistry));
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Also reached by fall-through once the MERGE_FROM_STREAM loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (Catalog.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }}
    throw new UnsupportedOperationException();
  }

  private static final Catalog DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Catalog();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Catalog getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Catalog> PARSER;

  public static com.google.protobuf.Parser<Catalog> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Every entries mutator except clearEntries calls this before writing, because the list may
   * still be frozen.
   */
  private void ensureEntriesIsMutable() {
    if (!entries_.isModifiable()) {
      entries_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(entries_);
     }
  }

  private void setEntries(
      int index, Entry value) {
    if (value == null) {
  throw new NullPointerException();
}
ensureEntriesIsMutable();
entries_.set(index, value);
  }
  /**
   * There is no null check; a null builder fails when build() is called, before anything is
   * stored.
   */
  private void setEntries(
      int index, Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.set(index, builderForValue.build());
  }
  private void addEntries(
      Entry value) {
    if (value == null) {
  throw new NullPointerException();
}
ensureEntriesIsMutable();
entries_.add(value);
  }
  private void addEntries(
      int index, Entry value) {
    if (value == null) {
  throw new NullPointerException();
}
ensureEntriesIsMutable();
entries_.add(index, value);
  }
  private void addEntries(
      Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.add(builderForValue.build());
  }
  private void addEntries(
      int index, Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.add(
        index, builderForValue.build());
  }
  private void addAllEntries(
      Iterable<? extends Entry> value) {
    ensureEntriesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        value, entries_);
  }
  /**
   * Replaces the list rather than clearing it, as clearItems does for items.
   */
  private void clearEntries() {
    entries_ = emptyProtobufList();
  }
  private void removeEntries(int index) {
    ensureEntriesIsMutable();
    entries_.remove(index);
  }

}
