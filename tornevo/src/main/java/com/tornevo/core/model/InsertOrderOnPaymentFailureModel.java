package com.tornevo.core.model;

/**
 * Server model InsertOrderOnPaymentFailureModel; fields named as the app reads them.
 */
public class InsertOrderOnPaymentFailureModel implements java.io.Serializable {
}
