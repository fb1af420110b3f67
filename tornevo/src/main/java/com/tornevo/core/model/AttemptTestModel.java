package com.tornevo.core.model;

/**
 * Server model AttemptTestModel; fields named as the app reads them.
 */
public class AttemptTestModel implements java.io.Serializable {
}
