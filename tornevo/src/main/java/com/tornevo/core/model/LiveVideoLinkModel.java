package com.tornevo.core.model;

/**
 * Server model LiveVideoLinkModel; fields named as the app reads them.
 */
public class LiveVideoLinkModel implements java.io.Serializable {
}
