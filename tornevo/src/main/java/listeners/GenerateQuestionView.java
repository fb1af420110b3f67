/*
 * Receives either the nested Data of CTGenerateQuesResponseModel with the generated questions or
 * an error message string.
 */
package listeners;

import com.tornevo.core.model.createTest.CTGenerateQuesResponseModel;

public interface GenerateQuestionView extends BaseView {
  void onGenerateQuesSuccess(CTGenerateQuesResponseModel.Data data);

  void handleApiErrors(String message);
}
