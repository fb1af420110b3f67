package com.tornevo.core.model;

/**
 * Server model QualityModel; fields named as the app reads them.
 */
public class QualityModel implements java.io.Serializable {
}
