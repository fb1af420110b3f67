package com.tornevo.core.model;

/**
 * Server model CurrencyModel; fields named as the app reads them.
 */
public class CurrencyModel implements java.io.Serializable {
}
