/*
 * Groups the chat screen's widgets in final fields: a message list, a text input, a record button
 * with its record view, a GIF view, and a nested media-header binding.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import views.AvatarHeaderBinding;
import pl.droidsonroids.gif.GifImageView;

public final class ChatInputBinding {
    public final GifImageView gifView;
    public final MessageInput messageInput;
    public final MessagesList messagesList;
    public final AvatarHeaderBinding mediaHolder;
    public final RecordButton recordButton;
    public final RecordView recordView;

    /**
     * Arguments are assigned unchecked, so a null passed in stays null in its field. None of these
     * references can be replaced after construction.
     */
    public ChatInputBinding(RelativeLayout view, MessageInput messageInput, MessagesList messagesList, RecordButton recordButton, RecordView recordView, GifImageView gifView, AvatarHeaderBinding mediaHolder) {
        this.messageInput = messageInput;
        this.messagesList = messagesList;
        this.recordButton = recordButton;
        this.recordView = recordView;
        this.gifView = gifView;
        this.mediaHolder = mediaHolder;
    }
}
