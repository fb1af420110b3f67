package com.tornevo.core.model;

/**
 * Server model DemoRequestResponseDataModel; fields named as the app reads them.
 */
public class DemoRequestResponseDataModel implements java.io.Serializable {
}
