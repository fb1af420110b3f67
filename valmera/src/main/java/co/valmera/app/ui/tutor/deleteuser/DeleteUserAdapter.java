/*
 * Shows a list of users with either a per-row delete icon or a selection checkbox, depending on
 * the adapter-wide selectMode flag. The adapter holds the caller's list by reference: addUsers and
 * clearUsers change it in place, and checkbox changes write the selected state back into the
 * models. Row taps on the avatar, the delete icon or the checkbox are turned into calls on
 * OnUserActionListener with the model at the holder's current position. setSelectMode switches
 * every row between the two modes by rebinding the whole list.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.user.DeleteUserModel;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;

import java.util.ArrayList;

public class DeleteUserAdapter extends RecyclerView.Adapter<DeleteUserAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so changes made here are visible to the caller and the
     * reverse is also true; the adapter must be told about outside changes.
     */
    public ArrayList<DeleteUserModel> users;
    public boolean selectMode;
    public LayoutInflater inflater;
    public OnUserActionListener listener;

    public DeleteUserAdapter(Context context, ArrayList<DeleteUserModel> users, OnUserActionListener listener, boolean selectedMode) {
        this.users = users;
        this.selectMode = selectedMode;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Appends to the shared list and then redraws every row, because the full-set notification
     * tells RecyclerView nothing about which rows were added.
     */
    public void addUsers(ArrayList<DeleteUserModel> users){
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void clearUsers(){
        this.users.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeleteUserModel user = users.get(position);
        ImageUtils.loadProfileImage(holder.imageViewUser, user.getImageUrl(), user.getName());
        holder.tv_name.setText(user.getName());
        // Only one of the two controls is visible at a time: the checkbox group in select mode,
        // the delete icon otherwise.
        if (selectMode) {
            holder.ll_select.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            holder.ll_select.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // Restores the checkbox from the model on each bind, so a recycled row does not keep the
        // previous user's tick.
        holder.cb_select.setChecked(user.isSelected());
        // substring(2) drops the first two characters; for example, a 12-character number is shown
        // as its last 10. A null or shorter value throws, and the catch then shows the raw value.
        try {
            holder.tv_number.setText(user.getMobile().substring(2));
        } catch (Exception e) {
            holder.tv_number.setText(user.getMobile());
            e.printStackTrace();
        }
        if (user.getType() == AppConstants.UserType2.STUDENT.getValue()) {
            holder.tv_user_type.setText(holder.itemView.getContext().getString(R.string.text_student));
        } else if (user.getType() == AppConstants.UserType2.PARENT.getValue()) {
            holder.tv_user_type.setText(holder.itemView.getContext().getString(R.string.parent));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_registered_users, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewUser)
        public com.github.siyamed.shapeimageview.CircularImageView imageViewUser;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_delete)
        public ImageView iv_delete;
        @BindView(R.id.ll_select)
        public View ll_select;
        @BindView(R.id.cb_select)
        public CheckBox cb_select;
        @BindView(R.id.tv_number)
        public TextView tv_number;
        @BindView(R.id.tv_user_type)
        public TextView tv_user_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageViewUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is NO_POSITION while the row is being removed or
                    // rebound, so the guard prevents users.get(-1).
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onImageClicked(users.get(getAdapterPosition()));
                }
            });
            iv_delete.setOnClickListener(view -> onDeleteClick(view));
            cb_select.setOnCheckedChangeListener((compoundButton, checked) -> onCheckChanged(compoundButton, checked));
        }

        private void onDeleteClick(View view) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onDeleteClicked(users.get(getAdapterPosition()));
            }
        }


        private void onCheckChanged(CompoundButton compoundButton, boolean checked) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The model is updated before the listener is notified, so a listener that reads
                // the model, or a later rebind, sees the new state.
                users.get(getAdapterPosition()).setSelected(checked);
                listener.onSelectionChanged(users.get(getAdapterPosition()), checked);
            }

        }
    }

    /**
     * Redraws every row so that each bound row picks up the new visibility in onBindViewHolder.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public interface OnUserActionListener {
        void onDeleteClicked(DeleteUserModel user);

        void onImageClicked(DeleteUserModel user);

        void onSelectionChanged(DeleteUserModel user, boolean isSelected);
    }
}
