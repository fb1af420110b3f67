/*
 * Groups a chat screen's message input, message list and header binding into one immutable holder;
 * the constructor stores each reference as passed and does no lookup or validation.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import views.AvatarHeaderBinding;

public final class ChatBinding {
    public final MessageInput input;

    public final MessagesList messages;

    public final AvatarHeaderBinding toolbar;

    public ChatBinding(final RelativeLayout relativeLayout, final MessageInput input,
        final MessagesList messages, final AvatarHeaderBinding toolbar) {
        this.input = input;
        this.messages = messages;
        this.toolbar = toolbar;
    }
}
