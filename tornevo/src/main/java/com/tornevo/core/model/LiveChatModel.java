package com.tornevo.core.model;

/**
 * Server model LiveChatModel; fields named as the app reads them.
 */
public class LiveChatModel implements java.io.Serializable {
}
