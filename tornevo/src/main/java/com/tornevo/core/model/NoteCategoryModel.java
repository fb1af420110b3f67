package com.tornevo.core.model;

/**
 * Server model NoteCategoryModel; fields named as the app reads them.
 */
public class NoteCategoryModel implements java.io.Serializable {
}
