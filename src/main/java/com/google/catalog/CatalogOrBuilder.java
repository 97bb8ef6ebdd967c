/*
 * Read-only accessors for the entries list, shared by Catalog and its builder.
 */
package com.google.catalog;

import java.util.List;

public interface CatalogOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<Catalog.Entry> getEntriesList();
  Catalog.Entry getEntries(int index);
  int getEntriesCount();
}
