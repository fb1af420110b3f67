package com.tornevo.core.model;

/**
 * Server model ProductModel; fields named as the app reads them.
 */
public class ProductModel implements java.io.Serializable {
}
