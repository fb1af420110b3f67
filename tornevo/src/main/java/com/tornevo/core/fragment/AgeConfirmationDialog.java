/*
 * Shows a full-screen age prompt that the user cannot dismiss except through its buttons. The host
 * activity must implement AgeConfirmationListener, or onAttach throws. onCreateDialog builds the
 * AlertDialog from a custom layout and forwards Yes and No taps to that listener, handing it the
 * dialog. Cancel-on-outside-touch is off, cancelable is false, and a key listener consumes the
 * back key release.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.tornevo.core.R;

public class AgeConfirmationDialog extends DialogFragment {

    private AgeConfirmationListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because the listener is the attaching context itself, this dialog works only when shown
        // from an activity that implements the interface.
        if (context instanceof AgeConfirmationListener) {
            this.listener = (AgeConfirmationListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AgeConfirmationListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.age_confirmation_dialog_theme);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialView = inflater.inflate(R.layout.dialog_age_confirmation, null);

        Button yesbutton = dialView.findViewById(R.id.age_confirmation_yesbutton);
        Button nobutton = dialView.findViewById(R.id.age_confirmation_nobutton);
        TextView textview = dialView.findViewById(R.id.age_confirmation_textview);

        // The text is 59 characters long, and the two spans below split it at the space at index
        // 41.
        SpannableString spannableString = new SpannableString("By clicking Yes, you declare that you are 18 years or above");

        // Indices 0 to 41 cover "By clicking Yes, you declare that you are", shown in grey; 42 to
        // 59 cover "18 years or above", shown in white.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A3A3A3")), 0, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 42, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);

        AlertDialog dialog = builder.setView(dialView).create();

        // Yes reports the confirmation and then dismisses; No reports the refusal but leaves the
        // dialog open, so closing it is up to the listener.
        yesbutton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgeConfirmed(dialog);
            }
            dismiss();
        });
        nobutton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgeDeclined(dialog);
            }
        });
        // The window is resized only once the dialog is showing, so it fills the screen instead of
        // using the theme's default dialog width.
        dialog.setOnShowListener(dialog1 -> {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
            }
        });
        // Consume the back key release so the dialog cannot be dismissed with it
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
        // With both flags off, taps outside the dialog and cancel requests cannot close it, so one
        // of the two buttons must be used.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
