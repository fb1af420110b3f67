package com.tornevo.core.model;

/**
 * Server model TopicsModel; fields named as the app reads them.
 */
public class TopicsModel implements java.io.Serializable {
}
