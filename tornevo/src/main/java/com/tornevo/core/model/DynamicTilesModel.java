package com.tornevo.core.model;

/**
 * Server model DynamicTilesModel; fields named as the app reads them.
 */
public class DynamicTilesModel implements java.io.Serializable {
}
