package com.tornevo.core.model;

/**
 * Server model BroadcastMessageModel; fields named as the app reads them.
 */
public class BroadcastMessageModel implements java.io.Serializable {
}
