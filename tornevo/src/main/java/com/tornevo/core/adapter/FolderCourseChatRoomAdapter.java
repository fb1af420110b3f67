/*
 * Lists chat rooms through an AsyncListDiffer. Callers submit new lists to differ, which diffs
 * them off the main thread and sends the updates to this adapter. Binding and counting both read
 * differ's current list. Each row uses the platform simple_list_item_1 layout to show the room
 * name, and a tap hands the room to ChatRoomClickListener.roomOnClick.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FolderCourseChatRoomModel;

import java.util.Objects;

/** A course's chat rooms: one row a room showing its name; a tap opens the room. */
public class FolderCourseChatRoomAdapter extends RecyclerView.Adapter<FolderCourseChatRoomAdapter.ViewHolder> {
    /**
     * Rooms match by room id and count as unchanged when their names match, since the name is the
     * only field shown. A renamed room that keeps its id is therefore rebound in place rather than
     * removed and inserted again.
     */
    private static final DiffUtil.ItemCallback<FolderCourseChatRoomModel> DIFF = new DiffUtil.ItemCallback<FolderCourseChatRoomModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull FolderCourseChatRoomModel a, @NonNull FolderCourseChatRoomModel b) {
            return Objects.equals(a.getRoom_id(), b.getRoom_id());
        }

        @Override
        public boolean areContentsTheSame(@NonNull FolderCourseChatRoomModel a, @NonNull FolderCourseChatRoomModel b) {
            return Objects.equals(a.getRoom_name(), b.getRoom_name());
        }
    };

    private final ChatRoomClickListener listener;
    public final AsyncListDiffer differ = new AsyncListDiffer<>(this, DIFF);

    public FolderCourseChatRoomAdapter(ChatRoomClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast is needed because differ is declared without a type argument, so its list
        // yields plain Objects.
        FolderCourseChatRoomModel room = (FolderCourseChatRoomModel) differ.getCurrentList().get(position);
        holder.name.setText(room.getRoom_name());
        holder.itemView.setOnClickListener(v -> listener.roomOnClick(room));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            // text1 is the single text view of simple_list_item_1, and it is looked up once per
            // holder.
            name = view.findViewById(android.R.id.text1);
        }
    }
}
