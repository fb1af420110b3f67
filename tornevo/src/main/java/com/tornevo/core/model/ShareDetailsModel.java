package com.tornevo.core.model;

/**
 * Server model ShareDetailsModel; fields named as the app reads them.
 */
public class ShareDetailsModel implements java.io.Serializable {
}
