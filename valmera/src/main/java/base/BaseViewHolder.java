package base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.base.BaseActivity;

/** A list row that keeps the context it was made in. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /** Shows a message bar on the screen that holds this row. */
    public void showMessageSnackbar(String message) {
        if (context instanceof BaseActivity) ((BaseActivity) context).showMessageSnackbar(message);
    }
}
