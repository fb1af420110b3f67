/*
 * Receives a map of string keys to Integer values once items are marked completed.
 */
package listeners;

import java.util.Map;

public interface MarkCompletedView extends BaseView {
  void markedAsCompleted(Map<String, Integer> map);
}
