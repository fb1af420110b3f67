package com.tornevo.core.model;

/**
 * Server model ComboModel; fields named as the app reads them.
 */
public class ComboModel implements java.io.Serializable {
}
