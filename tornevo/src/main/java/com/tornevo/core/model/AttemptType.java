package com.tornevo.core.model;

/**
 * Server model AttemptType; fields named as the app reads them.
 */
public class AttemptType implements java.io.Serializable {
}
