package com.tornevo.core.model;

/**
 * Server model UserSessionModel; fields named as the app reads them.
 */
public class UserSessionModel implements java.io.Serializable {
}
