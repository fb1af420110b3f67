package com.tornevo.core.model;

/**
 * Server model RecordedCommentsModel; fields named as the app reads them.
 */
public class RecordedCommentsModel implements java.io.Serializable {
}
