package com.tornevo.core.model;

/**
 * Server model UserVideoDoubtsModel; fields named as the app reads them.
 */
public class UserVideoDoubtsModel implements java.io.Serializable {
}
