package androidx.recyclerview.widget;

import java.util.List;
import java.util.Objects;

/**
 * The app's own list differ of an adapter (not a RecyclerView class): b submits a new list, the
 * adapter is told which rows changed, then the callback runs.
 */
public class g_2 extends AsyncListDiffer<Object> {
    public g_2(RecyclerView.Adapter<?> adapter) {
        super(adapter, new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void b(List<?> list, Runnable commitCallback) {
        submitList((List<Object>) list, commitCallback);
    }
}
