/*
 * Shows student search results in a RecyclerView and hands the tapped row's student to a
 * StudentSelectListener. The adapter never swaps its list object: replaceStudents empties and
 * refills the one stored at construction and then redraws every row. Each row shows the student's
 * image, name, a masked mobile number and an email that is hidden when empty. View holders are
 * inner classes, so a click reads the adapter's current list and position at tap time.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import d9.ViewUtils;

import java.util.ArrayList;

import studentselect.StudentSelectListener;

/**
 * Shows search results from a shared list that replaceStudents changes in place.
 */
public class SearchStudentAdapter extends RecyclerView.Adapter<SearchStudentAdapter.SearchStudentViewHolder> {

    /**
     * Assigned directly from the constructor argument, so the caller's list and this field are the
     * same object.
     */
    public ArrayList<StudentBaseModel> students;
    public StudentSelectListener listener;
    public LayoutInflater inflater;

    public SearchStudentAdapter(ArrayList<StudentBaseModel> students, Context context, StudentSelectListener listener) {
        this.students = students;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public SearchStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row view to the RecyclerView itself.
        return new SearchStudentViewHolder(inflater.inflate(R.layout.item_add_from_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchStudentViewHolder holder, int position) {
        // Read as a UserBaseModel because only the shared user fields are shown.
        UserBaseModel student = students.get(position);
        ImageUtils.loadProfileImage(holder.iv_contact_image, student.getImageUrl(), student.getName());
        holder.tv_contact_name.setText(student.getName());
        // Mask all but the last four digits
        if (ViewUtils.isNotEmpty(student.getMobile()) && student.getMobile().length() > 4) {
            // For example, a mobile of 9876543210 is shown as XXXXXX3210.
            String numberSuffix = student.getMobile().substring(student.getMobile().length() - 4);
            // A mobile of exactly four digits or fewer fails the length check and shows no number
            // at all.
            holder.tv_contact_number.setText("XXXXXX".concat(numberSuffix));
        } else {
            // Holders are recycled, so the text must be cleared, or a number from an earlier row
            // would stay visible.
            holder.tv_contact_number.setText("");
        }
        if (ViewUtils.isNotEmpty(student.getEmail())) {
            holder.tv_email.setText(student.getEmail());
            holder.tv_email.setVisibility(View.VISIBLE);
        } else {
            // Only hidden, not cleared; the next row with an email sets the text before showing it
            // again.
            holder.tv_email.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public void replaceStudents(ArrayList<StudentBaseModel> students) {
        // Copies the given items into the existing list, so clearing it later does not change the
        // caller's list.
        this.students.clear();
        this.students.addAll(students);
        // Redraws every row with no per-item animation, which suits a list replaced wholesale.
        notifyDataSetChanged();
    }

    public class SearchStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_contact_image)
        public CircularImageView iv_contact_image;

        @BindView(R.id.tv_contact_name)
        public TextView tv_contact_name;

        @BindView(R.id.tv_contact_number)
        public TextView tv_contact_number;

        @BindView(R.id.tv_email)
        public TextView tv_email;

        @BindView(R.id.cb_contact_select)
        public CheckBox cb_contact_select;

        @BindView(R.id.common_layout_footer)
        public View common_layout_footer;

        public SearchStudentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The contacts item layout is reused here without its checkbox and footer.
            cb_contact_select.setVisibility(View.GONE);
            common_layout_footer.setVisibility(View.GONE);
        }

        @OnClick(R.id.layout_add_from_contacts)
        public void onClick() {
            // NO_POSITION appears while layout is pending or the item was removed, so taps during
            // that time are ignored.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reads from the live list, so after replaceStudents a tap maps to the item now
                // shown.
                listener.onStudentSelected(students.get(getAdapterPosition()));
            }
        }
    }
}
