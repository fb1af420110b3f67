package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Stand-in for ChatKit's MessageHolders (com.github.stfalcon:chatkit, not served): which layout
 * and view holder show incoming and outgoing text and image messages. A kind left unset shows its
 * text in a plain text row, or its image in a plain image row.
 */
public class MessageHolders {
    static final int INCOMING_TEXT = 1, OUTCOMING_TEXT = 2, INCOMING_IMAGE = 3, OUTCOMING_IMAGE = 4;

    private final HolderConfig incomingTextConfig = new HolderConfig(IncomingTextMessageViewHolder.class);
    private final HolderConfig outcomingTextConfig = new HolderConfig(OutcomingTextMessageViewHolder.class);
    private final HolderConfig incomingImageConfig = new HolderConfig(IncomingTextMessageViewHolder.class);
    private final HolderConfig outcomingImageConfig = new HolderConfig(OutcomingTextMessageViewHolder.class);

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        incomingTextConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        outcomingTextConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder, int layout) {
        incomingImageConfig.set(holder, layout, null);
        return this;
    }

    static int viewTypeOf(IMessage message, String senderId) {
        boolean outgoing = message.getUser() != null && message.getUser().getId() != null && message.getUser().getId().equals(senderId);
        // An empty image address counts as text here, where ChatKit treats any non-null address as
        // an image.
        boolean image = message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null
                && !((MessageContentType.Image) message).getImageUrl().isEmpty();
        return image ? (outgoing ? OUTCOMING_IMAGE : INCOMING_IMAGE) : (outgoing ? OUTCOMING_TEXT : INCOMING_TEXT);
    }

    RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, ImageLoader imageLoader) {
        HolderConfig config = viewType == OUTCOMING_TEXT ? outcomingTextConfig : viewType == INCOMING_IMAGE ? incomingImageConfig
                : viewType == OUTCOMING_IMAGE ? outcomingImageConfig : incomingTextConfig;
        View view = config.layout != 0 ? LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false)
                : viewType == INCOMING_IMAGE || viewType == OUTCOMING_IMAGE ? new ImageView(parent.getContext()) : new TextView(parent.getContext());
        BaseMessageViewHolder<?> holder;
        try {
            try {
                holder = config.holder.getDeclaredConstructor(View.class, Object.class).newInstance(view, config.payload);
            } catch (NoSuchMethodException e) {
                holder = config.holder.getDeclaredConstructor(View.class).newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the view holder " + config.holder.getName(), e);
        }
        holder.imageLoader = imageLoader;
        return holder;
    }

    private static final class HolderConfig {
        Class<? extends BaseMessageViewHolder> holder;
        int layout;
        Object payload;

        HolderConfig(Class<? extends BaseMessageViewHolder> holder) {
            this.holder = holder;
        }

        void set(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    /** A view that shows one message. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        public ImageLoader getImageLoader() {
            return imageLoader;
        }

        /** The view with ChatKit's id name (the app's layouts give their message views ChatKit's ids). */
        protected final <V extends View> V find(String idName) {
            int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
            return id == 0 ? null : itemView.findViewById(id);
        }
    }

    /** Text and time of a message (ids messageText, messageTime); a row with no such views shows the text itself. */
    static class TextHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView text;
        protected TextView time;
        protected ImageView image;

        TextHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = find("messageText");
            time = find("messageTime");
            image = find("image");
            if (text == null && itemView instanceof TextView) text = (TextView) itemView;
            if (image == null && itemView instanceof ImageView) image = (ImageView) itemView;
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) text.setText(message.getText());
            if (time != null) time.setText(DateFormatter.format(message.getCreatedAt(), "HH:mm"));
            // No avatar is loaded, where ChatKit's incoming holders load the author's avatar into
            // their userAvatar view.
            if (image != null && imageLoader != null && message instanceof MessageContentType.Image) {
                imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl(), null);
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextHolder<MESSAGE> {
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends TextHolder<MESSAGE> {
        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }
}
