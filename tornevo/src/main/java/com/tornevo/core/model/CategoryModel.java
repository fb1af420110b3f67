package com.tornevo.core.model;

/**
 * Server model CategoryModel; fields named as the app reads them.
 */
public class CategoryModel implements java.io.Serializable {
}
