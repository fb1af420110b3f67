/*
 * Holds a fixed record of app and device identity values in public final fields, each assigned
 * once by the constructor from the argument in the same position.
 */
package app.settings;

import device.Platform;

public final class DeviceInfo {
   public final String appId;
   public final String apiKey;
   public final String versionName;
   public final String buildId;
   public final Platform platform;
   public final String locale;
   public final String model;
   public final String manufacturer;
   public final int sdkVersion;

   /**
    * The constructor stores every argument as given, with no null or range checks, so any
    * reference field may be null.
    */
   public DeviceInfo(String appId, String apiKey, String versionName, String buildId, Platform platform, String locale, String model, String manufacturer, int sdkVersion) {
      this.appId = appId;
      this.apiKey = apiKey;
      this.versionName = versionName;
      this.buildId = buildId;
      this.platform = platform;
      this.locale = locale;
      this.model = model;
      this.manufacturer = manufacturer;
      this.sdkVersion = sdkVersion;
   }
}
