/*
 * Clicks an image view and hands a record to a RecordOpener by calling its c or e method. The
 * constructor used sets the mode, and the mode sets which method runs and in what order.
 */
package app.config;

import android.view.View;
import android.widget.ImageView;

import com.tornevo.core.model.AllRecordModel;
import com.facebook.internal.RecordOpener;

public final class ImageClickListener implements View.OnClickListener {
    // 0: click the image before handing the record on, 1: hand the record on first
    public final int mode;
    public final ImageView imageView;
    public final RecordOpener action;
    public final AllRecordModel record;

    /**
     * Taking the image view first selects mode 0. The other constructor takes the opener first and
     * selects mode 1.
     */
    public ImageClickListener(ImageView imageView, RecordOpener action, AllRecordModel allRecordModel) {
        this.mode = 0;
        this.imageView = imageView;
        this.action = action;
        this.record = allRecordModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode other than 0 takes the default branch, which calls e rather than c.
        switch (this.mode) {
            case 0:
                this.imageView.callOnClick();
                this.action.c(this.record);
                return;
            default:
                this.action.e(this.record);
                this.imageView.callOnClick();
                return;
        }
    }

    public ImageClickListener(RecordOpener action, AllRecordModel allRecordModel, ImageView imageView) {
        this.mode = 1;
        this.action = action;
        this.record = allRecordModel;
        this.imageView = imageView;
    }
}
