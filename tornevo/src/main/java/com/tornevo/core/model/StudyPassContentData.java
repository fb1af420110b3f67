package com.tornevo.core.model;

/**
 * Server model StudyPassContentData; fields named as the app reads them.
 */
public class StudyPassContentData implements java.io.Serializable {
}
