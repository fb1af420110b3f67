/*
 * Lets the student submit an answer to a subjective test, either as a picked PDF file or as typed
 * text, and view the submitted answer once a result exists. onCreateView binds the views and shows
 * either the upload form or the result panel, depending on the view model's stored result. It also
 * reads the selected test's response type, which chooses the PDF or text layout and later the
 * submit path. For a PDF, Select file opens the system picker, onActivityResult stores the URI in
 * fileUri, and submit hands it to ImageHelperViewModel.uploadByApi with this fragment as the
 * UploadView callback; uploadedSuccessfully then forwards the returned string, the message and
 * responseText to TestSubjectiveViewModel.uploadTestSubjective. For text, submit calls
 * uploadTestSubjective directly with an empty string in that position.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import bindings.FragmentTestSubjectiveUploadBinding;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.ImageHelperViewModel;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;
import listeners.SubjectiveTestView;
import listeners.UploadView;
import logging.ErrorLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TestSubjectiveUploadFragment extends CustomFragment implements UploadView {
    /**
     * Request code shared by upload() and onActivityResult; only results carrying it are treated
     * as a picked PDF.
     */
    public static final int PICK_PDF_CODE = 100;
    private ImageHelperViewModel imageHelperViewModel;
    private FragmentTestSubjectiveUploadBinding binding;
    private TestSubjectiveViewModel testSubjectiveViewModel;
    private TestSubjectiveActivity activity;
    /**
     * Null until a picker result arrives, and submit in PDF mode refuses to upload while it is
     * null.
     */
    private Uri fileUri = null;
    private TestSubjectiveModel selectedTestSubjective;
    /**
     * Read from the arguments in onCreate; when true, the re-upload button is hidden.
     */
    private boolean resultGenerated = false;
    /**
     * Starts as PDF and is replaced in onCreateView by the selected test's response type. Submit
     * treats null and PDF alike, handles TEXT separately and rejects anything else as unsupported.
     */
    private String responseType;
    private SubjectiveTestView testSubjectiveListener;
    /**
     * Captured from the text input when Select file is clicked, and later sent by
     * uploadedSuccessfully along with the uploaded file result.
     */
    private String responseText = "";

    public TestSubjectiveUploadFragment() {
        this.responseType = "PDF";
    }

    public static void onReuploadClick(TestSubjectiveUploadFragment this$0, View it) {
        // Switches from the result panel back to the upload form, titled for a second upload.
        this$0.binding.uploadTitleText.setText("Re-upload answer sheet");
        this$0.binding.resultLayout.setVisibility(View.GONE);
        this$0.binding.uploadLayout.setVisibility(View.VISIBLE);
        String responseType = this$0.responseType;
        // In text mode the input is prefilled from responseTextView, which holds the answer only
        // while it is toggled open. After Hide that view was cleared, so the input then starts
        // empty.
        if (responseType.equals("TEXT")) {
            EditText editText = this$0.binding.responseInput;
            FragmentTestSubjectiveUploadBinding fragmentTestSubjectiveUploadBinding = this$0.binding;
            editText.setText(fragmentTestSubjectiveUploadBinding.responseTextView.getText().toString().trim());
        }
    }

    public static void onSelectFileClick(TestSubjectiveUploadFragment this$0, View it) {
        TestSubjectiveModel selectedTestSubjective = this$0.selectedTestSubjective;
        // A missing test shows a toast instead of opening the picker, and an ended test blocks the
        // picker as well.
        if (selectedTestSubjective == null) {
            Toast.makeText(this$0.activity, "Test data is not available", Toast.LENGTH_SHORT).show();
        } else if (this$0.isTestEnded(selectedTestSubjective)) {
            TestSubjectiveActivity testSubjectiveActivity = this$0.activity;
            Toast.makeText(testSubjectiveActivity, testSubjectiveActivity.getResources().getString(R.string.test_ended), Toast.LENGTH_SHORT).show();
        } else {
            // The typed response is stored now because the PDF upload finishes asynchronously, and
            // uploadedSuccessfully reads this field rather than the input.
            this$0.responseText = this$0.binding.responseInput.getText().toString().trim();
            this$0.upload();
        }
    }

    public static void onSubmitClick(TestSubjectiveUploadFragment this$0, View it) {
        TestSubjectiveModel selectedTestSubjective = this$0.selectedTestSubjective;
        // Without a selected test the click does nothing and shows no message.
        if (selectedTestSubjective == null) {
            return;
        }
        boolean isTestEnded = this$0.isTestEnded(selectedTestSubjective);
        if (isTestEnded) {
            Toast.makeText(this$0.activity, this$0.activity.getString(R.string.test_ended), Toast.LENGTH_SHORT).show();
        } else {
            String responseType = this$0.responseType;
            // A null type falls into the PDF branch, the same as an explicit PDF.
            if (responseType == null || "PDF".equals(responseType)) {
                if (this$0.fileUri == null) {
                    Toast.makeText(this$0.activity, this$0.activity.getString(R.string.file_select), Toast.LENGTH_SHORT).show();
                } else {
                    // The wait dialog opens before the asynchronous upload, and uploadFailed
                    // closes it on failure.
                    this$0.activity.showPleaseWaitDialog();
                    // This fragment is passed as the UploadView, so the outcome returns through
                    // uploadFailed or uploadedSuccessfully; the ".pdf" argument goes with the
                    // picked URI.
                    this$0.imageHelperViewModel.uploadByApi(this$0, ".pdf", this$0.fileUri, null);
                }
            } else if ("TEXT".equals(this$0.responseType)) {
                // Focus moves to the response input so the user lands there if it turns out to be
                // empty.
                this$0.binding.responseInput.requestFocus();
                String responseText = ActivityUtils.getEditTextValue(this$0.binding.responseInput);
                if (responseText.isEmpty()) {
                    Toast.makeText(this$0.activity, "Please enter your response", Toast.LENGTH_SHORT).show();
                } else {
                    this$0.activity.showPleaseWaitDialog();
                    // Text answers skip the file upload, so an empty string takes the place of the
                    // uploaded file result, and the listener is passed on to the view model.
                    this$0.testSubjectiveViewModel.uploadTestSubjective(this$0.testSubjectiveListener, "", this$0.binding.messageInput.getText().toString(), responseText);
                }
            } else {
                Toast.makeText(this$0.activity, "Unsupported response type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void onToggleResponseClick(TestSubjectiveUploadFragment this$0, TestSubjectiveResultModel testSubjectiveResultModel, View it) {
        String responseType = this$0.responseType;
        // In PDF mode the button opens the submitted response PDF in the viewer instead of
        // toggling a panel.
        if (responseType.equals("PDF")) {
            Intent intent = new Intent(this$0.activity, PdfViewerActivity.class);
            intent.putExtra("url", testSubjectiveResultModel.getResponsePdfLink());
            intent.putExtra("title", this$0.testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
            intent.putExtra("save_flag", "1");
            this$0.activity.startActivity(intent);
        } else if (this$0.binding.toggleResponseButton.getText().toString().trim().equals(this$0.getResources().getString(R.string.subjective_show_answer))) {
            this$0.binding.responseLayout.setVisibility(View.VISIBLE);
            this$0.binding.toggleResponseButton.setText(this$0.getResources().getString(R.string.subjective_hide_answer));
            // A scrolling movement method lets a long answer scroll inside the text view.
            this$0.binding.responseTextView.setMovementMethod(new ScrollingMovementMethod());
            TextView textView = this$0.binding.responseTextView;
            textView.setText(testSubjectiveResultModel.getResponseText());
        } else {
            this$0.binding.responseLayout.setVisibility(View.GONE);
            this$0.binding.toggleResponseButton.setText(this$0.getResources().getString(R.string.subjective_show_answer));
            this$0.binding.responseTextView.setText("");
        }
    }

    // Compares the current time with the test's start and end date times.
    public boolean isTestEnded(TestSubjectiveModel model) {
        // Start and end are parsed with a 24-hour pattern into milliseconds and compared with the
        // current time.
        long now = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long startTime = AppUtils.getTimeInMillis(model.getDateTime(), simpleDateFormat);
        long endTime = AppUtils.getTimeInMillis(model.getEndDateTime(), simpleDateFormat);
        // Traced case by case, this is true only when start is before end, now lies outside that
        // range, and AppUtils.isDateTimePassed reports the normalized end time as passed. Equal
        // start and end, a start after the end, or now inside the range each give false. With
        // start 1000 and end 2000, now 2500 moves on to the isDateTimePassed check, while now 1500
        // gives false.
        if ((now < startTime || now > endTime) && startTime != endTime && (now < startTime || startTime <= endTime)) {
            return AppUtils.isDateTimePassed(model.getEndDateTime(), AppUtils.normalizeDateTime(model.getEndDateTime().toUpperCase(Locale.ROOT))) && startTime <= endTime;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ErrorLogger.log();
        // The file URI is kept even when no display name can be resolved, and in that case the
        // label is left unchanged.
        if (requestCode == PICK_PDF_CODE && resultCode == Activity.RESULT_OK && data != null) {
            this.fileUri = data.getData();
            String str = AppUtils.getFileName(getContext().getContentResolver(), this.fileUri);
            if (!AppUtils.isNullOrEmpty(str)) {
                binding.fileNameText.setText(str);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int view = R.layout.fragment_test_subjective_upload;
        // Inflated with no parent, so layout parameters from a container are not applied to the
        // root.
        View inflate = inflater.inflate(view, null, false);
        // missingId tracks the lookup in progress, so the final exception names the first absent
        // view.
        int missingId = R.id.file_name_text;
        TextView fileNameText = ViewBindings.findChildViewById(inflate, R.id.file_name_text);
        if (fileNameText != null) {
            missingId = R.id.upload_title_text;
            TextView uploadTitleText = ViewBindings.findChildViewById(inflate, R.id.upload_title_text);
            if (uploadTitleText != null) {
                missingId = R.id.reupload_button;
                TextView reuploadButton = ViewBindings.findChildViewById(inflate, R.id.reupload_button);
                if (reuploadButton != null) {
                    missingId = R.id.message_input;
                    EditText messageInput = ViewBindings.findChildViewById(inflate, R.id.message_input);
                    if (messageInput != null) {
                        missingId = R.id.response_input;
                        EditText responseInput = ViewBindings.findChildViewById(inflate, R.id.response_input);
                        if (responseInput != null) {
                            missingId = R.id.response_text_view;
                            TextView responseTextView = ViewBindings.findChildViewById(inflate, R.id.response_text_view);
                            if (responseTextView != null) {
                                missingId = R.id.test_subjective_upload_pdf_layout;
                                LinearLayout pdfLayout = ViewBindings.findChildViewById(inflate, R.id.test_subjective_upload_pdf_layout);
                                if (pdfLayout != null) {
                                    missingId = R.id.text_layout;
                                    LinearLayout textLayout = ViewBindings.findChildViewById(inflate, R.id.text_layout);
                                    if (textLayout != null) {
                                        missingId = R.id.response_layout;
                                        LinearLayout responseLayout = ViewBindings.findChildViewById(inflate, R.id.response_layout);
                                        if (responseLayout != null) {
                                            missingId = R.id.formInputFirstButton;
                                            TextView submitButton = ViewBindings.findChildViewById(inflate, R.id.formInputFirstButton);
                                            if (submitButton != null) {
                                                missingId = R.id.result_layout;
                                                LinearLayout resultLayout = ViewBindings.findChildViewById(inflate, R.id.result_layout);
                                                if (resultLayout != null) {
                                                    missingId = R.id.select_file_button;
                                                    TextView selectFileButton = ViewBindings.findChildViewById(inflate, R.id.select_file_button);
                                                    if (selectFileButton != null) {
                                                        missingId = R.id.upload_layout;
                                                        LinearLayout uploadLayout = ViewBindings.findChildViewById(inflate, R.id.upload_layout);
                                                        if (uploadLayout != null) {
                                                            missingId = R.id.toggle_response_button;
                                                            TextView toggleResponseButton = ViewBindings.findChildViewById(inflate, R.id.toggle_response_button);
                                                            if (toggleResponseButton != null) {
                                                                this.binding = new FragmentTestSubjectiveUploadBinding((ScrollView) inflate, fileNameText, uploadTitleText, reuploadButton, messageInput, responseInput, responseTextView, pdfLayout, textLayout, responseLayout, submitButton, resultLayout, selectFileButton, uploadLayout, toggleResponseButton);
                                                                // Both view models come from this fragment's own
                                                                // ViewModelProvider scope.
                                                                this.testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
                                                                this.imageHelperViewModel = new ViewModelProvider(this).get(ImageHelperViewModel.class);
                                                                // The submit and failure paths call this activity's
                                                                // wait-dialog methods, and a host of another type
                                                                // throws ClassCastException here.
                                                                this.activity = (TestSubjectiveActivity) getActivity();
                                                                // setView runs before selectedTestSubjective and the
                                                                // listeners are set, choosing the upload form or the
                                                                // result panel from the view model's stored result.
                                                                setView(testSubjectiveViewModel.getTestSubjectiveResult());
                                                                selectedTestSubjective = this.testSubjectiveViewModel.getSelectedTestSubjective();
                                                                // Re-upload is offered only while no result has been
                                                                // generated.
                                                                binding.reuploadButton.setVisibility(this.resultGenerated ? View.GONE : View.VISIBLE);
                                                                binding.reuploadButton.setOnClickListener(new UploadClickListener(this, 0));
                                                                binding.selectFileButton.setOnClickListener(new UploadClickListener(this, 1));
                                                                binding.formInputFirstButton.setOnClickListener(new UploadClickListener(this, 2));
                                                                // This dereferences the selected test from the view
                                                                // model, so it must exist by now. Any type other
                                                                // than TEXT shows the PDF layout.
                                                                this.responseType = this.selectedTestSubjective.getResponseType();
                                                                if (this.responseType.equals("TEXT")) {
                                                                    binding.testSubjectiveUploadPdfLayout.setVisibility(View.GONE);
                                                                    binding.textLayout.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    binding.testSubjectiveUploadPdfLayout.setVisibility(View.VISIBLE);
                                                                    binding.textLayout.setVisibility(View.GONE);
                                                                }
                                                                return binding.a;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the no-argument constructor the listener is null, so the host activity is used if
        // it is a listener, or the call is skipped.
        if (this.testSubjectiveListener == null && getActivity() instanceof SubjectiveTestView) {
            this.testSubjectiveListener = (SubjectiveTestView) getActivity();
        }
        if (this.testSubjectiveListener != null) {
            this.testSubjectiveListener.setTabPosition(1);
        }
    }

    public TestSubjectiveUploadFragment(SubjectiveTestView testSubjectiveListener, Boolean resultGenerated) {
        this.responseType = "PDF";
        this.testSubjectiveListener = testSubjectiveListener;
        // Kept in the arguments, so the system's re-creation restores it in onCreate.
        Bundle args = new Bundle();
        args.putBoolean("resultGenerated", resultGenerated);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-argument constructor stores this key. requireArguments throws
        // IllegalStateException if no arguments were set at all, and a missing key reads as false.
        this.resultGenerated = requireArguments().getBoolean("resultGenerated");
    }

    public void setView(final TestSubjectiveResultModel testSubjectiveResultModel) {
        // A null result means there is no submission to show, so the upload form is displayed.
        // Otherwise the result panel is shown and its toggle is bound to this result model.
        if (testSubjectiveResultModel == null) {
            this.binding.uploadLayout.setVisibility(View.VISIBLE);
            this.binding.resultLayout.setVisibility(View.GONE);
        } else {
            this.binding.resultLayout.setVisibility(View.VISIBLE);
            this.binding.uploadLayout.setVisibility(View.GONE);
            this.binding.toggleResponseButton.setOnClickListener(new IndexedClickListener(19, this, testSubjectiveResultModel));
        }
    }

    public void upload() {
        // Asks for any openable PDF through a chooser; the pick arrives in onActivityResult under
        // PICK_PDF_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select Answer Script"), PICK_PDF_CODE);
    }

    @Override
    public void uploadFailed() {
        // The activity's wait dialog, shown before the upload, closes too.
        activity.dismissPleaseWaitDialog();
    }

    @Override
    public void uploadedSuccessfully(String str) {
        // Runs after the file upload: str is forwarded as the uploaded file result, together with
        // the current message text and the response captured when the file was selected.
        testSubjectiveViewModel.uploadTestSubjective(testSubjectiveListener, str, this.binding.messageInput.getText().toString(), responseText);
    }
}
