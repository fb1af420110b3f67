/*
 * Takes a token string that page script in a WebView passes in, then starts question generation
 * through the fragment's view model. The request is built from the fragment's question list, its
 * selected test series ids and the text of binding field c. A null token shows a short toast
 * instead.
 */
package app.createtest.bridge;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tornevo.core.fragment.createTest.FragmentCreateTestQuestion;
import com.tornevo.core.model.createTest.CTGenerateQuesRequestModel;

/**
 * JavaScript bridge that receives a token from the WebView and starts question generation.
 */
public final class QuestionGenerateBridge {

    public final FragmentCreateTestQuestion fragment;

    public QuestionGenerateBridge(FragmentCreateTestQuestion fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void receiveMessage(String data) {

        // Runs before the null check, so the wait dialog closes whether or not a token arrived.
        fragment.dismissPleaseWaitDialog();

        if (data != null) {

            // Fragment state is read at call time, so the request carries the values present when
            // the token arrives.
            CTGenerateQuesRequestModel requestModel =
                    new CTGenerateQuesRequestModel(
                            fragment.questionList,
                            fragment.selectedTestSeriesIds,
                            fragment.binding.c.getText().toString()
                    );

            fragment.createTestViewModel.createTestGenerateQuestions(
                    fragment,
                    requestModel,
                    data
            );

        } else {
            Toast.makeText(
                    fragment.context,
                    "Token is null",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
