/*
 * Instant doubts screen contract: it receives doubt data and an answer, and is told the upload
 * outcome together with its click type and video id.
 */
package listeners;

import com.tornevo.core.model.InstantDoubtsAnswerModel;
import com.tornevo.core.model.InstantDoubtsData;

public interface InstantDoubtsView extends BaseView {

    void setInstantDoubts(InstantDoubtsData data);
    void setAnswer(InstantDoubtsAnswerModel data);
    void uploadStatus(boolean success, String clickType, String videoId);
}
