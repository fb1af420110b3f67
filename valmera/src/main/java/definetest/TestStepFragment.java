/*
 * Shows a total-marks field and a done button. Done passes the trimmed text to the host as
 * totalMarks, with a null sections list and markType false. The host receives this through
 * TestStepListener, which is taken in onAttach and dropped in onDetach.
 */
package definetest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;

/** The offline test's define step: its total marks; done hands them to the host, which makes the test. */
public class TestStepFragment extends Fragment {

    public static final String TAG = TestStepFragment.class.getSimpleName();

    private TestStepListener listener;

    public static TestStepFragment newInstance() {
        return new TestStepFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TestStepListener; any other host makes this cast throw
        // a ClassCastException on attach.
        listener = (TestStepListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_step, container, false);
        EditText totalMarks = view.findViewById(R.id.et_total_marks);
        // The marks go over as trimmed text, so an empty field arrives as an empty string; no
        // number check is made here.
        view.findViewById(R.id.b_done).setOnClickListener(v -> listener.onSectionsAdded(null, totalMarks.getText().toString().trim(), false));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface TestStepListener {
        /** [totalMarks] as typed; [markType] true when the marks are given per section. */
        void onSectionsAdded(ArrayList<TestSections> sectionsList, String totalMarks, boolean markType);
    }
}
