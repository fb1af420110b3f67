package com.tornevo.core.model;

/**
 * Server model ItemAccessRequestModel; fields named as the app reads them.
 */
public class ItemAccessRequestModel implements java.io.Serializable {
}
