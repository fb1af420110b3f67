package com.tornevo.core.model;

/**
 * Server model SubCategoryModel; fields named as the app reads them.
 */
public class SubCategoryModel implements java.io.Serializable {
}
