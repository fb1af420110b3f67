package com.tornevo.core.model;

/**
 * Server model AllRecordYoutubeClassModel; fields named as the app reads them.
 */
public class AllRecordYoutubeClassModel implements java.io.Serializable {
}
