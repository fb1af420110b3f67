/*
 * Collects exam, subject, topic and comment text for a course and posts them with the logged-in
 * user's id through RequestFormViewModel. The submit button runs a validation that stops at the
 * first missing field with a toast. After a successful post the view model calls
 * postedSuccessfully, which shows its message, clears the fields and leaves the screen.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.binding.RequestFormBinding;

import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.RequestFormPostModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.RequestFormViewModel;

import listeners.PostView;

public class RequestFormFragment extends CustomFragment implements PostView {
    
    public static final String TAG = "RequestFormFragment";
    
    private String courseID;
    private RequestFormBinding binding;
    private RequestFormViewModel viewModel;
    private LoginManager loginManager;
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RequestFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The course id comes from the arguments, so the fragment must be created with a
        // "courseid" argument.
        courseID = getArguments().getString("courseid");
        loginManager = new LoginManager(getContext());
        viewModel = new ViewModelProvider(this).get(RequestFormViewModel.class);
        binding.submitButton.setOnClickListener(v -> submitForm(v));
    }
    
    private void submitForm(View v) {
        validateInputs();
    }
    
    private void clearFields() {
        binding.examField.getText().clear();
        binding.topicField.getText().clear();
        binding.subjectField.getText().clear();
        binding.commentField.getText().clear();
    }
    
    private void setToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }
    
    private void validateInputs() {
        // Fields are checked in the order exam, subject, topic, comment and only the first missing
        // one is reported; e.g. exam filled and subject blank gives just "Subject Field is
        // Missing".
        if (ActivityUtils.isEmpty(binding.examField) || ActivityUtils.getLength(binding.examField) == 0)
            setToast("Exam Field is Missing");
        else if (ActivityUtils.isEmpty(binding.subjectField) || ActivityUtils.getLength(binding.subjectField) == 0)
            setToast("Subject Field is Missing");
        else if (ActivityUtils.isEmpty(binding.topicField) || ActivityUtils.getLength(binding.topicField) == 0)
            setToast("Topic Field is Missing");
        else if (ActivityUtils.isEmpty(binding.commentField) || ActivityUtils.getLength(binding.commentField) == 0)
            setToast("Comment Field is Missing");
        else {
            // The keyboard is hidden before the post starts.
            AppUtils.hideKeyboard(getActivity());
            // The constructor takes course id, exam, comment, subject, topic and user id in that
            // order, which differs from the order of the checks above.
            viewModel.postRequest(this, new RequestFormPostModel(courseID, binding.examField.getText().toString(), binding.commentField.getText().toString(), binding.subjectField.getText().toString(), binding.topicField.getText().toString(), loginManager.getUserId()));
        }
    }


    @Override
    public void postedSuccessfully(String successMessage) {
        setToast(successMessage);
        clearFields();
        // Pops the back stack after clearing, removing the form once the request is accepted.
        getFragmentManager().popBackStack();
    }
}
