package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for ChatKit's MessagesListAdapter (com.github.stfalcon:chatkit, not served): the
 * messages of a MessagesList, newest first (shown at the bottom), with a date header above each
 * day's messages. Messages whose author is the sender are outgoing.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int DATE_HEADER = 0;

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView list;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    /** Adds the newest message; scroll brings the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuild();
        if (scroll && list != null) list.scrollToPosition(0);
    }

    /** Adds older messages, given newest first (or oldest first when reverse). */
    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        if (reverse) Collections.reverse(older);
        messages.addAll(older);
        rebuild();
    }

    public void clear() {
        messages.clear();
        rebuild();
    }

    private void rebuild() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            items.add(messages.get(i));
            Date day = messages.get(i).getCreatedAt();
            Date older = i + 1 < messages.size() ? messages.get(i + 1).getCreatedAt() : null;
            if (day != null && (older == null || !DateFormatter.isSameDay(day, older))) items.add(day);
        }
        // Every add or clear rebuilds all rows and reports a full data change, whereas ChatKit's
        // adapter notifies only the inserted range when messages are added.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof Date ? DATE_HEADER : MessageHolders.viewTypeOf((IMessage) item, senderId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DATE_HEADER) {
            TextView header = new TextView(parent.getContext());
            header.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return holders.createHolder(parent, viewType, imageLoader);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            Date date = (Date) item;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : DateFormatter.format(date, "d MMMM yyyy"));
        } else {
            ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind((MESSAGE) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
