package com.tornevo.core.model;

/**
 * Server model CounsellingDataModel; fields named as the app reads them.
 */
public class CounsellingDataModel implements java.io.Serializable {
}
