/*
 * Subclasses Material's BottomSheetDialog only to give it the app's own type. Both constructors
 * pass straight to the superclass and add no behavior.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's bottom sheet: Material's BottomSheetDialog, in the app's sheet theme when one is given. */
public class AppBottomSheetDialog extends BottomSheetDialog {
    public AppBottomSheetDialog(Context context) {
        super(context);
    }

    public AppBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
