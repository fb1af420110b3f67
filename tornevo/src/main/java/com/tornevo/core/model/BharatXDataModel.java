package com.tornevo.core.model;

/**
 * Server model BharatXDataModel; fields named as the app reads them.
 */
public class BharatXDataModel implements java.io.Serializable {
}
