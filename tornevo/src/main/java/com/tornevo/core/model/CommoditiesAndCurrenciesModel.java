package com.tornevo.core.model;

/**
 * Server model CommoditiesAndCurrenciesModel; fields named as the app reads them.
 */
public class CommoditiesAndCurrenciesModel implements java.io.Serializable {
}
