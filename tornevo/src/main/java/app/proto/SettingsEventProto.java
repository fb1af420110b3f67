/*
 * Passes the given p_2 instance straight to the n_2 superclass constructor.
 */
package app.proto;

public final class SettingsEventProto extends com.google.protobuf.n_2 {
   public SettingsEventProto(com.google.protobuf.p_2 message) {
      super(message);
   }
}
