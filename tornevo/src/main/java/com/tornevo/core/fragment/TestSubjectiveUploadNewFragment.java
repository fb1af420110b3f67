/*
 * Lets a student pick a PDF answer sheet for a subjective test, upload it, and then view or
 * replace the uploaded response. When the view is created, the fragment reads the selected test
 * from TestSubjectiveViewModel and requests the attempt, passing itself as the SubjectiveTestView
 * whose setView switches between the upload and uploaded layouts. Choosing a file opens the system
 * picker, and onActivityResult keeps the chosen Uri. Submit hands that Uri to ImageHelperViewModel
 * with this fragment as the UploadView, and uploadedSuccessfully then sends the returned link and
 * the remarks to TestSubjectiveViewModel. Choose File and Submit both first refuse when
 * isTestEnded reports the test closed.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.ImageHelperViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.binding.TestSubjectiveUploadBinding;
import logging.ErrorLogger;
import listeners.SubjectiveTestView;
import listeners.UploadView;

public final class TestSubjectiveUploadNewFragment extends CustomFragment implements UploadView, SubjectiveTestView {

    private static final String ARG_RESULT_GENERATED = "arg_result_generated";
    private boolean resultGenerated;
    private TestSubjectiveViewModel testSubjectiveVm;
    private ImageHelperViewModel imageHelperVm;
    private TestSeriesViewModel testSeriesViewModel;
    /**
     * Set only by a successful PDF pick in onActivityResult; Submit asks for a file while this is
     * still null.
     */
    private Uri fileUri;
    private TestSubjectiveModel selectedTest;
    public static final int PICK_PDF_CODE = 100;
    /**
     * Null after onDestroyView; setView and uploadedSuccessfully check for that before touching
     * any view.
     */
    private TestSubjectiveUploadBinding _binding;
    /**
     * Copy of the remarks input saved in onDestroyView, used by uploadedSuccessfully when no
     * binding exists.
     */
    private String remarks = "";
    private TestSubjectiveUploadBinding getBinding() {
        return this._binding;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // A missing argument bundle or key leaves the flag false.
        this.resultGenerated = bundle !=null && bundle.getBoolean(ARG_RESULT_GENERATED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._binding = TestSubjectiveUploadBinding.bind(inflater.inflate(R.layout.test_subjective_upload, container, false));
        this.testSubjectiveVm = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        this.imageHelperVm = new ViewModelProvider(this).get(ImageHelperViewModel.class);
        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // Read before the click handlers are attached; those handlers treat a null test as missing
        // data.
        this.selectedTest = this.testSubjectiveVm.getSelectedTestSubjective();
        // Starts the attempt request with this fragment as the view, so setView can later hide the
        // upload form.
        this.refresh();

        View viewResult = this.getBinding().reupload;

        // The re-upload button is hidden whenever showResult is true.
        viewResult.setVisibility(this.showResult() ? View.GONE : View.VISIBLE);
        viewResult.setOnClickListener(view -> onReuploadClick(this, view));
        this.getBinding().chooseFile.setOnClickListener(view -> onChooseFileClick(this, view));
        this.getBinding().submit.setOnClickListener(view -> onSubmitClick(this, view));
        return this.getBinding().getRoot();
    }

    /**
     * Checks run in order: no test does nothing, a closed test shows a message, and no picked file
     * asks for one. Only after all three pass is the PDF uploaded with the ".pdf" extension and
     * this fragment as the listener.
     */
    private static final void onSubmitClick(
            TestSubjectiveUploadNewFragment fragment, View view) {
        TestSubjectiveModel selectedTest = fragment.selectedTest;
        if (selectedTest == null) return;
        if (fragment.isTestEnded(selectedTest)) {
            Toast.makeText(fragment.context, fragment.getString(R.string.test_result_status_1), Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = fragment.fileUri;
            if (uri == null) {
                Toast.makeText(fragment.context, fragment.getString(R.string.field_file), Toast.LENGTH_SHORT).show();
            } else {
                ImageHelperViewModel imageHelperViewModel = fragment.imageHelperVm;
                imageHelperViewModel.uploadByApi(fragment, ".pdf", uri, null);
            }
        }
    }

    private static final void onChooseFileClick(TestSubjectiveUploadNewFragment fragment, View view) {
        TestSubjectiveModel selectedTest = fragment.selectedTest;
        if (selectedTest != null) {
            if (fragment.isTestEnded(selectedTest)) {
                Toast.makeText(fragment.context, fragment.getString(R.string.test_result_status_1), Toast.LENGTH_SHORT).show();
            } else {
                fragment.upload();
            }
        } else {
            Toast.makeText(fragment.context, "Test data is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only swaps back to the upload form under a new title; no request is made here.
     */
    private static final void onReuploadClick(
            TestSubjectiveUploadNewFragment fragment, View view) {
        fragment.getBinding().uploadTitle.setText("Re-upload answer sheet");
        fragment.getBinding().uploadedLayout.setVisibility(View.GONE);
        fragment.getBinding().uploadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view. The remarks typed so far are kept for an upload
        // that completes after this point.
        if (this._binding != null) {
            this.remarks = this._binding.remarksInput.getText().toString();
        }
        this._binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        this.testSubjectiveVm.getTestSubjectiveAttempt(this);
    }

    public final boolean showResult() {
        // Calls getTestSubjectiveResult twice; putting the constant first in equals keeps a null
        // status from throwing and gives false.
        return this.testSubjectiveVm.getTestSubjectiveResult() != null &&
                "1".equals(this.testSubjectiveVm.getTestSubjectiveResult().getResultStatus());

    }

    @Override
    public void uploadedSuccessfully(String link) {
        TestSubjectiveUploadBinding binding = this.getBinding();
        // Remarks come from the live input while the view exists, otherwise from the copy kept in
        // onDestroyView; the last argument is always an empty string.
        this.testSubjectiveVm.uploadTestSubjective(this, link,
                binding != null ? binding.remarksInput.getText().toString() : this.remarks, "");
    }

    @Override
    public void setView(TestSubjectiveModel model) {
        // The argument is not read; the layout follows the result held by the view model.
        setView(this.testSubjectiveVm.getTestSubjectiveResult());
    }

    private void setView(TestSubjectiveResultModel testSubjectiveResult) {
        TestSubjectiveUploadBinding binding = this.getBinding();
        if (binding == null) return;
        // With a result, the uploaded layout is shown and View Response opens its PDF; without
        // one, only the upload form is shown.
        if (testSubjectiveResult != null) {
            binding.reupload.setVisibility(this.showResult() ? View.GONE : View.VISIBLE);
            binding.uploadedLayout.setVisibility(View.VISIBLE);
            binding.uploadLayout.setVisibility(View.GONE);
            binding.viewResponse.setOnClickListener(view -> this.openResultPdf(testSubjectiveResult));
        } else {
            binding.uploadLayout.setVisibility(View.VISIBLE);
            binding.uploadedLayout.setVisibility(View.GONE);
        }
    }

    private void openResultPdf(TestSubjectiveResultModel model) {
        // Passes the response link and the selected test's title as extras, plus a save_flag of
        // "1".
        Intent intent = new Intent(this.context, PdfViewerActivity.class);
        intent.putExtra("url", model.getResponsePdfLink());
        intent.putExtra("title", this.testSubjectiveVm.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        this.startActivity(intent);
    }

    private void upload() {
        // ACTION_GET_CONTENT with the PDF type and CATEGORY_OPENABLE limits the picker to PDFs
        // that can be opened as a stream; the request code is matched in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        this.startActivityForResult(Intent.createChooser(intent, "Select Answer Script"), PICK_PDF_CODE);
    }

    @Override
    public void setTabPosition(int position) {

    }

    /**
     * Returns true only when the end-time check passes and the start is not after the end. A
     * window containing now, equal start and end times, or an end before a start already reached
     * all count as not ended. Example: start 10:00, end 12:00, now 13:00 skips the first three
     * branches, so the result is the isDateTimePassed check on the end time, since 10:00 <= 12:00.
     * The lint warning is suppressed because the pattern is built without a Locale.
     */
    @SuppressLint("SimpleDateFormat")
    public final boolean isTestEnded(TestSubjectiveModel item) {
        long tdt = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ddt = AppUtils.getTimeInMillis(item.getDateTime(), simpleDateFormat);
        long eddt = AppUtils.getTimeInMillis(item.getEndDateTime(), simpleDateFormat);

        if (tdt>=ddt && tdt<= eddt) {
            return false;
        } else if(ddt == eddt) {
            return false;
        } else if(tdt >= ddt && ddt > eddt) {
            return false;
        } else  return AppUtils.isDateTimePassed(item.getEndDateTime(),
                        AppUtils.normalizeDateTime(item.getEndDateTime().toUpperCase(Locale.ROOT))) && ddt <= eddt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ErrorLogger.log();
        // Cancelled picks, other request codes and a null Intent are ignored, so any earlier
        // chosen file stays.
        if (requestCode == PICK_PDF_CODE && resultCode == Activity.RESULT_OK && data != null) {
            fileUri = data.getData();
            // A detached fragment passes a null resolver; the label changes only when a non-empty
            // name comes back.
            String pathFromUri = AppUtils.getFileName( getActivity() != null ?
                    getActivity().getContentResolver() : null, fileUri );
            if (!AppUtils.isNullOrEmpty(pathFromUri))
                getBinding().fileName.setText(pathFromUri);
        }
    }

}
