/*
 * Holds an extension-registration hook whose body adds nothing to the registry.
 */
package com.google.catalog;

public final class Extensions2 {
  private Extensions2() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
