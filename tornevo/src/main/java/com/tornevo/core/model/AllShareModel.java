package com.tornevo.core.model;

/**
 * Server model AllShareModel; fields named as the app reads them.
 */
public class AllShareModel implements java.io.Serializable {
}
