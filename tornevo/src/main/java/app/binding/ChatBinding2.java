/*
 * Gives callers direct final access to a ChatKit MessageInput and MessagesList, the text entry and
 * message list widgets passed in by whoever builds the binding.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class ChatBinding2 {
    public final MessageInput messageInput;
    public final MessagesList messagesList;

    public ChatBinding2(RelativeLayout rootLayout, MessageInput messageInput, MessagesList messagesList) {
        this.messageInput = messageInput;
        this.messagesList = messagesList;
    }

}
