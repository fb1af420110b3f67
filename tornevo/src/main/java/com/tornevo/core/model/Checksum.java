package com.tornevo.core.model;

/**
 * Server model Checksum; fields named as the app reads them.
 */
public class Checksum implements java.io.Serializable {
}
