package com.stfalcon.chatkit.commons.models;

/** Stand-in for ChatKit's MessageContentType (com.github.stfalcon:chatkit, not served): messages with content other than text. */
public interface MessageContentType extends IMessage {
    /** A message that shows an image (when its address is not empty). */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
