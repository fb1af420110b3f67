package com.tornevo.core.model;

/**
 * Server model InstantDoubtsData; fields named as the app reads them.
 */
public class InstantDoubtsData implements java.io.Serializable {
}
