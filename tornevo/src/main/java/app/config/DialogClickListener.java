/*
 * One click listener serving three cases: index chooses the behaviour, and primary and secondary
 * are untyped and cast per case. Index 0 casts primary to D_2, calls perform on its c field as a
 * PendingAction, and dismisses a bottom sheet. Index 1 dismisses a dialog and opens
 * SettingActivity from the binding's owner. Any other index dismisses the dialog in primary's d
 * field and sends a back press to a VideoRedirectActivity.
 */
package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tornevo.core.activity.SettingActivity;
import com.tornevo.core.activity.VideoRedirectActivity;
import com.facebook.internal.RecordOpener;
import com.facebook.login.D_2;

import views.EmptyStateBinding;

import dialogs.AppBottomSheetDialog;

import logging.ErrorLogger;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Callers must pass the types each case casts to; otherwise onClick throws ClassCastException.
     */
    public final Object primary;
    public final Object secondary;

    public DialogClickListener(int index, Object primary, Object secondary) {
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((PendingAction) ((D_2) primary).c).perform();
                ((AppBottomSheetDialog) secondary).dismiss();
                return;
            case 1:
                ((Dialog) primary).dismiss();
                EmptyStateBinding binding = (EmptyStateBinding) secondary;
                ((Context) binding.owner).startActivity(new Intent((Context) binding.owner, SettingActivity.class));
                return;
            default:
                Activity activity = (Activity) secondary;
                ((Dialog) ((RecordOpener) primary).d).dismiss();
                try {
                    // Only a VideoRedirectActivity gets the back press; any other activity only
                    // sees the dialog close.
                    if (activity instanceof VideoRedirectActivity) {
                        ((VideoRedirectActivity) activity).onBackPressed();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLogger.logError();
                    return;
                }
        }
    }
}
