package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for ChatKit's MessageInput (com.github.stfalcon:chatkit, not served): the bar where a
 * chat message is typed.
 */
public class MessageInput extends LinearLayout {
    private final EditText input;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getInputEditText() {
        return input;
    }
}
