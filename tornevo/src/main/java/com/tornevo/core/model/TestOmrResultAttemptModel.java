package com.tornevo.core.model;

/**
 * Server model TestOmrResultAttemptModel; fields named as the app reads them.
 */
public class TestOmrResultAttemptModel implements java.io.Serializable {
}
