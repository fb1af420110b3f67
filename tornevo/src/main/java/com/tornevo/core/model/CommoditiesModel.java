package com.tornevo.core.model;

/**
 * Server model CommoditiesModel; fields named as the app reads them.
 */
public class CommoditiesModel implements java.io.Serializable {
}
