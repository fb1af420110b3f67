/*
 * Single callback that hands one chosen AllTestAttempts object to its implementer.
 */
package listeners;

import com.tornevo.core.model.AllTestAttempts;

public interface AttemptSelectView {
  void onAttemptSelected(AllTestAttempts attempt);
}
