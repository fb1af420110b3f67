/*
 * Feeds a RecyclerView with one row per student for a test, either as editable mark-entry rows or
 * as read-only result rows, depending on the editable flag fixed at construction.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to bindEditRow
 * or bindStatsRow. The edit holder writes typed marks and section totals straight back into the
 * StudentMarks objects in marksList. Edits are tracked in changedPositions and changeCount, which
 * the host reads through getChangedPositions and getChangeCount. Result rows route taps either to
 * a web activity or to the OnMarkActionListener.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import lg.Logger;

import base.BaseViewHolder;

public class StudentMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list, since the constructor stores the reference. Rows index it by
     * adapter position and edits mutate its StudentMarks in place.
     */
    public ArrayList<StudentMarks> marksList;
    /**
     * Upper bound for a typed mark; afterTextChanged rejects anything larger.
     */
    public double totalMarks;
    public Context context;
    /**
     * Set once in the constructor and read by getItemViewType and by each new edit holder. It has
     * no setter, so every row of one adapter has the same type.
     */
    public boolean editable;
    public OnMarkActionListener listener;
    /**
     * Switches edit rows to per-section entry: the total field becomes read-only and is filled
     * from section scores. It is unboxed in bind and click paths, so it must not be null.
     */
    public Boolean sectionsEnabled;
    /**
     * Holds the positions touched by a checkbox click or by a stored nonzero typed mark. Because
     * it is a set, repeated edits of one row count once.
     */
    public HashSet<Integer> changedPositions = new HashSet<>();

    /**
     * Read only for absent students in bindStatsRow: when false, their time-taken block is hidden.
     */
    public boolean showTimeTaken = true;

    /**
     * Goes up when a student is ticked present and down when unticked, so it is a net count of
     * checkbox toggles, not of edited rows.
     */
    public int changeCount = 0;

    public StudentMarkAdapter(Context context, ArrayList<StudentMarks> marksList, double totalMarks, OnMarkActionListener listener, boolean editable, Boolean sectionsEnabled) {
        this.context = context;
        this.marksList = marksList;
        this.totalMarks = totalMarks;
        this.editable = editable;
        this.sectionsEnabled = sectionsEnabled;
        this.listener = listener;
    }

    /**
     * Rebinds every row. Edit holders keep whatever sectionsAdapter they were created with.
     */
    public void setSectionsEnabled(Boolean sectionsEnabled) {
        this.sectionsEnabled = sectionsEnabled;
        notifyDataSetChanged();
    }

    /**
     * With clear set, the existing list must already exist; it is emptied and refilled. Otherwise
     * a null list is created first, and the new marks are appended after any existing ones.
     */
    public void updateMarks(ArrayList<StudentMarks> marks, boolean clear) {
        if (clear) {
            marksList.clear();
        } else if (marksList == null) {
            marksList = new ArrayList<>();
        }
        marksList.addAll(marks);
        notifyDataSetChanged();
    }

    /**
     * The type depends only on the adapter-wide editable flag and never on the row, so all rows
     * are edit rows or all are result rows.
     */
    @Override
    public int getItemViewType(int position) {
        // 33: editable marks row, 35: read-only stats row
        if (editable) {
            return 33;
        } else {
            return 35;
        }
    }

    @Override
    public int getItemCount() {
        return marksList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int position = pos;
        StudentMarks studentMarks = marksList.get(position);
        // Dispatch uses the holder's own type, which always matches the holder class built in
        // onCreateViewHolder, so the casts inside the bind methods hold.
        if (viewHolder.getItemViewType() == 33) {
            bindEditRow(studentMarks, viewHolder, position);
        } else {
            bindStatsRow(studentMarks, viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Any type other than 33 gets a result row, matching getItemViewType's two values.
        if (viewType == 33) {
            v = inflater.inflate(R.layout.item_student_edit_marks, parent, false);
            viewHolder = new MarksEditViewHolder(v);
        } else {
            v = inflater.inflate(R.layout.item_student_stats_marks, parent, false);
            viewHolder = new MarksStatsViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Pushes one student's state into an edit row and also sets the model's present flag from
     * whether marks is null. Null shows '-' with the checkbox off. A negative mark, stored when an
     * entry was cleared or rejected, shows an empty field. Otherwise the mark shows with two
     * decimals in the default locale, e.g. 7.5 becomes 7.50, or 7,50 where comma is the decimal
     * sign. afterTextChanged converts the comma back.
     */
    public final void bindEditRow(StudentMarks studentMarks, RecyclerView.ViewHolder holder, int pos) {
        MarksEditViewHolder viewHolder = (MarksEditViewHolder) holder;
        viewHolder.tv_student_name.setText(studentMarks.getName());
        ImageUtils.loadProfileImage(viewHolder.iv_student_image, studentMarks.getImageUrl(), studentMarks.getName());

        // The section adapter is cleared and refilled for this student on every bind, because
        // holders are reused across students. The total field stays disabled because
        // onSectionMarksChanged supplies its value. Each setText below also fires this holder's
        // TextWatcher.
        if (sectionsEnabled) {
            viewHolder.sectionsAdapter.clearSections();
            viewHolder.sectionsAdapter.addSections(studentMarks.getSectionsList());
            viewHolder.sectionsAdapter.setStudentId(studentMarks.getStudentId());
            viewHolder.et_student_marks.setEnabled(false);
            if (studentMarks.getMarks() == null) {
                viewHolder.et_student_marks.setText("-");
                viewHolder.cb_present.setChecked(false);
                studentMarks.setIsPresent(AppConstants.YesNo.NO.getValue());
            } else {
                viewHolder.cb_present.setChecked(true);
                studentMarks.setIsPresent(AppConstants.YesNo.YES.getValue());
                if (studentMarks.getMarks() < 0) {
                    viewHolder.et_student_marks.setText("");
                } else {
                    viewHolder.et_student_marks.setText(String.format(Locale.getDefault(), "%.2f", studentMarks.getMarks()));
                }
            }
        } else {
            if (studentMarks.getMarks() == null) {
                studentMarks.setIsPresent(AppConstants.YesNo.NO.getValue());
                viewHolder.et_student_marks.setText("-");
                viewHolder.et_student_marks.setEnabled(false);
                viewHolder.cb_present.setChecked(false);
            } else {
                viewHolder.cb_present.setChecked(true);
                studentMarks.setIsPresent(AppConstants.YesNo.YES.getValue());
                viewHolder.et_student_marks.setEnabled(true);
                if (studentMarks.getMarks() < 0) {
                    viewHolder.et_student_marks.setText("");
                } else {
                    viewHolder.et_student_marks.setText(String.format(Locale.getDefault(), "%.2f", studentMarks.getMarks()));
                }
            }
        }

        // A new listener is set on each bind so that it captures this row's studentMarks and pos,
        // replacing the capture left from the holder's previous student.
        viewHolder.cb_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                if (cb.isChecked()) {
                    // Ticking present starts the student at 0, so the negative check below is
                    // false and the field shows 0.00.
                    studentMarks.setMarks(0f);
                    studentMarks.setIsPresent(AppConstants.YesNo.YES.getValue());
                    changedPositions.add(pos);
                    changeCount++;
                    if (sectionsEnabled) {
                        viewHolder.sectionsAdapter.setPresent(true);
                        viewHolder.et_student_marks.setEnabled(false);
                    } else {
                        viewHolder.et_student_marks.setEnabled(true);
                    }
                    if (studentMarks.getMarks() < 0) {
                        viewHolder.et_student_marks.setText("");
                    } else {
                        viewHolder.et_student_marks.setText(String.format(Locale.getDefault(), "%.2f", studentMarks.getMarks()));
                    }
                } else {
                    if (sectionsEnabled) {
                        viewHolder.sectionsAdapter.setPresent(false);
                    }
                    // Null is the absent marker that both bind methods test.
                    studentMarks.setMarks(null);
                    studentMarks.setIsPresent(AppConstants.YesNo.NO.getValue());
                    changeCount--;
                    changedPositions.add(pos);
                    viewHolder.et_student_marks.setEnabled(false);
                    viewHolder.et_student_marks.setText("-");
                }
            }
        });

        // The last row's keyboard action is Done and every other row's is Next.
        if (marksList.size() - 1 == pos) {
            viewHolder.et_student_marks.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            viewHolder.et_student_marks.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

    }

    /**
     * Renders a read-only result row. Null marks mean absent: the absent label shows, rank and
     * details hide, and time, score and grade read n/a. For a present student, the details label
     * follows two inputs. With no solution URL and sections off it is hidden; with no URL it reads
     * section details; with a URL and no sections it reads view report; otherwise it reads view
     * details.
     */
    public final void bindStatsRow(StudentMarks studentMarks, RecyclerView.ViewHolder holder, int pos) {
        MarksStatsViewHolder viewHolder = (MarksStatsViewHolder) holder;

        viewHolder.tv_student_name.setText(studentMarks.getName());
        ImageUtils.loadProfileImage(viewHolder.iv_student_image, studentMarks.getImageUrl(), studentMarks.getName());
        if (studentMarks.getMarks() == null) {
            viewHolder.tv_absent.setVisibility(View.VISIBLE);

            if (!showTimeTaken) {
                viewHolder.ll_time_taken.setVisibility(View.GONE);
            }

            viewHolder.ll_test_rank.setVisibility(View.GONE);

            viewHolder.tv_details.setVisibility(View.GONE);
            viewHolder.tv_time_taken.setText(R.string.n_a);
            viewHolder.tv_score.setText(R.string.n_a);
            viewHolder.tv_grade.setText(R.string.n_a);
        } else {
            viewHolder.ll_data_stats.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(studentMarks.getSolutionUrl())) {
                if (!sectionsEnabled) {
                    viewHolder.tv_details.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_details.setVisibility(View.VISIBLE);
                    viewHolder.tv_details.setText(R.string.section_details);
                }
            } else {
                if (!sectionsEnabled) {
                    viewHolder.tv_details.setVisibility(View.VISIBLE);
                    viewHolder.tv_details.setText(R.string.view_report);
                } else {
                    viewHolder.tv_details.setVisibility(View.VISIBLE);
                    viewHolder.tv_details.setText(R.string.view_details);
                }
            }

            // Rank 0 means unranked and hides the block. Ranks 1 to 3 show a medal drawable, and
            // any other value shows text, e.g. rank 12 becomes '#12'.
            viewHolder.ll_test_rank.setVisibility(View.GONE);
            if (studentMarks.getRank() != 0) {
                viewHolder.ll_test_rank.setVisibility(View.VISIBLE);
                switch (studentMarks.getRank()) {
                    case 1:
                        viewHolder.iv_rank.setVisibility(View.VISIBLE);
                        viewHolder.tv_rank.setVisibility(View.GONE);
                        viewHolder.iv_rank.setImageDrawable(Logger.getDrawable(R.drawable.ic_leaderboard_first, context));
                        break;
                    case 2:
                        viewHolder.iv_rank.setVisibility(View.VISIBLE);
                        viewHolder.tv_rank.setVisibility(View.GONE);
                        viewHolder.iv_rank.setImageDrawable(Logger.getDrawable(R.drawable.ic_leaderboard_second, context));
                        break;
                    case 3:
                        viewHolder.iv_rank.setVisibility(View.VISIBLE);
                        viewHolder.tv_rank.setVisibility(View.GONE);
                        viewHolder.iv_rank.setImageDrawable(Logger.getDrawable(R.drawable.ic_leaderboard_third, context));
                        break;
                    default:
                        viewHolder.iv_rank.setVisibility(View.GONE);
                        viewHolder.tv_rank.setVisibility(View.VISIBLE);
                        viewHolder.tv_rank.setText(String.format("#%d", studentMarks.getRank()));
                        break;
                }
            } else {
                viewHolder.ll_test_rank.setVisibility(View.GONE);
            }

            viewHolder.tv_absent.setVisibility(View.GONE);
            // A duration of all zeros counts as missing, so the time block hides instead of
            // showing a zero time.
            if (StringUtils.isValidString(studentMarks.getDuration()) && !studentMarks.getDuration().equals("00:00:00")) {
                viewHolder.ll_time_taken.setVisibility(View.VISIBLE);
                viewHolder.tv_time_taken.setText(StringUtils.formatDuration(studentMarks.getDuration()));
            } else {
                viewHolder.tv_time_taken.setText(R.string.n_a);
                viewHolder.ll_time_taken.setVisibility(View.GONE);
            }

            // Uses the same two-decimal, default-locale format as the edit row.
            viewHolder.tv_score.setText(String.format(Locale.getDefault(), "%.2f", studentMarks.getMarks()));

            if (StringUtils.isValidString(studentMarks.getGrade())) {
                viewHolder.rl_grade.setVisibility(View.VISIBLE);
                viewHolder.tv_grade.setText(studentMarks.getGrade());
            } else {
                viewHolder.rl_grade.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns the list itself, so it includes the edits made in place by edit rows.
     */
    public ArrayList<StudentMarks> getMarks2() {
        return marksList;
    }

    /**
     * Returns the set itself, not a copy, so the caller sees later additions and its own changes
     * reach the adapter.
     */
    public HashSet<Integer> getChangedPositions() {
        return changedPositions;
    }

    /**
     * Edit row holder. It listens to its own marks field and, when sections are on, to its nested
     * section adapter, and writes results into marksList at its current adapter position.
     */
    public class MarksEditViewHolder extends BaseViewHolder implements TextWatcher, SectionMarksAdapter.SectionMarksListener {

        @BindView(R.id.iv_student_image)
        public CircularImageView iv_student_image;

        @BindView(co.valmera.app.R.id.tv_student_name)
        public TextView tv_student_name;

        @BindView(R.id.et_student_marks)
        public TextView et_student_marks;

        @BindView(R.id.cb_present)
        public CheckBox cb_present;

        @BindView(R.id.rv_section_marks)
        public RecyclerView rv_section_marks;

        public SectionMarksAdapter sectionsAdapter;

        /**
         * sectionsAdapter exists only if sectionsEnabled was true when this holder was created.
         */
        public MarksEditViewHolder(View itemView) {
            super(StudentMarkAdapter.this.context, itemView);
            ButterKnife.bind(this, itemView);

            if (editable) {
                et_student_marks.addTextChangedListener(this);
            }

            if (sectionsEnabled) {
                sectionsAdapter = new SectionMarksAdapter(context, new ArrayList<>(), this);
                rv_section_marks.setAdapter(sectionsAdapter);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Parses the field into the model on every change. Empty text stores 0. A lone '.' clears
         * the field and stores -1, and a lone '-' is left as it is. Any other text is parsed with
         * a comma accepted as the decimal separator, e.g. '12,5' gives 12.5. A value above
         * totalMarks, say 60 against 50, shows a message, hides the keyboard, clears the field and
         * stores -1. A value of 0 is stored without recording the row, and any other value is
         * stored and its position recorded.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no current position in
            // the adapter.
            if (getAdapterPosition() == -1) {
                return;
            }
            if (TextUtils.isEmpty(editable)) {
                marksList.get(getAdapterPosition()).setMarks(0f);
                return;
            }

            // -1 marks an entry with no usable value
            if (editable.toString().equals(".")) {
                // Clearing the field re-enters this method with empty text, which stores 0 before
                // the -1 below replaces it; the same happens at the over-limit branch.
                et_student_marks.setText("");
                marksList.get(getAdapterPosition()).setMarks(-1f);
                return;
            }

            if (editable.toString().equals("-")) {
                return;
            }

            // Text reaching this point must parse as a float; replacing commas lets locales with a
            // decimal comma get through.
            float marks = Float.parseFloat(String.valueOf(editable).replace(",", "."));
            if (marks > totalMarks) {
                showMessage(context.getString(R.string.marks_cannot_be_greater_than_total_marks_exclamation));
                hideKeyboard();
                et_student_marks.setText("");
                marksList.get(getAdapterPosition()).setMarks(-1f);
            } else {
                if (marks == 0f) {
                    marksList.get(getAdapterPosition()).setMarks(0f);
                } else {
                    marksList.get(getAdapterPosition()).setMarks(marks);
                    changedPositions.add(getAdapterPosition());
                }
            }
        }

        /**
         * Recomputes the student's total as the sum of non-null section scores, e.g. 4.5, null and
         * 3 give 7.5, and stores it as a float. It then echoes the total into the disabled field
         * with String.valueOf, so it shows 7.5 rather than the two-decimal form used in bind. That
         * setText runs afterTextChanged, which parses the value back and records the position when
         * it is nonzero.
         */
        @Override
        public void onSectionMarksChanged() {
            if (getAdapterPosition() == -1) {
                return;
            }
            // This local sum shadows the adapter's totalMarks field.
            double totalMarks = 0;
            for (TestSections sections : marksList.get(getAdapterPosition()).getSectionsList()) {
                if (sections.getScoredMarks() != null) {
                    totalMarks += sections.getScoredMarks();
                }
            }
            marksList.get(getAdapterPosition()).setMarks((float) totalMarks);
            et_student_marks.setText(String.valueOf(marksList.get(getAdapterPosition()).getMarks()));
        }
    }

    /**
     * Result row holder; the details label and the whole row share one routing rule.
     */
    public class MarksStatsViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_student_image)
        public CircularImageView iv_student_image;

        @BindView(co.valmera.app.R.id.tv_student_name)
        public TextView tv_student_name;

        @BindView(co.valmera.app.R.id.tv_time_taken)
        public TextView tv_time_taken;

        @BindView(R.id.tv_score)
        public TextView tv_score;

        @BindView(co.valmera.app.R.id.tv_grade)
        public TextView tv_grade;

        @BindView(R.id.tv_absent)
        public TextView tv_absent;

        @BindView(R.id.ll_time_taken)
        public LinearLayout ll_time_taken;

        @BindView(R.id.ll_data_stats)
        public LinearLayout ll_data_stats;

        @BindView(R.id.rl_grade)
        public LinearLayout rl_grade;


        @BindView(R.id.tv_details)
        public TextView tv_details;

        @BindView(R.id.ll_test_rank)
        public LinearLayout ll_test_rank;

        @BindView(R.id.iv_rank)
        public ImageView iv_rank;

        @BindView(R.id.tv_rank)
        public TextView tv_rank;

        public MarksStatsViewHolder(final View itemView) {
            super(StudentMarkAdapter.this.context, itemView);
            ButterKnife.bind(this, itemView);

            tv_details.setOnClickListener(view -> onDetailsClick(view));

            itemView.setOnClickListener(view -> onItemClick(view));
        }

        /**
         * Routes a details tap. With no solution URL, it asks the listener without details when
         * sections are on and does nothing otherwise. With a URL, it opens it in
         * CMSWebviewActivity when sections are off, or asks the listener with showDetails true
         * when they are on.
         */
        private void onDetailsClick(View view) {
            if (getAdapterPosition() == -1) {
                return;
            }
            StudentMarks studentMarks = marksList.get(getAdapterPosition());
            if (TextUtils.isEmpty(studentMarks.getSolutionUrl())) {
                if (sectionsEnabled) {
                    listener.onMarkAction(studentMarks, false);
                }
            } else {
                if (!sectionsEnabled) {
                    context.startActivity(new Intent(context, CMSWebviewActivity.class)
                            .putExtra("PARAM_CMS_URL", studentMarks.getSolutionUrl()));
                } else {
                    listener.onMarkAction(studentMarks, true);
                }
            }
        }

        /**
         * Applies the same routing as onDetailsClick to a tap elsewhere on the row, so the two
         * methods must change together.
         */
        private void onItemClick(View view) {
            if (getAdapterPosition() == -1) {
                return;
            }
            StudentMarks studentMarks = marksList.get(getAdapterPosition());
            if (TextUtils.isEmpty(studentMarks.getSolutionUrl())) {
                if (sectionsEnabled) {
                    listener.onMarkAction(studentMarks, false);
                }
            } else {
                if (!sectionsEnabled) {
                    context.startActivity(new Intent(context, CMSWebviewActivity.class)
                            .putExtra("PARAM_CMS_URL", studentMarks.getSolutionUrl()));
                } else {
                    listener.onMarkAction(studentMarks, true);
                }
            }
        }
    }

    public int getChangeCount() {
        return changeCount;
    }

    /**
     * Changes the cap that afterTextChanged applies to later edits and rebinds all rows.
     */
    public void setTotalMarks(double totalMarks) {
        this.totalMarks = totalMarks;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so absent rows read the new value.
     */
    public void setShowTimeTaken(boolean showTimeTaken) {
        this.showTimeTaken = showTimeTaken;
        notifyDataSetChanged();
    }

    /**
     * Called by result rows. showDetails is true only when the student has a solution URL and
     * sections are on.
     */
    public interface OnMarkActionListener {
        void onMarkAction(StudentMarks marks, boolean showDetails);
    }

}
