/*
 * Groups one parsed settings result, with an expiry time, an IntValueSource, the values and two
 * ratios, into public final fields.
 */
package app.settings;

import model.SettingsValues;

public final class SettingsSnapshot {
   public final long expiresAt;
   public final IntValueSource source;
   public final SettingsValues values;
   public final double ratioX;
   public final double ratioY;
   public final int mode;

   /**
    * The constructor copies each argument into the matching field without validation, so null
    * references are kept as given.
    */
   public SettingsSnapshot(long expiresAt, IntValueSource source, SettingsValues values, double ratioX, double ratioY, int mode) {
      this.expiresAt = expiresAt;
      this.source = source;
      this.values = values;
      this.ratioX = ratioX;
      this.ratioY = ratioY;
      this.mode = mode;
   }
}
