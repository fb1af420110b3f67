/*
 * Implements ValueSource by returning the stored int from getValue and always 0 from
 * getFallbackValue, ignoring every context, name and flag argument.
 */
package app.settings;

import android.content.Context;

import common.ValueSource;

public final class IntValueSource implements ValueSource {
   /**
    * The field is public and not final, so callers can change what later getValue calls return.
    */
   public int value;

   public IntValueSource(int value) {
      this.value = value;
   }

   @Override
   public int getFallbackValue(Context context, String name, boolean flag) {
      return 0;
   }

   @Override
   public int getValue(Context context, String name) {
      return this.value;
   }

   /**
    * Leaves value at Java's default of 0.
    */
   public IntValueSource() {
   }
}
