package com.tornevo.core.model;

/**
 * Server model Question; fields named as the app reads them.
 */
public class Question implements java.io.Serializable {
}
