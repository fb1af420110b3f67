/*
 * Holds the views of the admin chat screen as public final fields, so callers reach them without
 * repeated lookups. Nothing here finds or inflates views: the single constructor takes all six
 * views already resolved, and they never change afterwards.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import pl.droidsonroids.gif.GifImageView;

/** Binding of admin_user_chat: the input bar, the message list and the voice recording views. */
public final class AdminUserChatBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MessageInput input;
    @NonNull
    public final MessagesList messagesList;
    @NonNull
    public final RecordButton recordButton;
    @NonNull
    public final RecordView recordView;
    @NonNull
    public final GifImageView waves;

    public AdminUserChatBinding(@NonNull RelativeLayout rootView, @NonNull MessageInput input, @NonNull MessagesList messagesList, @NonNull RecordButton recordButton, @NonNull RecordView recordView, @NonNull GifImageView waves) {
        this.rootView = rootView;
        this.input = input;
        this.messagesList = messagesList;
        this.recordButton = recordButton;
        this.recordView = recordView;
        this.waves = waves;
    }
}
