package com.tornevo.core.model;

/**
 * Server model TestPassModel; fields named as the app reads them.
 */
public class TestPassModel implements java.io.Serializable {
}
