/*
 * Inflates fragment_test_subjective_result and binds a subjective test's result views. These are
 * the attempt and result dates, marks obtained, rank, remark, a phone number with its call layout,
 * five sections each with a name and marks, and buttons for result and solution PDFs, a solution
 * video and top scorers. inflate builds the tree and attaches it when asked. The private
 * constructor finds each view once by id, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of fragment_test_subjective_result: a subjective test's marks, sections, rank, remark and PDFs. */
public final class FragmentTestSubjectiveResultBinding {
    private final ScrollView root;
    public final TextView attemptDate;
    public final LinearLayout callLayout;
    public final TextView marksObtained;
    public final TextView phoneNumber;
    public final TextView rank;
    /**
     * Several values, such as rank, remark and result date, have a wrapper layout besides their
     * text, so a row's label and value can be hidden together through that layout.
     */
    public final LinearLayout rankLayout;
    public final TextView remark;
    public final LinearLayout remarkLayout;
    public final TextView resultDate;
    public final LinearLayout resultDateLayout;
    public final Button resultPdf;
    /**
     * Sections are five fixed slots, each made of a layout, a marks text and a name text. A result
     * with fewer sections leaves the later slots to the caller to hide, and a result with more has
     * no view for the extra ones.
     */
    public final LinearLayout section1Layout;
    public final TextView section1Marks;
    public final TextView section1Name;
    public final LinearLayout section2Layout;
    public final TextView section2Marks;
    public final TextView section2Name;
    public final LinearLayout section3Layout;
    public final TextView section3Marks;
    public final TextView section3Name;
    public final LinearLayout section4Layout;
    public final TextView section4Marks;
    public final TextView section4Name;
    public final LinearLayout section5Layout;
    public final TextView section5Marks;
    public final TextView section5Name;
    public final Button solutionPdf;
    public final Button solutionPdf2;
    public final Button solutionVideo;
    public final Button topScorers;

    /**
     * Every id carries the subjective_result_ prefix. findViewById searches the whole ScrollView
     * tree and gives null for any id not present, and nothing here checks for that.
     */
    private FragmentTestSubjectiveResultBinding(ScrollView root) {
        this.root = root;
        attemptDate = root.findViewById(R.id.subjective_result_attempt_date);
        callLayout = root.findViewById(R.id.subjective_result_call_layout);
        marksObtained = root.findViewById(R.id.subjective_result_marks_obtained);
        phoneNumber = root.findViewById(R.id.subjective_result_phone_number);
        rank = root.findViewById(R.id.subjective_result_rank);
        rankLayout = root.findViewById(R.id.subjective_result_rank_layout);
        remark = root.findViewById(R.id.subjective_result_remark);
        remarkLayout = root.findViewById(R.id.subjective_result_remark_layout);
        resultDate = root.findViewById(R.id.subjective_result_result_date);
        resultDateLayout = root.findViewById(R.id.subjective_result_result_date_layout);
        resultPdf = root.findViewById(R.id.subjective_result_result_pdf);
        section1Layout = root.findViewById(R.id.subjective_result_section1_layout);
        section1Marks = root.findViewById(R.id.subjective_result_section1_marks);
        section1Name = root.findViewById(R.id.subjective_result_section1_name);
        section2Layout = root.findViewById(R.id.subjective_result_section2_layout);
        section2Marks = root.findViewById(R.id.subjective_result_section2_marks);
        section2Name = root.findViewById(R.id.subjective_result_section2_name);
        section3Layout = root.findViewById(R.id.subjective_result_section3_layout);
        section3Marks = root.findViewById(R.id.subjective_result_section3_marks);
        section3Name = root.findViewById(R.id.subjective_result_section3_name);
        section4Layout = root.findViewById(R.id.subjective_result_section4_layout);
        section4Marks = root.findViewById(R.id.subjective_result_section4_marks);
        section4Name = root.findViewById(R.id.subjective_result_section4_name);
        section5Layout = root.findViewById(R.id.subjective_result_section5_layout);
        section5Marks = root.findViewById(R.id.subjective_result_section5_marks);
        section5Name = root.findViewById(R.id.subjective_result_section5_name);
        solutionPdf = root.findViewById(R.id.subjective_result_solution_pdf);
        solutionPdf2 = root.findViewById(R.id.subjective_result_solution_pdf2);
        solutionVideo = root.findViewById(R.id.subjective_result_solution_video);
        topScorers = root.findViewById(R.id.subjective_result_top_scorers);
    }

    public static FragmentTestSubjectiveResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but never attached by the inflater, so
        // the root is added at most once, by the next step.
        View root = inflater.inflate(R.layout.fragment_test_subjective_result, parent, false);
        // A true flag with a null parent is ignored, which leaves the root detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentTestSubjectiveResultBinding((ScrollView) root);
    }

    /**
     * Returns the same private root that the constructor searched. It is the only way to reach the
     * tree, since the field is private.
     */
    public ScrollView getRoot() {
        return root;
    }
}
