/*
 * Backs a RecyclerView that lists a batch's students in one of two modes, fixed by listType: 99
 * shows join requests with accept and reject icons, and any other value shows enrolled students
 * with a status label and an options icon. The adapter owns the students list and indexes it by
 * adapter position on each bind and click. It hands the matching StudentBaseModel to whichever
 * listener is set, and item, image and request taps do nothing while their listener is unset. The
 * label and icon depend on hideWaitingToJoin and showDots, which are read at bind time.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;

public class BatchStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, the status label is always gone and the dots icon is hidden regardless of
     * showDots.
     */
    public boolean hideWaitingToJoin = false;
    public boolean showDots = false;

    /**
     * Does not notify the adapter, so rows already on screen keep their old dots state until they
     * are next bound.
     */
    public void setShowDots(boolean showDots) {
        this.showDots = showDots;
    }

    public interface StudentItemListener {
        void onStudentClicked(StudentBaseModel student);

        void onStudentOptionsClicked(StudentBaseModel student);
    }

    public interface StudentImageListener {
        void onStudentImageClicked(StudentBaseModel student);
    }

    public void setStudentImageListener(StudentImageListener studentImageListener) {
        this.studentImageListener = studentImageListener;
    }

    public interface RequestActionListener {
        void onRequestAccepted(StudentBaseModel student);

        void onRequestRejected(StudentBaseModel student);
    }

    public Context context;
    /**
     * Stored by reference, so addStudents and clearStudents also change the caller's list.
     */
    public ArrayList<StudentBaseModel> students;
    public StudentItemListener studentItemListener;
    public StudentImageListener studentImageListener;
    public RequestActionListener requestActionListener;

    /**
     * Compared only against 99; every other value selects the enrolled layout.
     */
    public int listType;

    public BatchStudentsAdapter(Context context, ArrayList<StudentBaseModel> students, int listType) {
        this.context = context;
        this.students = students;
        this.listType = listType;
    }

    public void setHideWaitingToJoin(boolean hide) {
        this.hideWaitingToJoin = hide;
        notifyDataSetChanged();
    }

    public void setRequestActionListener(RequestActionListener requestActionListener) {
        this.requestActionListener = requestActionListener;
    }

    public void setStudentItemListener(StudentItemListener studentItemListener) {
        this.studentItemListener = studentItemListener;
    }

    /**
     * Appends to the shared list, then rebinds every row rather than only the new range.
     */
    public void addStudents(ArrayList<StudentBaseModel> students) {
        this.students.addAll(students);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    // 99: join requests, 98: enrolled students
    @Override
    public int getItemViewType(int position) {
        // Every row of one adapter gets the same type, so request rows and enrolled rows are never
        // mixed in a list.
        if (listType == 99) return 99;
        else return 98;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentBaseModel model = students.get(position);
        if (holder.getItemViewType() == 99) {
            StudentRequestsViewHolder requestsViewHolder = (StudentRequestsViewHolder) holder;
            // The third argument is a drawable built from the student's name in a fixed blue,
            // passed to loadImage together with the URL.
            ImageUtils.loadImage(requestsViewHolder.iv_student_image, model.getImageUrl(), ImageUtils.getTextDrawable(model.getName(), "#1e88f5"));
            requestsViewHolder.tv_student_name.setText(model.getName());
        } else {
            StudentsViewHolder studentsViewHolder = (StudentsViewHolder) holder;
            ImageUtils.loadImage(studentsViewHolder.iv_student_image, model.getImageUrl(), ImageUtils.getTextDrawable(model.getName(), "#1e88f5"));
            studentsViewHolder.tv_student_name.setText(model.getName());
            // Label rules: hidden wins; if signedUp is 0, the label shows on_sms when active
            // equals YES and on_sms_inactive otherwise; if signed up, it is gone when active and
            // shows inactive otherwise. For example, signedUp 1 with a non-YES flag shows
            // inactive. When isStudentActive is null, the text or visibility is left as the holder
            // last had it.
            if (hideWaitingToJoin) {
                studentsViewHolder.tv_waiting_to_join.setVisibility(View.GONE);
            } else {
                if (model.getSignedUp() == 0) {
                    studentsViewHolder.tv_waiting_to_join.setVisibility(View.VISIBLE);
                    if (model.getIsStudentActive() != null)
                        if (model.getIsStudentActive() == AppConstants.YesNo.YES.getValue())
                            studentsViewHolder.tv_waiting_to_join.setText(R.string.on_sms);
                        else
                            studentsViewHolder.tv_waiting_to_join.setText(R.string.on_sms_inactive);
                } else if (model.getIsStudentActive() != null)
                    if (model.getIsStudentActive() == AppConstants.YesNo.YES.getValue())
                        studentsViewHolder.tv_waiting_to_join.setVisibility(View.GONE);
                    else {
                        studentsViewHolder.tv_waiting_to_join.setVisibility(View.VISIBLE);
                        studentsViewHolder.tv_waiting_to_join.setText(R.string.inactive);
                    }
            }

            // Example: showDots true with hideWaitingToJoin true still hides the icon.
            if (showDots && !hideWaitingToJoin) {
                studentsViewHolder.iv_dots.setVisibility(View.VISIBLE);
            } else {
                studentsViewHolder.iv_dots.setVisibility(View.GONE);
            }

            // Reset on every bind to capture this row's model, so a recycled holder never reports
            // the student it showed before.
            studentsViewHolder.iv_dots.setOnClickListener(v -> onDotsClicked(model, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; parent
        // only supplies layout params.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 99) {
            View view = inflater.inflate(R.layout.item_student_request, parent, false);
            return new StudentRequestsViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_student, parent, false);
            return new StudentsViewHolder(view);
        }

    }

    /**
     * Row for a pending join request; its field lookups and click wiring come from the matching
     * ViewBinding class via ButterKnife.bind.
     */
    public class StudentRequestsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image)
        public CircularImageView iv_student_image;

        @BindView(R.id.tv_student_name)
        public TextView tv_student_name;

        @BindView(R.id.iv_reject)
        public ImageView iv_reject;

        @BindView(R.id.iv_accept)
        public ImageView iv_accept;

        public StudentRequestsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onAcceptClicked() {
            // The position is NO_POSITION while the row is being removed or awaiting layout, so
            // the guard keeps -1 from reaching students.get.
            if (requestActionListener != null)
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    requestActionListener.onRequestAccepted(students.get(getAdapterPosition()));
                }
        }

        @OnClick
        public void onRejectClicked() {
            if (requestActionListener != null)
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    requestActionListener.onRequestRejected(students.get(getAdapterPosition()));
                }
        }
    }

    /**
     * Empties the same list the caller passed in, then rebinds everything.
     */
    public void clearStudents() {
        students.clear();
        notifyDataSetChanged();
    }

    /**
     * Its listeners are attached once in the constructor and look up the position at tap time, so
     * they follow the holder across rebinds.
     */
    public class StudentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image)
        public CircularImageView iv_student_image;

        @BindView(R.id.tv_student_name)
        public TextView tv_student_name;

        @BindView(R.id.tv_waiting_to_join)
        public TextView tv_waiting_to_join;

        @BindView(R.id.iv_dots)
        public ImageView iv_dots;

        public StudentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            iv_student_image.setOnClickListener(this::onImageClicked);

            itemView.setOnClickListener(this::onItemClicked);
        }

        /**
         * Like onItemClicked, this checks for NO_POSITION before indexing the list.
         */
        private void onImageClicked(View v) {
            if (studentImageListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                studentImageListener.onStudentImageClicked(students.get(getAbsoluteAdapterPosition()));
            }
        }

        /**
         * Uses the absolute position at tap time, so the model reported is the one the row
         * currently shows.
         */
        private void onItemClicked(View v) {
            if (studentItemListener != null)
                if (getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    studentItemListener.onStudentClicked(students.get(getAbsoluteAdapterPosition()));
                }
        }
    }

    /**
     * showDots is checked again at tap time because a row bound before setShowDots(false) may
     * still show the icon.
     */
    private void onDotsClicked(StudentBaseModel student, View v) {
        if (showDots)
            studentItemListener.onStudentOptionsClicked(student);
    }
}
