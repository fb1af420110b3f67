/*
 * Reads four numeric fields when done is tapped and turns blank or malformed input into 0. It then
 * pushes each value, the attachment list and finally a submit signal to the host activity. The
 * host is taken as the listener in onAttach and released in onDetach. updateAttachment lets the
 * host swap uploaded attachments in by matching local path.
 */
package practicetest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;

import java.util.ArrayList;

/**
 * The practice test's question paper: its questions, marks per question, negative marks and pass
 * percentage, told to the host; submit sends the paper's attachments through the host.
 */
public class PracticePaperFragment extends Fragment {

    private PracticePaperListener listener;
    private final ArrayList<Attachment> attachments = new ArrayList<>();

    public static PracticePaperFragment newInstance(BatchBaseModel batch) {
        PracticePaperFragment fragment = new PracticePaperFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_batch_details", batch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PracticePaperListener, or this cast throws ClassCastException as
        // soon as the fragment attaches.
        listener = (PracticePaperListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_paper, container, false);
        EditText questions = view.findViewById(R.id.et_question_count);
        EditText totalMarks = view.findViewById(R.id.et_total_marks);
        EditText negativeMarks = view.findViewById(R.id.et_negative_marks);
        EditText percentage = view.findViewById(R.id.et_percentage);
        view.findViewById(R.id.b_done).setOnClickListener(v -> {
            // Values go out before onSubmitClicked, so the host already holds them all when asked
            // to submit. For example, an empty marks field arrives as 0.0.
            listener.onQuestionCountChanged(parseInt(questions));
            listener.onTotalMarksChanged(parseDouble(totalMarks));
            listener.onNegativeMarksChanged(parseDouble(negativeMarks));
            listener.onPercentageChanged(parseDouble(percentage));
            // The host receives this fragment's own list instance, so later updateAttachment swaps
            // show through any reference it keeps.
            listener.onAttachmentsChanged(attachments);
            listener.onSubmitClicked();
        });
        return view;
    }

    /**
     * Input is trimmed first, so " 12 " gives 12, while "", "abc" and "12.5" throw and give 0.
     */
    private static int parseInt(EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * " 2.5 " gives 2.5 and an empty field gives 0.0; any text Double.parseDouble rejects also
     * gives 0.
     */
    private static double parseDouble(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An uploaded attachment takes the place of its local file. */
    public void updateAttachment(Attachment attachment) {
        // Every entry with the same non-null local path is replaced, not just the first. An
        // attachment with no match, or with a null local path, leaves the list unchanged.
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getLocalPath() != null && attachments.get(i).getLocalPath().equals(attachment.getLocalPath())) {
                attachments.set(i, attachment);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host it was detached from.
        listener = null;
    }

    public interface PracticePaperListener {
        void onTotalMarksChanged(double totalMarks);

        void onNegativeMarksChanged(double marks);

        void onPercentageChanged(double percentage);

        void onQuestionCountChanged(int count);

        void onAttachmentsChanged(ArrayList<Attachment> attachments);

        void onSubmitClicked();
    }
}
