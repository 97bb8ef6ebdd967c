/*
 * Holds the custom permission names as string constants, so code can refer to each permission
 * without repeating its literal.
 */
package com.dorsanex.tvguide;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS_DOWNLOAD_MANAGER="com.mozillaonline.permission.dorsanex.ACCESS_DOWNLOAD_MANAGER";

    public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.mozillaonline.permission.dorsanex.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

    public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.mozillaonline.permission.dorsanex.SEND_DOWNLOAD_COMPLETED_INTENTS";
  }
}
