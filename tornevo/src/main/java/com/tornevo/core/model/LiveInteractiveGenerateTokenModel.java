package com.tornevo.core.model;

/**
 * Server model LiveInteractiveGenerateTokenModel; fields named as the app reads them.
 */
public class LiveInteractiveGenerateTokenModel implements java.io.Serializable {
}
