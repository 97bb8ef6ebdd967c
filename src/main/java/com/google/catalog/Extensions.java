/*
 * registerAll adds nothing to the given registry, and the class is never instantiated.
 */
package com.google.catalog;

public final class Extensions {
  private Extensions() {}
  public static void registerAll(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
