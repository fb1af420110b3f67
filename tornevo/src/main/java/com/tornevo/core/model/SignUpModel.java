package com.tornevo.core.model;

/**
 * Server model SignUpModel; fields named as the app reads them.
 */
public class SignUpModel implements java.io.Serializable {
}
