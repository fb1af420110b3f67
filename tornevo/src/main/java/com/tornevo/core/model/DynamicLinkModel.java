package com.tornevo.core.model;

/**
 * Server model DynamicLinkModel; fields named as the app reads them.
 */
public class DynamicLinkModel implements java.io.Serializable {
}
