package com.tornevo.core.model;

/**
 * Server model ReattemptTestModel; fields named as the app reads them.
 */
public class ReattemptTestModel implements java.io.Serializable {
}
