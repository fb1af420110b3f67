/*
 * Standalone callback that takes a boxed Long count, which may be null.
 */
package listeners;

public interface UnreadCountView {
  void setUnReadCount(Long count);
}
