package com.tornevo.core.model;

/**
 * Server model Item; fields named as the app reads them.
 */
public class Item implements java.io.Serializable {
}
