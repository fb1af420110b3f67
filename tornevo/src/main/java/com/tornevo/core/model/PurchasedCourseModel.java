package com.tornevo.core.model;

/**
 * Server model PurchasedCourseModel; fields named as the app reads them.
 */
public class PurchasedCourseModel implements java.io.Serializable {
}
