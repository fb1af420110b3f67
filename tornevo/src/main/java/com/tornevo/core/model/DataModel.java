package com.tornevo.core.model;

/**
 * Server model DataModel; fields named as the app reads them.
 */
public class DataModel implements java.io.Serializable {
}
