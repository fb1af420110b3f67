/*
 * Receives a whole TestStatsResponse, not a list, for test statistics.
 */
package listeners;

import com.tornevo.core.model.testStats.TestStatsResponse;

public interface TestStatsView extends BaseView {
	void setTestStatsList(TestStatsResponse response);
}
