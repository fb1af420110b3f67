package com.tornevo.core.model;

/**
 * Server model SessionItems; fields named as the app reads them.
 */
public class SessionItems implements java.io.Serializable {
}
