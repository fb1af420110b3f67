package com.tornevo.core.model;

/**
 * Server model FolderCourseChatModel; fields named as the app reads them.
 */
public class FolderCourseChatModel implements java.io.Serializable {
}
