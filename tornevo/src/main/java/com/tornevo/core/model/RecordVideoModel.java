package com.tornevo.core.model;

/**
 * Server model RecordVideoModel; fields named as the app reads them.
 */
public class RecordVideoModel implements java.io.Serializable {
}
