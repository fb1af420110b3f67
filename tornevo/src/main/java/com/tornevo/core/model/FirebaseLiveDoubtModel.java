package com.tornevo.core.model;

/**
 * Server model FirebaseLiveDoubtModel; fields named as the app reads them.
 */
public class FirebaseLiveDoubtModel implements java.io.Serializable {
}
