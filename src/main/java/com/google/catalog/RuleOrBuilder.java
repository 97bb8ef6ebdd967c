package com.google.catalog;

/**
 * Read access shared by Rule and Rule.Builder. The Bytes getters build a com.google.protobuf.ByteString from the
 * stored String on each call; no byte form is kept.
 */
public interface RuleOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string label = 1;</code>
   */
  String getLabel();
  /**
   * <code>string label = 1;</code>
   */
  com.google.protobuf.ByteString
      getLabelBytes();

  /**
   * <code>repeated string tags = 2;</code>
   */
  java.util.List<String>
      getTagsList();
  /**
   * <code>repeated string tags = 2;</code>
   */
  int getTagsCount();
  /**
   * <code>repeated string tags = 2;</code>
   */
  String getTags(int index);
  /**
   * <code>repeated string tags = 2;</code>
   */
  com.google.protobuf.ByteString
      getTagsBytes(int index);

  /**
   * <code>repeated string notes = 3;</code>
   */
  java.util.List<String>
      getNotesList();
  /**
   * <code>repeated string notes = 3;</code>
   */
  int getNotesCount();
  /**
   * <code>repeated string notes = 3;</code>
   */
  String getNotes(int index);
  /**
   * <code>repeated string notes = 3;</code>
   */
  com.google.protobuf.ByteString
      getNotesBytes(int index);
}
