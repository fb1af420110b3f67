package com.tornevo.core.model;

/**
 * Server model SensexNiftyResponseModelItem; fields named as the app reads them.
 */
public class SensexNiftyResponseModelItem implements java.io.Serializable {
}
