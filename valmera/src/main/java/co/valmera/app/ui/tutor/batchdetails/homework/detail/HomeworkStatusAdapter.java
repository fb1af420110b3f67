/*
 * Shows one RecyclerView row per AssignmentStudentInfoModel. Each row is inflated from
 * item_homework_status and its views are bound by ButterKnife in ViewHolder. onBindViewHolder then
 * fills in the name, answer count, late mark and a colored status label. A tap on a row's card
 * reports the student's id to the OnStudentClickListener given at construction. The list passed to
 * the constructor is stored without copying, so addItems and replaceItems change the caller's list
 * too.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;

public class HomeworkStatusAdapter extends RecyclerView.Adapter<HomeworkStatusAdapter.ViewHolder> {

    public ArrayList<AssignmentStudentInfoModel> items;
    public LayoutInflater inflater;
    public OnStudentClickListener listener;
    public Context context;

    public HomeworkStatusAdapter(Context context, int homeworkStatus, ArrayList<AssignmentStudentInfoModel> items, OnStudentClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeworkStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved.
        View rootView = inflater.inflate(R.layout.item_homework_status, parent, false);
        return new HomeworkStatusAdapter.ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // items is read without a null check, so the constructor must receive a list, which may be
        // empty.
        return items.size();
    }

    public void addItems(ArrayList<AssignmentStudentInfoModel> newItems){
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<AssignmentStudentInfoModel> newItems){
        // newItems must be a different list from items. If it were the same list, clear would
        // empty it before addAll copies from it, leaving zero rows.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeworkStatusAdapter.ViewHolder holder, int position) {
        AssignmentStudentInfoModel student = items.get(position);
        ImageUtils.loadImage(holder.iv_dp, student.getImageUrl(), student.getName());

        holder.tv_student_name.setText(student.getName());
        holder.tv_attachment_count.setText(context.getString(R.string.answers_counts, student.getAttachments()));
        // Visibility is reset on every bind because holders are recycled. A row whose previous
        // student had no status left tv_hw_status hidden; this line shows it again before the null
        // check below decides. The checkbox is always hidden in this adapter.
        holder.tv_attachment_count.setVisibility(View.VISIBLE);
        holder.tv_hw_status.setVisibility(View.VISIBLE);
        holder.cb_hw_status.setVisibility(View.GONE);

        // Only a late value of exactly 1 shows the label; 0 or any other number hides it.
        if(student.getLate() == 1)
            holder.tv_late.setVisibility(View.VISIBLE);
        else
            holder.tv_late.setVisibility(View.GONE);

        // Each bind replaces the card's listener with a new one that captures this student, so a
        // recycled card reports the id of the row it currently shows.
        holder.rl_student_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStudentClicked(student.getId());
            }
        });

        // When the status is null, the status label is hidden.
        // Color.parseColor throws if the status color is null or not a valid color string.
        if(student.getStatus() != null){
            holder.tv_hw_status.setText(student.getStatus());
            ImageUtils.tintDrawable(holder.tv_hw_status.getBackground(), Color.parseColor(student.getStatusColor()));
        } else {
            holder.tv_hw_status.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dp)
        public CircularImageView iv_dp;
        @BindView(R.id.tv_student_name)
        public TextView tv_student_name;
        @BindView(R.id.tv_hw_status)
        public TextView tv_hw_status;
        @BindView(R.id.tv_late)
        public TextView tv_late;
        @BindView(R.id.tv_attachment_count)
        public TextView tv_attachment_count;
        @BindView(R.id.cb_hw_status)
        public CheckBox cb_hw_status;
        @BindView(R.id.rl_student_card)
        public RelativeLayout rl_student_card;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnStudentClickListener{
        public void onStudentClicked(int id);
    }

}
