/*
 * A fragment built through newInstance with a test and its batch stats in its arguments.
 * onCreateView reads them back, lists the students' marks in a StudentMarkAdapter and wires the
 * save button. Saving reads the adapter's marks list and changed positions and hands them to the
 * host through OnFragmentInteractionListener, which the host must implement because onAttach casts
 * to it. The fragment makes no request itself; it only passes the data on.
 */
package co.valmera.app.ui.tutor.testdetails.editmarks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.tutor.testdetails.StudentMarkAdapter;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The marks of a test's students, each editable (present or absent, the marks out of the test's
 * maximum); saving sends every student's marks with the ids of the students changed, as an update
 * once any student has appeared.
 */
public class EditTestMarksFragment extends Fragment implements StudentMarkAdapter.OnMarkActionListener {

    public static final String TAG = EditTestMarksFragment.class.getSimpleName();

    /**
     * Set only between onAttach and onDetach, and saveMarks calls it.
     */
    private OnFragmentInteractionListener listener;
    private StudentMarkAdapter adapter;
    private TestBaseModel test;
    private BatchStats batchStats;

    /**
     * Arguments are kept when the fragment is recreated, which is why the test and stats travel in
     * a Bundle rather than in fields.
     */
    public static EditTestMarksFragment newInstance(TestBaseModel test, BatchStats batchStats) {
        EditTestMarksFragment fragment = new EditTestMarksFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_test", test);
        args.putParcelable("PARAM_TEST_STATS", batchStats);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface throws ClassCastException here, on attach.
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_test_marks, container, false);
        test = getArguments().getParcelable("param_test");
        batchStats = getArguments().getParcelable("PARAM_TEST_STATS");
        // Missing students become an empty list, so the adapter always gets a list.
        ArrayList<StudentMarks> students = batchStats.getStudents() == null ? new ArrayList<>() : batchStats.getStudents();
        adapter = new StudentMarkAdapter(getActivity(), students, batchStats.getMaxMarks(), this, true,
                batchStats.getIsSectionsEnabled() == AppConstants.YesNo.YES.getValue());
        RecyclerView list = view.findViewById(R.id.rv_students_marks);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.findViewById(R.id.b_save_marks).setOnClickListener(v -> saveMarks());
        return view;
    }

    private void saveMarks() {
        HashSet<Integer> studentIds = new HashSet<>();
        // Positions are mapped to student ids through getMarks2, so the changed positions and that
        // list must index the same rows.
        for (int position : adapter.getChangedPositions()) {
            // The HashSet keeps each id once: positions 0 and 2 holding students 11 and 14 give
            // {11, 14}, and a position reported twice adds nothing new.
            studentIds.add(adapter.getMarks2().get(position).getStudentId());
        }
        // Every student's marks are sent, not only the changed ones, and the id set says which
        // ones changed. The save counts as an update once at least one student has appeared, so a
        // test with 0 appeared students is sent with isUpdate false.
        listener.updateMarks(test.getBatchTestId(), 0, adapter.getMarks2(), batchStats.getAppearedStudents() > 0, studentIds);
    }

    @Override
    public void onMarkAction(StudentMarks marks, boolean showDetails) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach keeps the fragment from holding on to the activity.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void updateMarks(int batchTestId, int batchTestStudentMapId, ArrayList<StudentMarks> studentMarksArray, boolean isUpdate, HashSet<Integer> studentIds);

        void submitSectionMarks(int marks, ArrayList<TestSections> sectionList, int type);

        void refreshStats();

        void reloadStats();
    }
}
