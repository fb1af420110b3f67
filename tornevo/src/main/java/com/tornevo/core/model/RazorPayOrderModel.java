package com.tornevo.core.model;

/**
 * Server model RazorPayOrderModel; fields named as the app reads them.
 */
public class RazorPayOrderModel implements java.io.Serializable {
}
