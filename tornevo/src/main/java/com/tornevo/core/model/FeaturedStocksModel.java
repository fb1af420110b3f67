package com.tornevo.core.model;

/**
 * Server model FeaturedStocksModel; fields named as the app reads them.
 */
public class FeaturedStocksModel implements java.io.Serializable {
}
