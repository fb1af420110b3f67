/*
 * Binds a list of BottomSheetOption items to one TextView row each and leaves every action to the
 * OptionClickListener given at construction. The adapter keeps the caller's list itself, so the
 * caller changes rows by changing that list and notifying. On each bind the row's click listener
 * is replaced with one that captures the current option, so a recycled row always sends the link
 * of the option it now shows.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.BottomSheetOption;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

/** The rows of the chat options sheet: each option's text; a tap hands on its link. */
public class BottomSheetOptionsAdapter extends RecyclerView.Adapter<BottomSheetOptionsAdapter.OptionViewHolder> {

    public interface OptionClickListener {
        void onOptionClicked(DeeplinkModel deeplinkModel);
    }

    /**
     * Both are required: getItemCount reads the list and every tap calls the listener.
     */
    private final List<BottomSheetOption> options;
    private final OptionClickListener listener;

    public BottomSheetOptionsAdapter(List<BottomSheetOption> options, OptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        OptionViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tvOptionText);
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        BottomSheetOption option = options.get(position);
        holder.text.setText(option.getText());
        // The option's DeeplinkModel is passed on as it is; this adapter never opens it.
        holder.itemView.setOnClickListener(v -> listener.onOptionClicked(option.getDeeplink()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
