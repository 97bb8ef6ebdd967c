package com.google.catalog;

/**
 * Read access shared by Category and Category.Builder.
 */
public interface CategoryOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <code>string name = 1;</code>
   */
  com.google.protobuf.ByteString
      getNameBytes();
}
