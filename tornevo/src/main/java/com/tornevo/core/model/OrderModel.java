package com.tornevo.core.model;

/**
 * Server model OrderModel; fields named as the app reads them.
 */
public class OrderModel implements java.io.Serializable {
}
